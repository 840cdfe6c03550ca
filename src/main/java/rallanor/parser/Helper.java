/*
 * Scrapes an HTTPS card-account site and turns its HTML into strings and lists. GetPageContent
 * fetches a page with the stored cookies and saves any Set-Cookie values; getFormParams fills the
 * login form from a fetched page; sendPost posts it with those cookies. The Jsoup methods pick an
 * element by id and return its cell text or HTML, and the regex methods split such strings into
 * per-transaction lists. Every list the getters build is also stored in the shared References
 * object, whose createList pairs entries across those lists by index.
 */
package rallanor.parser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Helper {

	/**
	 * Shared state for every method. Each list getter creates a new list in ref and returns that
	 * same list, so a returned list is the one held in ref until the next call to that getter
	 * replaces it.
	 */
	References ref = new References();	
	
	//PARSES THE BASIC ENQUIRY INFORMATION OF ACCOUNT OWNER
	public String getEnquiryDetails(String enq) {
		Document docenq;
		docenq = Jsoup.parse(enq); //Parsing enquiry page  
		// The page must contain an element with id accountEnquiriesForm; getElementById returns
		// null otherwise and the next line throws. The text of all dl elements is joined with
		// spaces into one label-and-value string.
		Element Element_enq = docenq.getElementById("accountEnquiriesForm"); 
		Elements details = Element_enq.getElementsByTag("dl");
		return details.text() ;
	}
	
	//PARSE THE ENQUIRY PAGE TO GET ADDRESS
	public String getEnqAddress(String enqtext)
	{
		String Address = "";
		// Takes the text between a label ending in Address and a later Email label, spaces
		// included. For "Address 1 Main St Email Address x Mobile 9", this gives " 1 Main St ".
		// The loop keeps the last match, and "" is returned when there is none.
		Pattern addressPatt = Pattern.compile("(?<=Address)(.+)(?=Email)");
		Matcher matchAddress = addressPatt.matcher(enqtext);
		while(matchAddress.find())
		{
			Address = matchAddress.group();
		}
		return Address;
	}
	
	//PARSE THE ENQUIRY PAGE TO GET EMAIL
	public String getEnqEmail(String enqtext)
	{
		String Email = "";
		// For "Email Address x Mobile 9" this yields " x ", with its surrounding spaces.
		Pattern emailPatt = Pattern.compile("(?<=Email Address)(.+)(?=Mobile)");
		Matcher matchAddress = emailPatt.matcher(enqtext);
		while(matchAddress.find())
		{
			Email = matchAddress.group();
		}
		return Email;
	}
		
	//PARSE THE ENQUIRY PAGE TO GET MOBILE
	public String getEnqMobile(String enqtext)
	{
		String Mobile = "";
		// The lookahead is empty, so it always succeeds, and the greedy group runs to the end of
		// the line. The first Mobile label therefore takes everything after it, and no later match
		// is possible.
		Pattern mobilePatt = Pattern.compile("(?<=Mobile)(.+)(?=)");
		Matcher matchMobile = mobilePatt.matcher(enqtext);
		while(matchMobile.find())
		{
			Mobile = matchMobile.group();
		}
		return Mobile;
	}
	//GETS THE CAPTCHA IMAGE URL FROM HTML PAGE
	public String EnquiryCaptcha(String htmlenq)
	{
	
			ArrayList<String> captchalist = new ArrayList<String>();
			Document docenq = Jsoup.parse(htmlenq);	
			Elements elements = docenq.getElementsByTag("iframe");
			System.out.println("ELEMENT ELEMENT"+elements.toString());
			// \S+ stops only at whitespace, so a URL taken from an attribute keeps its closing
			// quote and anything attached to it.
			Pattern ptrn_captcha = Pattern.compile("\\bhttps\\S+");
			Matcher match_amnt = ptrn_captcha.matcher(elements.toString());
			while(match_amnt.find())
			{
				captchalist.add(match_amnt.group());
			}
			System.out.println("CAPTCHA LIST"+captchalist.toString());
			// With one match the list prints as [url"], and the replacements turn quotes and
			// brackets into spaces, leaving the URL padded with spaces. Several URLs stay
			// separated by commas. Only the printed copy is trimmed, so callers must trim the
			// returned value.
			String Captcha = captchalist.toString().replace("\"", " ").replace("[", " ").replace("]", " ");
			System.out.println("CAPTCHA"+Captcha.trim());			
		return Captcha;		
	}
	
	//PRINTS THE ENQUIRY PAGE
	public String Enquiry(String htmlenq)
	{
		Document docenq = Jsoup.parse(htmlenq);	
		System.out.println("RECAPCHa"+docenq.toString());
		return "abc";
	}
	
	//GET ALL COST INFORMATION
	public ArrayList<String> getTransaction_Cost_Amount(ArrayList<String> Transaction_allCost)
	{
		// GETTING THE AMOUNT, DISCOUNT AND FARE OF EACH TRANSACTION
		// EVERY 3 ELEMENTS ARE ONE TRANSACTION, EVERY 1ST INDEX IS DISCOUNT, EVERY 0TH INDEX IS FARE
		// EVERY 2ND INDEX IS AMOUNT CHARGED	
		ref.Transaction_Cost_Amount = new ArrayList<String>();
		// Example: ["$3.50", "-$0.50", "$3.00", "$2.10", "$0.00", "$2.10"] gives amounts ["$3.00",
		// "$2.10"], discounts ["-$0.50", "$0.00"] and fares ["$3.50", "$2.10"].
		for (int i = 2; i < Transaction_allCost.size(); i = i + 3) // GOES THROUGH THE LOOP EVERY 3RD ELEMENT
		{
			ref.Transaction_Cost_Amount.add(Transaction_allCost.get(i)); // ADDS JUST THE AMOUNT FROM EACH 2ND INDEX OF EVERY 3
		} 
		return ref.Transaction_Cost_Amount;
	}
	public ArrayList<String> getTransaction_Cost_Discount(ArrayList<String> Transaction_allCost)
	{
		// GETTING THE AMOUNT, DISCOUNT AND FARE OF EACH TRANSACTION
		// EVERY 3 ELEMENTS ARE ONE TRANSACTION, EVERY 1ST INDEX IS DISCOUNT, EVERY 0TH INDEX IS FARE
		// EVERY 1ST INDEX IS DISCOUNT AMOUNT			
		ref.Transaction_Cost_Discount = new ArrayList<String>();
		for (int i = 1; i < Transaction_allCost.size(); i = i + 3) // GOES THROUGH THE LOOP EVERY 3RD ELEMENT
		{
			ref.Transaction_Cost_Discount.add(Transaction_allCost.get(i)); // ADDS JUST THE DISCOUNT FROM EACH 1ST INDEX OF EVERY 3
		} 
		return ref.Transaction_Cost_Discount;
	}	
	public ArrayList<String> getTransaction_Cost_Fare(ArrayList<String> Transaction_allCost)
	{
		// GETTING THE AMOUNT, DISCOUNT AND FARE OF EACH TRANSACTION
		// EVERY 3 ELEMENTS ARE ONE TRANSACTION, EVERY 1ST INDEX IS DISCOUNT, EVERY 0TH INDEX IS FARE
		ref.Transaction_Cost_Fare = new ArrayList<String>();
		// If the size is not a multiple of three, the lists differ in length. With four items, the
		// fare list gets indexes 0 and 3, while discount and amount get one entry each.
		for (int i = 0; i < Transaction_allCost.size(); i = i + 3) // GOES THROUGH THE LOOP EVERY 3RD ELEMENT
		{
			ref.Transaction_Cost_Fare.add(Transaction_allCost.get(i)); // ADDS JUST THE FARE FROM EACH 0TH INDEX OF EVERY 3
		} 
		return ref.Transaction_Cost_Fare;
	}		
	
	/**
	 * Joins the raw ID matches into ref.ID and cuts that string at every four-digit year starting
	 * with 20. The year tokens come from the dates that getTransaction_ID also matches. Example:
	 * ["1001", "2016", "1002"] becomes "100120161002", which splits into ["1001", "1002"]. Any ID
	 * that itself contains 20 followed by two digits is cut there too.
	 */
	public ArrayList<String> getTransaction_ID_FINAL(ArrayList<String> Transaction_Id)
	{
		// GETTING THE FINAL TRANSACTION ID
		ref.ID = "";
		for(String item : Transaction_Id)
		{
			ref.ID += item;
		}
		// SPLITTING EACH INDEX AT THE YEAR OF ITS DATE
		ref.arrayTransactionId = ref.ID.split("20\\d\\d");
		// String.split drops trailing empty strings, so a year at the very end adds no empty
		// entry. A year at the start does leave an empty first entry.
		ref.Transaction_ID_Final = new ArrayList<String>(Arrays.asList(ref.arrayTransactionId));
		return ref.Transaction_ID_Final;
	}
	
	// GETTING ACTUAL TRANSACTION DATE
	public ArrayList<String> getTransaction_Date(String transactionData)
	{
		//GETTING DAY AND DATE FOR TURNING FOR ACTUAL TRANSACTION DATE
		ref.Transaction_Date = new ArrayList<String>();		
		// The + lets dates written back to back with no separator form one entry; dates separated
		// by spaces give one entry each.
		Pattern pattern_date = Pattern.compile("(\\d\\d/\\d\\d/\\d\\d\\d\\d)+");
		Matcher matcher_date = pattern_date.matcher(transactionData);
		while (matcher_date.find())
		{
			ref.Transaction_Date.add(matcher_date.group());
		}		
		return ref.Transaction_Date;
	}
	
	//GETTING DAY FOR TURNING
	public ArrayList<String> getTransaction_Day(String transactionData)
	{
		ref.Transaction_Day = new ArrayList<String>();		
		// The abbreviations match anywhere in the text, not only as whole words, so "Sun" inside a
		// longer word is collected as well.
		Pattern pattern_day = Pattern.compile("Mon|Tue|Wed|Thu|Fri|Sat|Sun");
		Matcher matcher_day = pattern_day.matcher(transactionData);
		while (matcher_day.find())
		{
			ref.Transaction_Day.add(matcher_day.group());
		}		
		return ref.Transaction_Day;	
	}
	
	//GRABBING ALL COST SHIZZ
	public ArrayList<String> getTransaction_Cost(String transactionData)
	{
		ref.Transaction_allCost = new ArrayList<String>();		
		// Accepts signed or unsigned amounts that start with $ or an apostrophe and have one or
		// two whole digits, such as "$3.50", "-$0.50" and "'12.00". The order of the matches is
		// the fare, discount, amount stride that the three cost splitters rely on.
		Pattern pattern_cost = Pattern.compile("-[$']\\d.\\d\\d|[$']\\d.\\d\\d|[$']\\d\\d.\\d\\d");
		Matcher matcher_cost = pattern_cost.matcher(transactionData);
		while (matcher_cost.find())
		{
			ref.Transaction_allCost.add(matcher_cost.group());
		}		
		return ref.Transaction_allCost;	
	}
	
	/**
	 * Scans the list's printed form, so amounts inside longer fragments are found too. Unlike
	 * getTransaction_Cost, only $ forms count. For "-$0.50", the match begins at the minus sign
	 * through the third alternative.
	 */
	public ArrayList<String> getAmount_Final(ArrayList<String> Amount)
	{		
			ref.nowrap = new ArrayList<String>();

			String amnt = Amount.toString();
			Pattern ptrn_amnt = Pattern.compile("\\$\\d.\\d\\d|\\$\\d\\d.\\d\\d|-\\$\\d.\\d\\d");					    
			Matcher match_amnt = ptrn_amnt.matcher(amnt);
			while(match_amnt.find())
					{
			  		ref.nowrap.add(match_amnt.group());
					}
		return ref.nowrap;							
	}
	
	public ArrayList<String> getAmount(String html) 
	{
			ref.Findingcost = new ArrayList<String>();

			// Collects each raw token that begins "right nowrap" and runs up to the next
			// whitespace. These are HTML fragments, not amounts; getAmount_Final can pull the
			// dollar values out of such a list.
			Pattern pattern_nowrap = Pattern.compile("\\bright nowrap\\S+");
			Matcher matcher_nowrap = pattern_nowrap.matcher(html);
			while (matcher_nowrap.find()) 
			{
	     			ref.Findingcost.add(matcher_nowrap.group());
			}
			return ref.Findingcost;							
	}
	//GETTING ONLY THE LOCATION
	public ArrayList<String> getLocation(String html) 
	{
		ArrayList<String> loc = new ArrayList<String>();
		ArrayList<String> loc_f = new ArrayList<String>();		
		// GETTING EACH THE FIRST LOCATION
		Pattern pattern_loc = Pattern.compile("[\\n\\r].*hyphenate\\s*([^\\n\\r]*)");
		// Each match starts at a line break and covers a line containing hyphenate, so the HTML
		// passed in must still have its line breaks.
		Matcher matcher_loc = pattern_loc.matcher(html);
		while (matcher_loc.find()) 
		{
				loc.add(matcher_loc.group());
		}		
		// CLEAING UP THE LOCATION HTML TAGS
		String final_loc = loc.toString();
		// The lazy match takes the shortest text between > and <, i.e. the text between tags.
		// Adjacent tags give an empty "><" entry.
		String rgx = ">.*?<";
		Pattern pattern_loc_final = Pattern.compile(rgx);
		Matcher matcher_loc_final = pattern_loc_final.matcher(final_loc);
		while (matcher_loc_final.find()) 
		{
			loc_f.add(matcher_loc_final.group());	     						
		}		
		 // Example: [">Stop A<", ">Stop B<"] prints as "[>Stop A<, >Stop B<]" and becomes "  Stop
		 // A ,  Stop B  " once brackets and angle brackets are replaced with spaces.
		 String loc_text = loc_f.toString().replaceAll(">", " ").replaceAll("<", " ")
				 .replace("[", " ").replace("]", " ");
		 // The split relies on the list's ", " separator, so parts keep their padding spaces, and
		 // a comma inside a location also starts a new part.
		 String loc_parts[] = loc_text.split(",");
		 return new ArrayList<String>(Arrays.asList(loc_parts));
	}
		
	//Returns the transaction table cells as HTML
	public String ParseCost(String html) {
			
			Document docparsecost;
			docparsecost = Jsoup.parse(html); //Parsing main page
			// The page must have an element with id transaction-data; otherwise getElementById
			// returns null and the next line throws.
			Element Element_Eco_tran = docparsecost.getElementById("transaction-data"); 
			Elements eleocost = Element_Eco_tran.getElementsByTag("td");
			return eleocost.toString() ;
		}
		
	// GETTING ONLY THE TIME USING REGEX
		public ArrayList<String> getTransaction_Time(String transactionData)
		{
			ref.Transaction_Time = new ArrayList<String>();
			// Picks every hh:mm pair, such as "14:05", in order of appearance.
			Pattern pattern_time = Pattern.compile("\\d\\d:\\d\\d");
			Matcher matcher_time = pattern_time.matcher(transactionData);
			while(matcher_time.find())
			{
           ref.Transaction_Time.add(matcher_time.group());
			}		
			return ref.Transaction_Time;
		}
		
		public ArrayList<String> getTransaction_ID(String transactionData)
		{
			//GRABBING THE TRANSACTION ID FIRST FOR TURNING IT
			ref.Transaction_id = new ArrayList<String>();
			// The optional groups are greedy, so each match covers an entire run of three or more
			// digits, such as "1001". This includes the year of every dd/mm/yyyy date, which is
			// why getTransaction_ID_FINAL later splits on years. Two-digit runs such as time parts
			// are skipped.
			Pattern pattern_transaction_id = Pattern.compile("(\\d\\d\\d\\d+)?(\\d+)?(\\d\\d+)?(\\d\\d\\d+)");
			Matcher matcher_transaction_id = pattern_transaction_id.matcher(transactionData);
			while (matcher_transaction_id.find()) 
			{
        ref.Transaction_id.add(matcher_transaction_id.group());
			}		
			return ref.Transaction_id;
		}
		
		public ArrayList<String> getTransaction_DayDate(String transactionData)
		{
			// gETTING THE INITIAL ONLY DAY AND DATE FOR FINDING TRANSACTION DATE
			ref.Transaction_Day_Date = new ArrayList<String>();			
			// A day name and a date written with no separator merge into one entry such as
			// "Mon12/03/2016". With a space between them, they are separate entries.
			Pattern pattern_day_date = Pattern.compile("(Mon|Tue|Wed|Thu|Fri|Sat|Sun|\\d\\d/\\d\\d/\\d\\d\\d\\d)+");
			Matcher matcher_day_date = pattern_day_date.matcher(transactionData);
			while (matcher_day_date.find())
			{
				ref.Transaction_Day_Date.add(matcher_day_date.group());
			}		
			return ref.Transaction_Day_Date;
			
		}
		
		//This method gets the cardBalance
		public String getCardBAL(String data) 
		{
		    // Stays "" when the text holds no dollar amount.
		    String BALANCE = "";
		    Pattern pattern_cardBAL = Pattern.compile("\\$\\d+.\\d\\d");
		    Matcher matcher_cardBAL = pattern_cardBAL.matcher(data);
		    while (matcher_cardBAL.find()) 
		    {
		        // Only the last balance match is returned.
		        BALANCE = matcher_cardBAL.group();
		    }
		    return BALANCE;
		}
		
		//This method gets the CardNUM		
		public String getCardNUM(String data) 
		{
		    StringBuilder nmr = new StringBuilder();			    
		    // Each match is a run of digits whose length is a multiple of four. "1111 2222" gives
		    // "1111 2222 ", with a trailing space. A run of five digits contributes only its first
		    // four.
		    Pattern pattern_cardNum = Pattern.compile("(\\d\\d\\d\\d)+");
		    Matcher matcher_cardNum = pattern_cardNum.matcher(data);
		    while (matcher_cardNum.find()) 
		    {
		       nmr.append(matcher_cardNum.group() + " ");
		    }
		    return nmr.toString();
		}
		
		
		//This Method Grab The Card Overview Page.
		public String getCARDOverView(String CardNUMHTML) {
			Document CARDNUMpage;
			CARDNUMpage = Jsoup.parse(CardNUMHTML); //Parsing main page
			// Needs an element with id card-details, and returns the text of its cells joined by
			// spaces.
			Element next_data = CARDNUMpage.getElementById("card-details"); 
			Elements ele_data = next_data.getElementsByTag("td");
			return ele_data.text();
		}
		
		public String getTransactionData(String UserOne)
		{
			Document nextUserpage;
			nextUserpage = Jsoup.parse(UserOne); //Parsing main page
			Element next_data = nextUserpage.getElementById("transaction-data"); 
			// Returns the transaction table's cell text as one space-joined string, the kind of
			// plain text the date, day, time, cost and ID regexes scan.
			Elements ele_data = next_data.getElementsByTag("td");
			return ele_data.text();
		}
		
		public String getUserNameFromUrlData(String UserOne)
		{
			Document nextUserpage;
			nextUserpage = Jsoup.parse(UserOne); // Parsing main page
			Element next_data = nextUserpage.getElementById("transaction-data"); 
			Elements el = next_data.getElementsByTag("span");
			String val = el.text();
			// The name is the piece between the first and second colon, with its leading space.
			// "Name: x" gives " x"; span text without a colon makes index 1 throw.
			String strsplit[] = val.split(":");
			String username = strsplit[1];

			return username;
		}

		//Method for regex for taking mode
		public ArrayList<String> regexMode(String modedata) 
		{

			
			// Matches a double-quoted word starting with a non-digit, such as "bus" in alt="bus"
			// from the img HTML that getTransaction_Mode returns. Other attributes of this shape
			// match too.
			Pattern pattern_mode_quote = Pattern.compile("\\\"\\D\\w+\\\"");
			Matcher matcher_mode_quote = pattern_mode_quote.matcher(modedata);
			while(matcher_mode_quote.find())
				{
				// ref.modewithquotes must already exist, and only getTransaction_Mode creates it.
				// Since this method never clears it, calling it twice without getTransaction_Mode
				// in between appends the same words again.
				ref.modewithquotes.add(matcher_mode_quote.group());

				}			

			String ModewithQuotes = "";
			for(String item : ref.modewithquotes)
			{
				ModewithQuotes += item;
			}	

			ref.Transaction_Mode = new ArrayList<String>();
			// Concatenated values such as "bus""train" are split back into their words: ["bus",
			// "train"].
			Pattern pattern_transaction_mode = Pattern.compile("\\w+");
			Matcher matcher_transaction_mode = pattern_transaction_mode.matcher(ModewithQuotes);
			while(matcher_transaction_mode.find())
				{
				ref.Transaction_Mode.add(matcher_transaction_mode.group());
				}			
		return ref.Transaction_Mode;		
		}

		public String getTransaction_Mode(String transactionData) {

			// Resets the list that regexMode appends to, so this call must come before regexMode.
			ref.modewithquotes = new ArrayList<String>();

			Document nam = Jsoup.parse(transactionData); //Parsing main page
			Element n = nam.getElementById("transaction-data"); 
			// Returns the HTML of the table's img elements, not their text, because regexMode
			// reads quoted attribute values.
			Elements  im = n.getElementsByTag("img");
			return im.toString();
		}

		public ArrayList<String> getactivecardIndex(String opalAccOverviewPage) {
			ref.activecardIndex = new ArrayList<String>();
			// Cleared first because the loop below appends to it.
			ref.IndexwithQuotes = "";

			ArrayList<String> indexwithquotes = new ArrayList<String>();
			
			Document card;
			card = Jsoup.parse(opalAccOverviewPage); //Parsing main page
			Element elcard = card.getElementById("cardForm"); 
			Elements eletdcard = elcard.getElementsByTag("td");
			String activecardnamestring = eletdcard.toString();
			
			// Takes one digit inside double quotes, such as "0" in value="0". Multi-digit values
			// like "12" are not matched.
			Pattern pattern_active_Index = Pattern.compile("\\\"\\d\\\"+");			
			Matcher matcher_active_Index = pattern_active_Index.matcher(activecardnamestring);
			while(matcher_active_Index.find())
				{
				indexwithquotes.add(matcher_active_Index.group());
				}
			
			for(String item : indexwithquotes)
			{
			ref.IndexwithQuotes += item;
			}

			// The joined string "0""1" yields ["0", "1"], one entry per quoted digit, in page
			// order.
			Pattern pattern_active_Index_final = Pattern.compile("\\d");			
			Matcher matcher_active_Index_final = pattern_active_Index_final.matcher(ref.IndexwithQuotes);
			while(matcher_active_Index_final.find())
				{
				ref.activecardIndex.add(matcher_active_Index_final.group());
				}
			
		return ref.activecardIndex;			
		}
		
		public String getActiveAccountsSummary(String accOverviewPage) {
			 Document doc;
			 String withoutspace;
			 doc = Jsoup.parse(accOverviewPage); //Parsing main page
			 Element el = doc.getElementById("cardForm"); 
			 Elements eletd = el.getElementsByTag("td");
			 // Each non-overlapping pair of whitespace becomes one space, so a run of four spaces
			 // shrinks to two, not one.
			 withoutspace = eletd.text().replaceAll("\\s\\s", " ");
			return withoutspace;
		}

		public String sendPost(String url, String postParams) throws Exception {

			URL obj = new URL(url);
			// The connection is kept in ref.conn and replaced by every request, so it always
			// refers to the latest call.
			ref.conn = (HttpsURLConnection) obj.openConnection();

			// Acts like a browser
			ref.conn.setUseCaches(false);
			ref.conn.setRequestMethod("POST");
			ref.conn.setRequestProperty("Host", "www.opal.com.au");
			ref.conn.setRequestProperty("User-Agent", ref.USER_AGENT);
			ref.conn.setRequestProperty("Accept",
					"text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
			ref.conn.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
			// ref.cookies must be non-null here because this loop has no null check; a
			// GetPageContent that received Set-Cookie, or setCookies, must come first. Only the
			// name=value part before the first semicolon is sent.
			for (String cookie : ref.cookies) {
				ref.conn.addRequestProperty("Cookie", cookie.split(";", 2)[0]);
			}
			ref.conn.setRequestProperty("Connection", "keep-alive");
			ref.conn.setRequestProperty("Referer", "https://www.opal.com.au/");
			ref.conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// writeBytes writes one byte per char, so the string length equals the byte count
			// sent.
			ref.conn.setRequestProperty("Content-Length", Integer.toString(postParams.length()));

			ref.conn.setDoOutput(true);
			ref.conn.setDoInput(true);

			// Send post request
			DataOutputStream wr = new DataOutputStream(ref.conn.getOutputStream());
			wr.writeBytes(postParams);
			wr.flush();
			wr.close();

			int responseCode = ref.conn.getResponseCode();
			System.out.println("\nSending 'POST' request to URL : " + url);
			System.out.println("Response Code : " + responseCode);

			// For error status codes, getInputStream throws instead of returning the body.
			BufferedReader in = new BufferedReader(
					new InputStreamReader(ref.conn.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();

			// readLine drops the line breaks, so the returned page is one line.
			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();

			System.out.println(response.toString());
			return response.toString();
		}
		
		public String GetPageContent(String url) throws Exception {
		    
		    URL obj = new URL(url);
		    // Unlike sendPost, this request stores the response cookies.
		    ref.conn = (HttpsURLConnection) obj.openConnection();

		    // default is GET
		    ref.conn.setRequestMethod("GET");
		    ref.conn.setUseCaches(false);

		    ref.conn.setRequestProperty("User-Agent", ref.USER_AGENT);
		    ref.conn.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
		    ref.conn.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
		    if (ref.cookies != null) {
		        for (String cookie : ref.cookies) {
		            ref.conn.addRequestProperty("Cookie", cookie.split(";", 2)[0]);
		        }
		    }

		    int responseCode = ref.conn.getResponseCode();
		    System.out.println("\nSending 'GET' request to URL : " + url);
		    System.out.println("Response Code : " + responseCode);

		    BufferedReader in = new BufferedReader(
		            new InputStreamReader(ref.conn.getInputStream()));
		    String inputLine;
		    StringBuffer response = new StringBuffer();

		    while ((inputLine = in.readLine()) != null) {
		        response.append(inputLine);
		    }
		    in.close();

		    // Get the cookies; a page that sets none keeps the stored ones
		    List<String> setCookie = ref.conn.getHeaderFields().get("Set-Cookie");
		    // A non-null header replaces the whole stored list rather than merging with it.
		    if (setCookie != null) {
		        setCookies(setCookie);
		    }

		    return response.toString();
		}
		
		public String getFormParams(String html, String username, String password)
		        throws UnsupportedEncodingException {

		    System.out.println("Extracting form's data...");

		    Document doc = Jsoup.parse(html);

		    // The page must contain an element with id homepageRegisteredLogin; every input in it
		    // is sent, including hidden fields with their page values.
		    Elements inputElements = doc.getElementById("homepageRegisteredLogin").getElementsByTag("input");

		    List<String> paramList = new ArrayList<String>();
		    for (Element inputElement : inputElements) {
		        String key = inputElement.attr("name");
		        String value = inputElement.attr("value");

		        if (key.equals("h_username"))
		            value = username;
		        else if (key.equals("h_password"))
		            value = password;
		        // Only values are URL-encoded, not keys. A username "a b@c" becomes
		        // h_username=a+b%40c.
		        paramList.add(key + "=" + URLEncoder.encode(value, "UTF-8"));
		    }

		    // build parameters list
		    StringBuilder result = new StringBuilder();
		    // Produces key=value pairs joined by "&", with no leading separator.
		    for (String param : paramList) {
		        if (result.length() == 0) {
		            result.append(param);
		        } else {
		            result.append("&" + param);
		        }
		    }
		    return result.toString();
		}

		
		public List<String> getCookies() {
			return ref.cookies;
			}
			
		public void setCookies(List<String> cookies) {
			// Stores the given list itself, so later changes to it by the caller show up in the
			// headers of the next request.
			this.ref.cookies = cookies;
			}

}
