package rallanor.parser;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import rallanor.utils.Bean;

public class References {


	public String opal = "https://www.opal.com.au";	
	public String opalLoginurl = "https://www.opal.com.au/login/registeredUserUsernameAndPasswordLogin";
	public String opalAccOverview = "https://www.opal.com.au/registered/index";
	/**
	 * Each Helper creates its own References, so this state is per Helper instance.
	 */
	public String opalAccOverviewPage;
	public HttpsURLConnection conn;

	public String[] transaction, usersSummary, activeUsersSummary, usersIndex, arrayTransactionId,  arrayJourney;
	public String userName, activeCardName, overViewData, transactionData;
	public ArrayList<String> userSummarylist =new ArrayList<String>(); 
	public ArrayList<String> userIndexlist =new ArrayList<String>(); 

	public ArrayList<String> Transaction_Date, Transaction_ID_Final, Transaction_Day, Transaction_Mode, Transaction_Cost_Fare, Transaction_Cost_Discount, Transaction_Cost_Amount, Transaction_Time, Transaction_id , Transaction_Day_Date, Transaction_allCost;
	public ArrayList<String> activecardIndex;
	/**
	 * ID is rebuilt by each getTransaction_ID_FINAL call.
	 */
	String DayDate = "", ID = "", Journey = "",  Journey_1 = "";
	public String cardNUM0, cardNUM1, cardNUM2, cardNUM3, cardNUM4, cardNUM5;
	public String cardBalance0, cardBalance1, cardBalance2, cardBalance3, cardBalance4, cardBalance5;

	/**
	 * Sent as User-Agent on every request so the site serves its normal browser pages.
	 */
	public final String USER_AGENT  = "Mozilla/5.0";
	public ArrayList<String> Findingcost;
	public ArrayList<String> nowrap;
	public ArrayList<String> Amount = new ArrayList<String>();
	String IndexwithQuotes = "";
	public ArrayList<String> modewithquotes;
	//AMOUNT PRICE LIST
	public ArrayList<String> Amount_Final;
	//SOURCE DESTINATION LIST
	public ArrayList<String> Location;
	public ArrayList<String> amntlist;
	

	public Bitmap captcha;
	public String CaptchaUrl, EnquiryData;
	public String enq_name, enq_address, enq_mobile;;
	
	// Bean LIST
	
	private List<Bean> defaultitemlist;
	private List<Bean> itemlist;
	
	//cookies for internal sessions
	public List<String> cookies;

	
	  public void setItemlist(List<Bean> itemlist) {
	        this.itemlist = itemlist;
	    }
	
	public References() {
		defaultitemlist = new ArrayList<Bean>();
		itemlist = new ArrayList<Bean>();
	}

	public List<Bean> getItemlist() {
		return itemlist;
	}
	
	// Default fare entries: those whose location mentions Tap
	public List<Bean> DefaultFareList() {
			// The same list object is cleared and returned on every call, so results from a
			// previous call change too.
			defaultitemlist.clear();
			System.out.println("IN FOR ABOVE");
			// One entry per parsed transaction mode; Location, Amount_Final, Transaction_Time and
			// Transaction_Date must be at least as long as Transaction_Mode.
			for (int i = 0; i < Transaction_Mode.size(); i++)  
			{
				Bean ci = new Bean();
				String data1 = Location.get(i).toString();
				String regex = "\\bTap\\b";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(data1);
				// The bean is added once, however often the location says "Tap".
				if(matcher.find())
				{
					ci.setCost(Amount_Final.get(i).toString());
					ci.setTransport(Transaction_Mode.get(i).toString());
					ci.setTime(Transaction_Time.get(i).toString());
					ci.setSource_Destination(Location.get(i).toString());
					ci.setDate(Transaction_Date.get(i).toString());
					defaultitemlist.add(ci);
				}
				}
				
			return defaultitemlist;
	}
	
	public List<Bean> createList() {
		// Clears whatever list was last passed to setItemlist, because itemlist may be an outside
		// list.
		itemlist.clear();
			// Builds one entry per parsed transaction mode, and index i across the five lists must
			// describe one transaction.
			for (int i = 0; i < Transaction_Mode.size(); i++) 
			{
				Bean ci = new Bean();
				ci.setCost(Amount_Final.get(i).toString());
				ci.setTransport(Transaction_Mode.get(i).toString());
				ci.setTime(Transaction_Time.get(i).toString());
				ci.setSource_Destination(Location.get(i).toString());
				ci.setDate(Transaction_Date.get(i).toString());
				itemlist.add(ci);
				}
			return itemlist;
	}
	
}
