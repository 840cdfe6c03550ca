/*
 * Each time an intent arrives, this IntentService logs in to the Opal site with the saved
 * credentials and scrapes card balances and three pages of transactions per card. It writes them
 * through DatabaseHandler into tables numbered by the card's position. Rows whose location
 * contains "No Tap" also go into per-card default-fare tables. For cards 0 to 4, the first of
 * these is copied into SharedPreferences and compared with the DefaultJourney and DefaultDate
 * keys; a difference raises a notification and mails the user over SMTP from an AsyncTask.
 * References is shared scratch state: getActiveCardTransactionData fills its lists and
 * StartUpdatingDatabase reads them straight after, card by card. Any exception lands in
 * onHandleIntent, which steps the "Two" and "Four" preference keys to schedule AlarmReceiver
 * retries through AlarmManager and then gives up.
 */
package rallanor.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import opal.application.R;

import rallanor.activity.MainActivity;
import rallanor.parser.Helper;
import rallanor.parser.References;
import rallanor.sqliteDB.DatabaseHandler;
import rallanor.sqliteDB.DefaultFare_Bean;

/***This class updates the database in background****/
public class UpdateDatabase extends IntentService {
	/**
	 * Built anew on each run inside StartUpdatingDatabase; its user details map supplies the name
	 * and password posted to the login form.
	 */
	public SessionManager session;
	ConnectionDetector cd;
	/**
	 * Performs every page fetch, the login post and all HTML parsing for this service.
	 */
	Helper obj_helper=new Helper();
	/**
	 * Shared scratch holder: fetch steps write card numbers, balances and transaction lists into
	 * its fields and later steps read them back, so a value there holds only until the next card
	 * overwrites it.
	 */
	References ref_parser=new References();
	/**
	 * Assigned in onHandleIntent. Both retry methods use it to schedule the shared pending
	 * broadcast, and the success path uses it to cancel that broadcast.
	 */
	AlarmManager alarmManager;
	/**
	 * Manager and builder for the retry and final-failure notices; they post under the same id as
	 * the progress notice, so they replace it.
	 */
	NotificationManager mprogressNotifyManager2;
	NotificationCompat.Builder mprogressBuilder2;
	String Environment="false";
	NotificationCompat.Builder mprogressBuilder;
	NotificationManager mprogressNotifyManager;
	/**
	 * Single notification id shared by the progress, success, retry and failure notices, so only
	 * the latest of them is visible at a time.
	 */
	int id=1;
	int id2=2;
	int id3=3;
	int id4=4;
	Context ctx;
	int excptionCount=0;
	/***INITIALIZATION of all required parameters****/
	String Card0;
	/**
	 * Card0 to Card4 hold the first name in card-detail tables 0 to 4, read at the start of each
	 * intent before this run adds rows. A card first seen in this run therefore has no name yet in
	 * its alert text.
	 */
	String Card1;
	String Card2;
	String Card3;
	String Card4;
	/**
	 * Taken from the first stored enquiry row and used as the recipient of every alert mail in the
	 * run.
	 */
	String Email;
	String LOG;

	/**
	 * Assigned in StartUpdatingDatabase and also read by the failure path in onHandleIntent to
	 * store the log and step through the retry keys.
	 */
	public SharedPreferences Prefs;
	/**
	 * Created with the service as its context when the instance is built; every read and write of
	 * card, fare and enquiry rows goes through it.
	 */
	DatabaseHandler db = new DatabaseHandler(this);
	/**
	 * Broadcast to AlarmReceiver, built once per intent. Setting an alarm with it replaces any
	 * alarm already set for it, and cancelling it removes a pending retry.
	 */
	PendingIntent pendingIntent;
	Intent i;
	
	/**
	 * IntentService takes a name for its worker thread; onHandleIntent runs there, one intent at a
	 * time.
	 */
	public UpdateDatabase() {
	    super("name");
	}

	/**** METHOD TO EXECUTE IN BACKGROUND WHEN RECEIVING AN INTENT*****/
	@SuppressLint("NewApi")
	@Override
	protected void onHandleIntent(Intent intent) {
		
		// Opens the database, loads saved card names and prepares the notices, then runs the
		// update. Any exception becomes a logged failure and possibly a retry alarm. Opening the
		// database here makes it ready before the card-detail queries below.
		db.getReadableDatabase(); 
		db.getWritableDatabase();
	   
		// Request code 1 with flags 0 gives each run a PendingIntent matching the same intent, so
		// AlarmManager keeps a single alarm for it and a second set call replaces the first.
		i= new  Intent(getBaseContext(), AlarmReceiver.class);
		pendingIntent=PendingIntent.getBroadcast(getBaseContext(),1, i, 0);
		alarmManager=(AlarmManager)getSystemService(ALARM_SERVICE);
		
		/***RETRIEVING ALL CARDNAMES FROM DATABASE****/
		if(db.getcardDetail0().size()!=0){
				// Only the first row's card name is kept; when the table is empty the field keeps
				// whatever value it already had.
				List<DefaultFare_Bean> cardList0 = db.getcardDetail0();
				Iterator<DefaultFare_Bean> iterator = cardList0.iterator();
				if (iterator.hasNext()) {
				Card0=iterator.next().getCardName();}
		}
		// Tables 1 to 4 follow the same pattern; each table is queried twice, once for the size
		// check and once for the list.
		if(db.getcardDetail1().size()!=0){
				List<DefaultFare_Bean> cardList1 = db.getcardDetail1();
				Iterator<DefaultFare_Bean> iterator = cardList1.iterator();
				if (iterator.hasNext()) {
				Card1=iterator.next().getCardName();}
		}
		if(db.getcardDetail2().size()!=0){
				List<DefaultFare_Bean> cardList2 = db.getcardDetail2();
				Iterator<DefaultFare_Bean> iterator = cardList2.iterator();
				if (iterator.hasNext()) {
				Card2=iterator.next().getCardName();}
		}
		if(db.getcardDetail3().size()!=0){
				List<DefaultFare_Bean> cardList3 = db.getcardDetail3();
				Iterator<DefaultFare_Bean> iterator = cardList3.iterator();
				if (iterator.hasNext()) {
				Card3=iterator.next().getCardName();}
		}
		if(db.getcardDetail4().size()!=0){
				List<DefaultFare_Bean> cardList4 = db.getcardDetail4();
				Iterator<DefaultFare_Bean> iterator = cardList4.iterator();
				if (iterator.hasNext()) {
				Card4=iterator.next().getCardName();}
		}
		
		/***** CREATING NOTIFICATIONS*****/
		mprogressNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both managers are the same system service; the separate fields only keep the retry
		// builder apart from the progress builder.
		mprogressNotifyManager2 = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		mprogressBuilder = new NotificationCompat.Builder(this);
		mprogressBuilder2 = new NotificationCompat.Builder(this);
		
		// The progress notice is only built here; StartUpdatingDatabase adds an indeterminate bar
		// and posts it.
		mprogressBuilder.setContentTitle("Updating Opal Refund Database")
		.setContentText("Update in progress")
		.setSmallIcon(R.drawable.ic_launcher);
		
		
		cd = new ConnectionDetector(getApplicationContext());
		
		/***EVENT IS CALLED THAT UPDATES DATABASE AND SEND EMAILS TO END USERS WITH DEFAULT FARE INFORMATION *******/
		try{
		// An exception from any scrape, parse or database step ends the run here, including an
		// IndexOutOfBoundsException from a short parsed list. Mail errors do not reach this point,
		// since sendMail and its task catch them.
		StartUpdatingDatabase();}catch(Exception e){
				
			// The progress notice is removed before a failure notice is posted under the same id.
			mprogressNotifyManager.cancel(id);
			System.out.println("Two is"+Prefs.getString("Two",null));
			System.out.println("EXCEPTION in Update Database"+e.toString());
		
			
			//CHECKING NUMBER OF ATTEMPTS OF REPEATING AN ALARM
			String log="The Background processing for alerting was not completed due to"+"\n\n"+e.toString();
			// Only the most recent failure is kept, as each failure overwrites the Log key.
			Prefs.edit().putString("Log", log).commit();
			// Once both steps are "Final", the retries are used up. This shows the final failure
			// notice, puts both keys back to their starting values for the next failed check and
			// schedules no further retry.
			if("Final".equals(Prefs.getString("Two",null))&& "Final".equals(Prefs.getString("Four",null))){
				System.out.println("Final Failure"); 
				mprogressBuilder2.setContentTitle("Opal Refund")
				.setContentText("Network Error!! Database not updated.")
				.setSmallIcon(R.drawable.ic_launcher);
				// Clearing the bar and the ongoing flag leaves a plain notice the user can
				// dismiss.
				mprogressBuilder2.setProgress(0,0, false).setOngoing(false);
				mprogressNotifyManager2.notify(id, mprogressBuilder2.build());
				
				Prefs.edit().putString("Two", "Two").commit();
				Prefs.edit().putString("Four", "Four").commit();
				return;
			}
			
			// Trace from Two="Two", Four="Four". The first failure takes this branch (5-minute
			// alarm, Four becomes Final) and then the next one (a 2-minute alarm that replaces it;
			// Two becomes Final, Four goes back to "Four"). The second failure matches only here
			// (5-minute alarm, Four becomes Final). The third finds both keys Final and gives up.
			// An absent key never matches its branch.
			if("Four".equals(Prefs.getString("Four",null))){
				RepeatAfter5min();
			}
			// This check must stay after the Four check. If the two were swapped, the 5-minute
			// alarm would replace the 2-minute one, and the first failure would leave both keys
			// Final.
			if("Two".equals(Prefs.getString("Two",null))){
			RepeatAfter2min();
			}
		}
			 	
	}
	
	/*******************CALLS METHOD WITH REDUCED INTERVAL OF REPEATING THE ALARM,LAST TIME***************/
	void RepeatAfter2min(){
			// Schedules one wake-up broadcast two minutes from now and shows the retry notice.
			// Setting Two to Final marks this step as used, and resetting Four to "Four" sends the
			// next failure down the 5-minute path.
			System.out.println("IN METHOD 2");
		 	Calendar targetCal = Calendar.getInstance();
		 	targetCal.add(Calendar.MINUTE, 2);
		 	// RTC_WAKEUP uses wall-clock time and wakes the device. Because the pending intent is
		 	// shared, this replaces any 5-minute alarm set just before in the same failure.
		 	alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(), pendingIntent);
		 	mprogressBuilder2.setContentTitle("Opal Refund")
		 	.setContentText("Network Error!! Automated retry after 2 mins")
		 	.setSmallIcon(R.drawable.ic_launcher);
		 	mprogressBuilder2.setProgress(0,0,false).setOngoing(false);
		 	mprogressNotifyManager2.notify(id, mprogressBuilder2.build());
		 	Prefs.edit().putString("Two", "Final").commit();
		 	Prefs.edit().putString("Four", "Four").commit();
			 	
		} 
	
	/*******************CALLS METHOD WITH REDUCED INTERVAL OF REPEATING THE ALARM,SECOND LAST TIME***************/
	void RepeatAfter5min(){
		// Schedules one wake-up broadcast five minutes from now and shows the 5-minute notice
		// under the shared id. Setting Four to Final marks this step as used; once Two is also
		// Final, the next failure ends the retries.
		System.out.println("IN METHOD 4");
	    Calendar targetCal5 = Calendar.getInstance();
	    targetCal5.add(Calendar.MINUTE, 5);
	    alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal5.getTimeInMillis(), pendingIntent);
	    mprogressBuilder2.setContentTitle("Opal Refund")
	    .setContentText("Network Error!! Automated retry after 5 mins")
	    .setSmallIcon(R.drawable.ic_launcher);
	    mprogressBuilder2.setProgress(0,0, false).setOngoing(false);
	    mprogressNotifyManager2.notify(id, mprogressBuilder2.build());
	    Prefs.edit().putString("Four", "Final").commit();
	    System.out.println("Four is in method"+Prefs.getString("Four",null));
	    
	} 
	
	/**
	 * STARTS UPDATING DATABASE AND ALERTS USER VIA MAIL ONLY WHEN THERE'S A CHANGE IN DEFAULT FARE
	 * Called in handleIntent of IntentServices
	 * Check for changes by comparing stored default fare JOURNEY,DATE vs the latest one from the website
	 * Gets user detail from SessionManager
	 * Requests Helper to parse DATA from the response using HTML Tags
	 * Requests DatabaseHandler to make DB transaction to SQL Database
	 * Posts email using a mail Session, if default fare exists
	 * Creates a NotificationBuilder instance for pushing updates to user 
	 */
	@SuppressLint("NewApi")
	void StartUpdatingDatabase() throws Exception{
		/***SHOWS 'IN PROGRESS' NOTIFICATION****/
		mprogressBuilder.setProgress(0,0, true)
		.setOngoing(false);
		// The indeterminate bar shows activity while the network steps run; the same id later
		// carries the Database Updated notice.
		mprogressNotifyManager.notify(id, mprogressBuilder.build());
		System.out.println("SERVICE STARTED");
		/***GETTING USER LOGIN DATA*****/
		session = new SessionManager(getApplicationContext());
		// Default preferences store the retry keys, the per-card default-fare snapshot and the
		// Default keys compared below.
		Prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	
		// Name and password are passed to getFormParams as they come back from the session, null
		// included.
		HashMap<String, String> user = session.getUserDetails();
		String name = user.get("name");
		String passcode = user.get("password");
		
		/*****OBTAIN COOKIES AND GET LATEST BALANCE DETAILS WITH RECENT TRANSACTION DATA *******/
		
		CookieHandler.setDefault(new CookieManager());
		// The login runs in a fixed order. The login page is fetched first because getFormParams
		// builds the post body from its content plus the credentials, and the account pages are
		// fetched only after the post.
		String opalPage=obj_helper.GetPageContent(ref_parser.opal);	
		String postParams=obj_helper.getFormParams(opalPage,name,passcode);
		obj_helper.sendPost(ref_parser.opalLoginurl,postParams);
		// Deletes the database named opalTransactions by name before this run's rows are written.
		getApplicationContext().deleteDatabase("opalTransactions");
		ref_parser.opalAccOverviewPage=obj_helper.GetPageContent(ref_parser.opalAccOverview);
		ref_parser.activeCardName=obj_helper.getActiveAccountsSummary(ref_parser.opalAccOverviewPage);
		// split drops trailing empty pieces. For example, "Card A Active Card B Active" gives two
		// entries, "Card A " and " Card B ".
		ref_parser.activeUsersSummary=ref_parser.activeCardName.split("Active");
		System.out.println("SuMMARY"+Arrays.toString(ref_parser.activeUsersSummary));
		
		// Each piece becomes one summary row; text without "Active" yields a single piece holding
		// the whole string.
		for(int summaryIndex=0;summaryIndex<ref_parser.activeUsersSummary.length;summaryIndex++){
			System.out.println("SuMMARY");
			System.out.println("SuMMARY"+ref_parser.activeUsersSummary[summaryIndex]);
			db.addActiveUserSummary(new DefaultFare_Bean(ref_parser.activeUsersSummary[summaryIndex]));
			
		}
		// The list holds the site's card index values as strings. Its order decides which numbered
		// tables each card lands in, and its size drives both loops below.
		ref_parser.activecardIndex=obj_helper.getactivecardIndex(ref_parser.opalAccOverviewPage);
		
		for(int index=0;index<ref_parser.activecardIndex.size();index++){
			System.out.println("SuMMARY INDEX");
			System.out.println("SuMMARY INDEX"+ref_parser.activecardIndex.get(index).toString());
			db.addActiveUserIndex(new DefaultFare_Bean(ref_parser.activecardIndex.get(index),"abc"));
		}
		
		// Enquiry details are read from cardIndex=0 only, giving one email, address and mobile set
		// per run.
		String enqdata=obj_helper.GetPageContent("https://www.opal.com.au/registered/account-enquiries/?cardIndex=0");
		System.out.println("ENQURIY"+enqdata);
		System.out.println("ENQDETAIL"+obj_helper.getEnquiryDetails(enqdata));
		
		// getEnquiryDetails is run again on the same page text for each field, each time working
		// from the raw page.
		String AddressENQ=obj_helper.getEnqAddress(obj_helper.getEnquiryDetails(enqdata));
		String EmailEnq=obj_helper.getEnqEmail(obj_helper.getEnquiryDetails(enqdata));
		String MobileEnq=obj_helper.getEnqMobile(obj_helper.getEnquiryDetails(enqdata));
		db.addEnquiryDetail(new DefaultFare_Bean(EmailEnq,AddressENQ,MobileEnq,"avv"));
	
		// Slot n takes the nth entry of activecardIndex, but the URL uses that entry's value, so
		// slot numbers follow list position, not the site's index. Positions past 5 match no
		// branch and fetch nothing.
		for(int carddetail=0;carddetail<ref_parser.activecardIndex.size();carddetail++){
			
				if(carddetail==0){
				// overViewData is overwritten by each card, so the number and balance are taken
				// from it before the next pass.
				String CardNumberHTML=obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex="+ref_parser.activecardIndex.get(carddetail));
				ref_parser.overViewData=obj_helper.getCARDOverView(CardNumberHTML);
				ref_parser.cardNUM0=obj_helper.getCardNUM(ref_parser.overViewData);
				ref_parser.cardBalance0=obj_helper.getCardBAL(ref_parser.overViewData);
				}
				
				if(carddetail==1){
					String CardNumberHTML=obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex="+ref_parser.activecardIndex.get(carddetail));
					ref_parser.overViewData=obj_helper.getCARDOverView(CardNumberHTML);
					ref_parser.cardNUM1=obj_helper.getCardNUM(ref_parser.overViewData);
					ref_parser.cardBalance1=obj_helper.getCardBAL(ref_parser.overViewData);
					// If the parsed balance is null, this toString throws and the run moves to the
					// failure path.
					System.out.println("CARD in if carddetail"+ref_parser.cardBalance1.toString());
					}
				if(carddetail==2){
					String CardNumberHTML=obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex="+ref_parser.activecardIndex.get(carddetail));
					ref_parser.overViewData=obj_helper.getCARDOverView(CardNumberHTML);
					ref_parser.cardNUM2=obj_helper.getCardNUM(ref_parser.overViewData);
					ref_parser.cardBalance2=obj_helper.getCardBAL(ref_parser.overViewData);
					System.out.println("CARD in if carddetail"+ref_parser.cardBalance2.toString());
					}
				if(carddetail==3){
					String CardNumberHTML=obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex="+ref_parser.activecardIndex.get(carddetail));
					ref_parser.overViewData=obj_helper.getCARDOverView(CardNumberHTML);
					ref_parser.cardNUM3=obj_helper.getCardNUM(ref_parser.overViewData);
					ref_parser.cardBalance3=obj_helper.getCardBAL(ref_parser.overViewData);
					}	if(carddetail==4){
					String CardNumberHTML=obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex="+ref_parser.activecardIndex.get(carddetail));
					ref_parser.overViewData=obj_helper.getCARDOverView(CardNumberHTML);
					ref_parser.cardNUM4=obj_helper.getCardNUM(ref_parser.overViewData);
					ref_parser.cardBalance4=obj_helper.getCardBAL(ref_parser.overViewData);
										}
				if(carddetail==5){
					String CardNumberHTML=obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex="+ref_parser.activecardIndex.get(carddetail));
					ref_parser.overViewData=obj_helper.getCARDOverView(CardNumberHTML);
					ref_parser.cardNUM5=obj_helper.getCardNUM(ref_parser.overViewData);
					ref_parser.cardBalance5=obj_helper.getCardBAL(ref_parser.overViewData);
					
				}
		}
		// Each pass first calls getActiveCardTransactionData, which replaces the shared lists, and
		// then the branch for that position copies them into its tables. Cards past position 5 are
		// fetched but not stored. The loop variable i hides the Intent field i inside this loop.
		for(int i=0;i<ref_parser.activecardIndex.size();i++){
			
				getActiveCardTransactionData(ref_parser.activecardIndex.get(i));
					
						if(i==0){
							// userName here is the value set from the last transaction page
							// fetched for this card.
							db.addcardDetail0(new DefaultFare_Bean(ref_parser.userName,ref_parser.cardNUM0,ref_parser.cardBalance0));
							// All five lists are read at the same index up to Transaction_Mode's
							// size, so each must be at least that long; a shorter one throws and
							// the run takes the failure path.
							for(int a=0;a<ref_parser.Transaction_Mode.size();a++){
								
								db.addFareUser0(new DefaultFare_Bean(ref_parser.Location.get(a),ref_parser.Amount_Final.get(a),ref_parser.Transaction_Date.get(a),ref_parser.Transaction_Time.get(a),ref_parser.Transaction_Mode.get(a)));
								System.out.println("LOCATION 0"+ref_parser.Location.get(a));
								}
							
								for(int j=0;j<ref_parser.Transaction_Mode.size();j++){
									System.out.println("I AM POST00");
									// \b needs a word edge on both sides, so "No Tap On" matches
									// and "No Tapping" does not. The pattern is compiled again for
									// each row.
									String regex = "\\bNo Tap\\b";
									String data1=ref_parser.Location.get(j).toString();    
									System.out.println("LOCATION DATA0 "+data1);
									Pattern pattern = Pattern.compile(regex);
									Matcher matcher = pattern.matcher(data1);
									// A row is added once, however often the location text
									// says "No Tap".
									if (matcher.find()){
										db.addDefaultFareUser0(new DefaultFare_Bean(ref_parser.Location.get(j),ref_parser.Amount_Final.get(j),ref_parser.Transaction_Date.get(j),ref_parser.Transaction_Time.get(j),ref_parser.Transaction_Mode.get(j)));
									}
									
								}
								
							}
						
						// Positions 1 to 5 repeat the position 0 steps against their own numbered
						// tables.
						if(i==1){
							db.addcardDetail1(new DefaultFare_Bean(ref_parser.userName,ref_parser.cardNUM1,ref_parser.cardBalance1));
							for(int b=0;b<ref_parser.Transaction_Mode.size();b++){
								
								db.addFareUser1(new DefaultFare_Bean(ref_parser.Location.get(b),ref_parser.Amount_Final.get(b),ref_parser.Transaction_Date.get(b),ref_parser.Transaction_Time.get(b),ref_parser.Transaction_Mode.get(b)));
								}
								for(int k=0;k<ref_parser.Transaction_Mode.size();k++){
									System.out.println("I AM POSTkk");
									String regex = "\\bNo Tap\\b";
									String data1=ref_parser.Location.get(k).toString();    
									Pattern pattern = Pattern.compile(regex);
									Matcher matcher = pattern.matcher(data1);
									if (matcher.find()){
										db.addDefaultFareUser1(new DefaultFare_Bean(ref_parser.Location.get(k),ref_parser.Amount_Final.get(k),ref_parser.Transaction_Date.get(k),ref_parser.Transaction_Time.get(k),ref_parser.Transaction_Mode.get(k)));
									}
									
								}
							}
						if(i==2){
							db.addcardDetail2(new DefaultFare_Bean(ref_parser.userName,ref_parser.cardNUM2,ref_parser.cardBalance2));
							for(int b=0;b<ref_parser.Transaction_Mode.size();b++){
							db.addFareUser2(new DefaultFare_Bean(ref_parser.Location.get(b),ref_parser.Amount_Final.get(b),ref_parser.Transaction_Date.get(b),ref_parser.Transaction_Time.get(b),ref_parser.Transaction_Mode.get(b)));
							}
							for(int k=0;k<ref_parser.Transaction_Mode.size();k++){
								System.out.println("I AM POSTkk");
								String regex = "\\bNo Tap\\b";
								String data1=ref_parser.Location.get(k).toString();    
								Pattern pattern = Pattern.compile(regex);
								Matcher matcher = pattern.matcher(data1);
								if (matcher.find()){
									db.addDefaultFareUser2(new DefaultFare_Bean(ref_parser.Location.get(k),ref_parser.Amount_Final.get(k),ref_parser.Transaction_Date.get(k),ref_parser.Transaction_Time.get(k),ref_parser.Transaction_Mode.get(k)));
								}
								
							}
						}
						if(i==3){
							System.out.println("CARD in if add 3"+ref_parser.cardNUM1);
							System.out.println("CARD in if add 3"+ref_parser.cardBalance1);
							db.addcardDetail3(new DefaultFare_Bean(ref_parser.userName,ref_parser.cardNUM3,ref_parser.cardBalance3));
							for(int b=0;b<ref_parser.Transaction_Mode.size();b++){
								
							System.out.println("LOCATION 2"+ref_parser.Location.get(b));
							db.addFareUser3(new DefaultFare_Bean(ref_parser.Location.get(b),ref_parser.Amount_Final.get(b),ref_parser.Transaction_Date.get(b),ref_parser.Transaction_Time.get(b),ref_parser.Transaction_Mode.get(b)));
								
							}
							for(int k=0;k<ref_parser.Transaction_Mode.size();k++){
								System.out.println("I AM POSTkk");
								String regex = "\\bNo Tap\\b";
								String data1=ref_parser.Location.get(k).toString();    
								Pattern pattern = Pattern.compile(regex);
								Matcher matcher = pattern.matcher(data1);
								if (matcher.find()){
									db.addDefaultFareUser3(new DefaultFare_Bean(ref_parser.Location.get(k),ref_parser.Amount_Final.get(k),ref_parser.Transaction_Date.get(k),ref_parser.Transaction_Time.get(k),ref_parser.Transaction_Mode.get(k)));
								}
								
							}
						}
						if(i==4){
							System.out.println("CARD in if add 4"+ref_parser.cardNUM2);
							System.out.println("CARD in if add 4"+ref_parser.cardBalance2);
							db.addcardDetail4(new DefaultFare_Bean(ref_parser.userName,ref_parser.cardNUM4,ref_parser.cardBalance4));
							for(int c=0;c<ref_parser.Transaction_Mode.size();c++){
								db.addFareUser4(new DefaultFare_Bean(ref_parser.Location.get(c),ref_parser.Amount_Final.get(c),ref_parser.Transaction_Date.get(c),ref_parser.Transaction_Time.get(c),ref_parser.Transaction_Mode.get(c)));
								}
								for(int l=0;l<ref_parser.Transaction_Mode.size();l++){
									String regex = "\\bNo Tap\\b";
									String data1=ref_parser.Location.get(l).toString();    
									Pattern pattern = Pattern.compile(regex);
									Matcher matcher = pattern.matcher(data1);
									if (matcher.find()){
										db.addDefaultFareUser4(new DefaultFare_Bean(ref_parser.Location.get(l),ref_parser.Amount_Final.get(l),ref_parser.Transaction_Date.get(l),ref_parser.Transaction_Time.get(l),ref_parser.Transaction_Mode.get(l)));
									}
									
								}
						}
						if(i==5){
							db.addcardDetail5(new DefaultFare_Bean(ref_parser.userName,ref_parser.cardNUM5,ref_parser.cardBalance5));
							for(int b=0;b<ref_parser.Transaction_Mode.size();b++){
								db.addFareUser5(new DefaultFare_Bean(ref_parser.Location.get(b),ref_parser.Amount_Final.get(b),ref_parser.Transaction_Date.get(b),ref_parser.Transaction_Time.get(b),ref_parser.Transaction_Mode.get(b)));
								
							}
							for(int k=0;k<ref_parser.Transaction_Mode.size();k++){
								System.out.println("I AM POSTkk");
								String regex = "\\bNo Tap\\b";
								String data1=ref_parser.Location.get(k).toString();    
								Pattern pattern = Pattern.compile(regex);
								Matcher matcher = pattern.matcher(data1);
								if (matcher.find()){
									db.addDefaultFareUser5(new DefaultFare_Bean(ref_parser.Location.get(k),ref_parser.Amount_Final.get(k),ref_parser.Transaction_Date.get(k),ref_parser.Transaction_Time.get(k),ref_parser.Transaction_Mode.get(k)));
								}
								
							}
						}
					
		}
		
					/***SAVING INTO SHARED PREFERENCES*****/
					//STORES THE FIRST DEFAULT FARE OF EACH CARD AS THE LATEST ONE
					List<DefaultFare_Bean> update_defaultfare0 = db.getDefaultFareUser0();
					// Table 5 has no snapshot here, so its default fares are stored but never
					// compared or alerted. When a table is empty, its Update keys keep the
					// previous run's values.
					Iterator<DefaultFare_Bean> iterator0 = update_defaultfare0.iterator();
					if (iterator0.hasNext()) {
						DefaultFare_Bean U_cn = iterator0.next();
						Prefs.edit().putString("UpdateDefaultJourney0",U_cn.get_journey()).commit();	
						Prefs.edit().putString("UpdateDefaultDate0",U_cn.get_date()).commit();
						Prefs.edit().putString("UpdateDefaultTime0",U_cn.get_time()).commit();
						Prefs.edit().putString("UpdateDefaultCost0",U_cn.get_amount()).commit();
					}
					List<DefaultFare_Bean> update_defaultfare1 = db.getDefaultFareUser1();
					Iterator<DefaultFare_Bean> iterator1 = update_defaultfare1.iterator();
					if (iterator1.hasNext()) {
						DefaultFare_Bean U_cn = iterator1.next();
						Prefs.edit().putString("UpdateDefaultJourney1",U_cn.get_journey()).commit();	
						Prefs.edit().putString("UpdateDefaultDate1",U_cn.get_date()).commit();
						Prefs.edit().putString("UpdateDefaultTime1",U_cn.get_time()).commit();
						Prefs.edit().putString("UpdateDefaultCost1",U_cn.get_amount()).commit();
					}
					List<DefaultFare_Bean> update_defaultfare2 = db.getDefaultFareUser2();
					Iterator<DefaultFare_Bean> iterator2 = update_defaultfare2.iterator();
					if (iterator2.hasNext()) {
						DefaultFare_Bean U_cn = iterator2.next();
						Prefs.edit().putString("UpdateDefaultJourney2",U_cn.get_journey()).commit();
						Prefs.edit().putString("UpdateDefaultDate2",U_cn.get_date()).commit();	
						Prefs.edit().putString("UpdateDefaultTime2",U_cn.get_time()).commit();
						Prefs.edit().putString("UpdateDefaultCost2",U_cn.get_amount()).commit();
					}
					List<DefaultFare_Bean> update_defaultfare3 = db.getDefaultFareUser3();
					Iterator<DefaultFare_Bean> iterator3 = update_defaultfare3.iterator();
					if (iterator3.hasNext()) {
						DefaultFare_Bean U_cn = iterator3.next();
						Prefs.edit().putString("UpdateDefaultJourney3",U_cn.get_journey()).commit();
						Prefs.edit().putString("UpdateDefaultDate3",U_cn.get_date()).commit();
						Prefs.edit().putString("UpdateDefaultTime3",U_cn.get_time()).commit();
						Prefs.edit().putString("UpdateDefaultCost3",U_cn.get_amount()).commit();
					}
					List<DefaultFare_Bean> update_defaultfare4 = db.getDefaultFareUser4();
					Iterator<DefaultFare_Bean> iterator4 = update_defaultfare4.iterator();
					if (iterator4.hasNext()) {
						DefaultFare_Bean U_cn = iterator4.next();
						Prefs.edit().putString("UpdateDefaultJourney4",U_cn.get_journey()).commit();	
						Prefs.edit().putString("UpdateDefaultDate4",U_cn.get_date()).commit();
						Prefs.edit().putString("UpdateDefaultTime4",U_cn.get_time()).commit();
						Prefs.edit().putString("UpdateDefaultCost4",U_cn.get_amount()).commit();
					}
				
		System.out.println("IN SERVICE0"+Prefs.getString("DefaultDate0",null));
		System.out.println("IN SERVICE UPDATE0"+Prefs.getString("UpdateDefaultDate0",null));
		
		
		//build to notify the default fare
		Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// One builder serves all five card alerts; each alert sets its own text before notify, and
		// build captures the text as it is at that moment.
		NotificationCompat.Builder  mBuilder = new NotificationCompat.Builder(getApplicationContext());
		mBuilder.setSmallIcon(R.drawable.ic_launcher);
		mBuilder.setContentTitle("OPAL CARD");
		mBuilder.setSound(soundUri);
		
		// The back stack is built from MainActivity's declared parent, so that pressing Back from
		// the opened screen follows the app's hierarchy. Request code 0 with FLAG_UPDATE_CURRENT
		// refreshes one shared tap intent for all alerts.
		Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
		stackBuilder.addParentStack(MainActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		//get email from the enquiry details
		Iterator<DefaultFare_Bean> emailIterator = db.getEnquiryDetail().iterator();
		// Only the first enquiry row is used; if there is none, Email keeps any value it already
		// had.
		if (emailIterator.hasNext()) {
			Email=emailIterator.next().getEmail();
		}
		System.out.println("EMAIL IS"+Email);
		
		// An alert fires only when all four keys exist and the journey or the date differs. For
		// example, DefaultJourney0 "A" against UpdateDefaultJourney0 "B" with equal dates alerts,
		// while a change in time or cost alone stays silent. This method never writes the Default
		// keys, so a difference alerts again on every later run until they change.
		if(( Prefs.getString("DefaultJourney0",null)!=null && Prefs.getString("UpdateDefaultJourney0",null)!=null) &&( Prefs.getString("DefaultDate0",null)!=null && Prefs.getString("UpdateDefaultDate0",null)!=null)){
			if(!Prefs.getString("DefaultJourney0",null).equals( Prefs.getString("UpdateDefaultJourney0",null)) || !Prefs.getString("DefaultDate0",null).equals(Prefs.getString("UpdateDefaultDate0",null)) ){
				mBuilder.setContentText("You have Default Fare at"+Card0+" Click to preview");
				// Each card has its own notification id, so one card's notice does not
				// replace another's.
				mNotificationManager.notify(999999, mBuilder.build());
				//SEND MAIL
				System.out.println("COST0 is"+Prefs.getString("UpdateDefaultCost0",null).trim());
				System.out.println("CARD0 is"+Card0);
				String message0="Hi,"+"\n\n"+"A maximum(default) fare transaction has been detected on your Opal card named "+Card0+" by Opal Refund application installed on your phone. Details are "+ Prefs.getString("UpdateDefaultJourney0",null) +" on "+Prefs.getString("UpdateDefaultDate0",null)+" at "+Prefs.getString("UpdateDefaultTime0",null)+" for "+ Prefs.getString("UpdateDefaultCost0",null)+"\n\n"+"Please find frequently asked questions about this below -"+"\n\n"+"How do I request refund ?"+"\n"+"By calling Opal Customer Care on 13 67 25 or (13 OPAL) or by submitting an enquiry at http://opal.com.au/CustomerCare"+"\n\n"+"What does maximum or default fare transaction mean ?"+"\n"+"Opal system measures the distance customers travel based on where they tap on and tap off. A default fare is deducted when your card does not record either a tap on or a tap off. If the cause of the default fare is due to a system error, Opal Customer Care will always look into the issue and adjust the balance if appropriate. Also Default fares do not contribute to the Weekly Travel Reward."+"\n\n"+"What if I did not complete a tap on or off on Opal card reader ?"+"\n"+"Opal Customer Care understands that some people make mistakes when getting used to a new system, therefore, representatives are initially allowed the discretion to make adjustments where customers have not completed a successful tap on or off."+ "\n\n" + "Is Opal refund application related to Transport of NSW in any aspect ?" +"\n"+ "No. Application was developed by Alex Doe (alex.doe@mail.example) who thought his brother will be happier with this app."+ "\n\n" + "Thanks,"+"\n"+"Alex Doe";
				System.out.println("ABOVE SUBJECT");
				System.out.println("JOURNEY IN SUB"+Prefs.getString("UpdateDefaultJourney0",null).trim());
				System.out.println("DATE IN SUB"+Prefs.getString("UpdateDefaultDate0",null).trim());
				System.out.println("TIME IN SUB"+Prefs.getString("UpdateDefaultTime0",null).trim());
				String Location0=Prefs.getString("UpdateDefaultJourney0",null);
				String Date0=Prefs.getString("UpdateDefaultDate0",null);
				String Time0=Prefs.getString("UpdateDefaultTime0",null);
				String Cost0=Prefs.getString("UpdateDefaultCost0",null);
				// The subject reads "Opal - <journey> on <date> at <time> for <cost>", built from
				// the untrimmed snapshot values.
				String sub0="Opal - "+ Location0+" on "+Date0+" at "+Time0+" for "+Cost0;
				System.out.println("Subject is"+sub0);
				// sendMail returns once the send task is started; a failed send is only printed
				// and never reaches the retry logic.
				sendMail(Email,sub0,message0);
			}
		}
		// Cards 1 to 4 repeat the card 0 check with their own keys and notification ids, trimming
		// most snapshot values in the subject and body.
		if(( Prefs.getString("DefaultJourney1",null)!=null && Prefs.getString("UpdateDefaultJourney1",null)!=null) &&( Prefs.getString("DefaultDate1",null)!=null && Prefs.getString("UpdateDefaultDate1",null)!=null)){
			if(!Prefs.getString("DefaultJourney1",null).equals( Prefs.getString("UpdateDefaultJourney1",null)) || !Prefs.getString("DefaultDate1",null).equals(Prefs.getString("UpdateDefaultDate1",null)) ){
				mBuilder.setContentText("You have Default Fare at "+Card1+", Click to preview");
				mNotificationManager.notify(999998, mBuilder.build());
				//SEND MAIL
				String message1="Hi,"+"\n\n"+"A maximum(default) fare transaction has been detected on your Opal card named "+Card1+" by Opal Refund application installed on your phone. Details are "+ Prefs.getString("UpdateDefaultJourney1",null).trim() +" on "+Prefs.getString("UpdateDefaultDate1",null).trim()+" at "+Prefs.getString("UpdateDefaultTime1",null).trim()+" for "+Prefs.getString("UpdateDefaultCost1",null).trim()+"\n\n"+"Please find frequently asked questions about this below -"+"\n\n"+"How do I request refund ?"+"\n"+"By calling Opal Customer Care on 13 67 25 or (13 OPAL) or by submitting an enquiry at http://opal.com.au/CustomerCare"+"\n\n"+"What does maximum or default fare transaction mean ?"+"\n"+"Opal system measures the distance customers travel based on where they tap on and tap off. A default fare is deducted when your card does not record either a tap on or a tap off. If the cause of the default fare is due to a system error, Opal Customer Care will always look into the issue and adjust the balance if appropriate. Also Default fares do not contribute to the Weekly Travel Reward."+"\n\n"+"What if I did not complete a tap on or off on Opal card reader ?"+"\n"+"Opal Customer Care understands that some people make mistakes when getting used to a new system, therefore, representatives are initially allowed the discretion to make adjustments where customers have not completed a successful tap on or off."+ "\n\n" + "Is Opal refund application related to Transport of NSW in any aspect ?" +"\n"+ "No. Application was developed by Alex Doe (alex.doe@mail.example) who thought his brother will be happier with this app."+ "\n\n" + "Thanks,"+"\n"+"Alex Doe";
				sendMail(Email,"Opal - "+Prefs.getString("UpdateDefaultJourney1",null).trim() +" on "+Prefs.getString("UpdateDefaultDate1",null).trim()+" at "+Prefs.getString("UpdateDefaultTime1",null).trim()+" for "+Prefs.getString("UpdateDefaultCost1",null).trim(),message1);
				System.out.println("Email Sent from Robin");
			}
		}
		if(( Prefs.getString("DefaultJourney2",null)!=null && Prefs.getString("UpdateDefaultJourney2",null)!=null) &&( Prefs.getString("DefaultDate2",null)!=null && Prefs.getString("UpdateDefaultDate2",null)!=null)){
			if(!Prefs.getString("DefaultJourney2",null).equals( Prefs.getString("UpdateDefaultJourney2",null)) || !Prefs.getString("DefaultDate2",null).equals(Prefs.getString("UpdateDefaultDate2",null)) ){
				mBuilder.setContentText("You have Default Fare "+Card2+", Click to preview");
				mNotificationManager.notify(999997, mBuilder.build());
				System.out.println("Email Sent from Casey");
				//SEND MAIL
				String message2="Hi,"+"\n\n"+"A maximum(default) fare transaction has been detected on your Opal card named "+Card2+" by Opal Refund application installed on your phone. Details are "+ Prefs.getString("UpdateDefaultJourney2",null).trim() +" on "+Prefs.getString("UpdateDefaultDate2",null).trim()+" at "+Prefs.getString("UpdateDefaultTime2",null).trim()+" for "+Prefs.getString("UpdateDefaultCost2",null).trim()+"\n\n"+"Please find frequently asked questions about this below -"+"\n\n"+"How do I request refund ?"+"\n"+"By calling Opal Customer Care on 13 67 25 or (13 OPAL) or by submitting an enquiry at http://opal.com.au/CustomerCare"+"\n\n"+"What does maximum or default fare transaction mean ?"+"\n"+"Opal system measures the distance customers travel based on where they tap on and tap off. A default fare is deducted when your card does not record either a tap on or a tap off. If the cause of the default fare is due to a system error, Opal Customer Care will always look into the issue and adjust the balance if appropriate. Also Default fares do not contribute to the Weekly Travel Reward."+"\n\n"+"What if I did not complete a tap on or off on Opal card reader ?"+"\n"+"Opal Customer Care understands that some people make mistakes when getting used to a new system, therefore, representatives are initially allowed the discretion to make adjustments where customers have not completed a successful tap on or off."+ "\n\n" + "Is Opal refund application related to Transport of NSW in any aspect ?" +"\n"+ "No. Application was developed by Alex Doe (alex.doe@mail.example) who thought his brother will be happier with this app."+ "\n\n" + "Thanks,"+"\n"+"Alex Doe";
				sendMail(Email,"Opal - "+Prefs.getString("UpdateDefaultJourney2",null).trim() +" on "+Prefs.getString("UpdateDefaultDate2",null).trim()+" at "+Prefs.getString("UpdateDefaultTime2",null).trim()+" for "+Prefs.getString("UpdateDefaultCost2",null).trim(),message2);
			}
		}
		if(( Prefs.getString("DefaultJourney3",null)!=null && Prefs.getString("UpdateDefaultJourney3",null)!=null) &&( Prefs.getString("DefaultDate3",null)!=null && Prefs.getString("UpdateDefaultDate3",null)!=null)){
			if(!Prefs.getString("DefaultJourney3",null).equals( Prefs.getString("UpdateDefaultJourney3",null)) || !Prefs.getString("DefaultDate3",null).equals(Prefs.getString("UpdateDefaultDate3",null)) ){
				mBuilder.setContentText("You have Default Fare "+Card3+", Click to preview");
				mNotificationManager.notify(999996, mBuilder.build());
				//SEND MAIL
				String message3="Hi,"+"\n\n"+"A maximum(default) fare transaction has been detected on your Opal card named "+Card3+" by Opal Refund application installed on your phone. Details are "+ Prefs.getString("UpdateDefaultJourney3",null).trim() +" on "+Prefs.getString("UpdateDefaultDate3",null).trim()+" at "+Prefs.getString("UpdateDefaultTime3",null).trim()+" for "+Prefs.getString("UpdateDefaultCost3",null).trim()+"\n\n"+"Please find frequently asked questions about this below -"+"\n\n"+"How do I request refund ?"+"\n\n"+"By calling Opal Customer Care on 13 67 25 or (13 OPAL) or by submitting an enquiry at http://opal.com.au/CustomerCare"+"\n\n"+"What does maximum or default fare transaction mean ?"+"\n"+"Opal system measures the distance customers travel based on where they tap on and tap off. A default fare is deducted when your card does not record either a tap on or a tap off. If the cause of the default fare is due to a system error, Opal Customer Care will always look into the issue and adjust the balance if appropriate. Also Default fares do not contribute to the Weekly Travel Reward."+"\n\n"+"What if I did not complete a tap on or off on Opal card reader ?"+"\n"+"Opal Customer Care understands that some people make mistakes when getting used to a new system, therefore, representatives are initially allowed the discretion to make adjustments where customers have not completed a successful tap on or off."+ "\n\n" + "Is Opal refund application related to Transport of NSW in any aspect ?" +"\n"+ "No. Application was developed by Alex Doe (alex.doe@mail.example) who thought his brother will be happier with this app."+ "\n\n" + "Thanks,"+"\n"+"Alex Doe";
				sendMail(Email,"Opal - "+Prefs.getString("UpdateDefaultJourney3",null).trim() +" on "+Prefs.getString("UpdateDefaultDate3",null).trim()+" at "+Prefs.getString("UpdateDefaultTime3",null).trim()+" for "+Prefs.getString("UpdateDefaultCost3",null),message3);
			}	
		}
		if(( Prefs.getString("DefaultJourney4",null)!=null && Prefs.getString("UpdateDefaultJourney4",null)!=null) &&( Prefs.getString("DefaultDate4",null)!=null && Prefs.getString("UpdateDefaultDate4",null)!=null)){
			if(!Prefs.getString("DefaultJourney4",null).equals( Prefs.getString("UpdateDefaultJourney4",null)) || !Prefs.getString("DefaultDate4",null).equals(Prefs.getString("UpdateDefaultDate4",null)) ){
				mBuilder.setContentText("You have Default Fare "+Card4+", Click to preview");
				mNotificationManager.notify(999995, mBuilder.build());
				//SEND MAIL
				String message4="Hi,"+"\n\n"+"A maximum(default) fare transaction has been detected on your Opal card named "+Card4+" by Opal Refund application installed on your phone. Details are "+ Prefs.getString("UpdateDefaultJourney4",null).trim() +" on "+Prefs.getString("UpdateDefaultDate4",null).trim()+" at "+Prefs.getString("UpdateDefaultTime4",null).trim()+" for "+Prefs.getString("UpdateDefaultCost4",null).trim()+"\n\n"+"Please find frequently asked questions about this below -"+"\n\n"+"How do I request refund ?"+"\n\n"+"By calling Opal Customer Care on 13 67 25 or (13 OPAL) or by submitting an enquiry at http://opal.com.au/CustomerCare"+"\n\n"+"What does maximum or default fare transaction mean ?"+"\n"+"Opal system measures the distance customers travel based on where they tap on and tap off. A default fare is deducted when your card does not record either a tap on or a tap off. If the cause of the default fare is due to a system error, Opal Customer Care will always look into the issue and adjust the balance if appropriate. Also Default fares do not contribute to the Weekly Travel Reward."+"\n\n"+"What if I did not complete a tap on or off on Opal card reader ?"+"\n"+"Opal Customer Care understands that some people make mistakes when getting used to a new system, therefore, representatives are initially allowed the discretion to make adjustments where customers have not completed a successful tap on or off."+ "\n\n" + "Is Opal refund application related to Transport of NSW in any aspect ?" +"\n"+ "No. Application was developed by Alex Doe (alex.doe@mail.example) who thought his brother will be happier with this app."+ "\n\n" + "Thanks,"+"\n"+"Alex Doe";
				sendMail(Email,"Opal - "+Prefs.getString("UpdateDefaultJourney4",null).trim() +" on "+Prefs.getString("UpdateDefaultDate4",null).trim()+" at "+Prefs.getString("UpdateDefaultTime4",null).trim()+" for "+Prefs.getString("UpdateDefaultCost4",null).trim(),message4);
	
			}		
		}
				
		System.out.println("END OF SERVICE");
		// Reached only when every step above finished without an exception; the shared id turns
		// the progress notice into the Database Updated notice.
		mprogressBuilder.setContentTitle("Opal Refund")
		.setContentText("Database Updated")
		.setSmallIcon(R.drawable.ic_launcher);
		mprogressBuilder.setProgress(0,0, false).setOngoing(false);
		mprogressNotifyManager.notify(id, mprogressBuilder.build());
		// Success cancels any retry alarm still pending and puts Two back to its starting value.
		// Four is left as it is, so if it is Final, the next failure goes straight to the 2-minute
		// retry.
		alarmManager.cancel(pendingIntent);
		Prefs.edit().putString("Two",  "Two").commit();
	}
	
	/*****METHOD TO FETCH ALL TRANSACTIONS FOR GIVEN CARD INDEX*****/
	void getActiveCardTransactionData(String input)throws Exception{
		// Fetches three transaction pages for one card and concatenates each page's cost cells,
		// transaction data and travel modes. It then parses the joined text into the shared lists
		// on ref_parser that the caller reads straight after.
		StringBuilder FORCOST=new StringBuilder();
		StringBuilder allData=new StringBuilder();
		StringBuilder modeofTravel=new StringBuilder();
		// Pages 1 to 3 are always fetched, however many the card has. userName and transactionData
		// are overwritten on each page, so userName ends as read from page 3.
		for(int i=1;i<4;i++){
			// input is the site's card index; the month and year query values are passed as they
			// stand.
			String userOneurl1="https://www.opal.com.au/registered/opal-card-transactions/opal-card-activities-list?AMonth=-1&AYear=-4&cardIndex="+input+"&pageIndex="+i;
			String userOneData=obj_helper.GetPageContent(userOneurl1);
			String trans=obj_helper.getTransaction_Mode(userOneData);
			ref_parser.userName=obj_helper.getUserNameFromUrlData(userOneData);
			ref_parser.transactionData=obj_helper.getTransactionData(userOneData);
			FORCOST.append(obj_helper.ParseCost(userOneData));
			allData.append(ref_parser.transactionData);
			modeofTravel.append(trans);
		}
		System.out.println("MODE OF TRAVEL IS Upd "+modeofTravel.toString());
		// Parsing runs on the joined text of all three pages, so every list covers the same span
		// of pages.
		ref_parser.Transaction_Mode=obj_helper.regexMode(modeofTravel.toString());
		String UserData=allData.toString();	
		String costCells=FORCOST.toString();
		System.out.println("MODE IS Upd "+ref_parser.Transaction_Mode)	;
		ref_parser.Location=obj_helper.getLocation(costCells);
		ref_parser.Findingcost=obj_helper.getAmount(costCells);
		// Amount is a list kept on ref_parser across cards; clearing it first keeps an earlier
		// card's amounts out of this one.
		ref_parser.Amount.clear();
		// Keeps every third parsed value starting at index 2. From nine values at indexes 0 to 8
		// it keeps indexes 2, 5 and 8, giving three amounts.
		for(int i=2;i<ref_parser.Findingcost.size();i=i+3)
		{ref_parser.Amount.add(ref_parser.Findingcost.get(i));
		}
		System.out.println("REF AMOUNT ADD Upd"+ref_parser.Amount);
		ref_parser.Amount_Final=obj_helper.getAmount_Final(ref_parser.Amount);
		System.out.println(" Upd");
		System.out.println(UserData);
		// Transaction_ID_Final and the three cost breakdowns are derived from lists set just
		// above, so their order matters; of these fields, this class itself reads only
		// Transaction_Time and Transaction_Date.
		ref_parser.Transaction_id=obj_helper.getTransaction_ID(UserData);
	    ref_parser.Transaction_Time=obj_helper.getTransaction_Time(UserData);
	   	ref_parser.Transaction_allCost =obj_helper.getTransaction_Cost(UserData);
	   	ref_parser.Transaction_Day =obj_helper.getTransaction_Day(UserData);
	   	ref_parser.Transaction_Date=obj_helper.getTransaction_Date(UserData);	
	  	ref_parser.Transaction_ID_Final=obj_helper.getTransaction_ID_FINAL(ref_parser.Transaction_id);
	  	ref_parser.Transaction_Cost_Fare=obj_helper.getTransaction_Cost_Fare(ref_parser.Transaction_allCost);
	  	ref_parser.Transaction_Cost_Discount =obj_helper.getTransaction_Cost_Discount(ref_parser.Transaction_allCost);   	
	  	ref_parser.Transaction_Cost_Amount =obj_helper.getTransaction_Cost_Amount(ref_parser.Transaction_allCost);
	   
	}
	/**
	 * Sends only the first message passed to execute, off the calling thread; a MessagingException
	 * is printed and dropped.
	 */
	private class SendMailTask extends AsyncTask<Message, Void, Void> {
		@Override
		protected void onPostExecute(Void aVoid) {
		    super.onPostExecute(aVoid);
		}

		@Override
		protected Void doInBackground(Message... messages) {
		    try {
		        Transport.send(messages[0]);
		    } catch (MessagingException e) {
		        e.printStackTrace();
		    }
		    return null;
	}
	}
	/**
	 * Builds a new mail session for each alert and starts the send task. Address, message and
	 * encoding errors are printed and swallowed, so no mail failure reaches the caller.
	 */
	private void sendMail(String email, String subject, String messageBody) {
		Session session = createSessionObject();

		try {
		    Message message = createMessage(email, subject, messageBody, session);
		    new SendMailTask().execute(message);
		} catch (AddressException e) {
		    e.printStackTrace();
		} catch (MessagingException e) {
		    e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			    e.printStackTrace();
		}
	}

	/**
	 * Builds a plain-text message from a fixed sender with a display name; the recipient's display
	 * name is set to the address itself.
	 */
	private Message createMessage(String email, String subject, String messageBody, Session session) throws MessagingException, UnsupportedEncodingException {
			Message message = new MimeMessage(session);
		    message.setFrom(new InternetAddress("alerts@mail.example", "Opal Refund"));
		    message.addRecipient(Message.RecipientType.TO, new InternetAddress(email, email));
		    message.setSubject(subject);
		    message.setText(messageBody);
		    return message;
	}

	/**
	 * Sets up authenticated SMTP on the Gmail host at port 587 with STARTTLS; the Authenticator
	 * hands over the fixed account credentials when the server asks for a login.
	 */
	private Session createSessionObject() {
		Properties properties = new Properties();
		    properties.put("mail.smtp.auth", "true");
		    properties.put("mail.smtp.starttls.enable", "true");
		    properties.put("mail.smtp.host", "smtp.gmail.com");
		    properties.put("mail.smtp.port", "587");
		    return Session.getInstance(properties, new Authenticator() {
		        @Override
		        protected PasswordAuthentication getPasswordAuthentication() {
		                return new PasswordAuthentication("alerts@mail.example", "YOUR_SMTP_PASSWORD");
		        }
		    });
	}
	

	@SuppressWarnings("unused")
	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
		   if ("rallanor.utils.UpdateDatabase".equals(service.service.getClassName())) {
		       return true;
		   }
		}
		return false;
	}
}
