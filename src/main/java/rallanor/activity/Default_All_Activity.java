/*
 * Shows a dashboard of up to five transit cards for a logged-in account. Each row gives the card's
 * name, its balance, how many default fares it has and their summed cost, and is coloured by
 * whether any default fares exist. On creation it draws from the local database through
 * setDatafromDB. When card 0 has no stored fares, or when refresh is tapped, TransactionAsyncTask
 * logs in again, reads the account, card and activity pages, rebuilds the tables, redraws the rows
 * and raises notifications. Default fares are entries whose location contains the whole words No
 * Tap. SharedPreferences hold each card's last seen default journey, a pending log and the
 * daily-check flag.
 */
package rallanor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TaskStackBuilder;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import opal.application.R;

import rallanor.adapter.CustomListView;
import rallanor.adapter.DefaultFare_CustomListView;
import rallanor.parser.Helper;
import rallanor.parser.References;
import rallanor.sqliteDB.DatabaseHandler;
import rallanor.sqliteDB.DefaultFare_Bean;
import rallanor.utils.AlarmReceiver;
import rallanor.utils.AlertDialogManager;
import rallanor.utils.ConnectionDetector;
import rallanor.utils.References_MainActivity;
import rallanor.utils.SessionManager;

@SuppressLint("NewApi")
public class Default_All_Activity extends Activity implements OnClickListener {
	private CustomListView cladapter;
	/**
	 * Text shown as the version line of the about dialog, which is opened from the more menu.
	 */
	String VERSION = "Opal Refund v1.0";

	/**
	 * Set by TransactionAsyncTask to the number of pieces the account summary splits into on the
	 * word Active.
	 */
	int numberofUsers;
	/**
	 * Does all page fetching, form building and HTML parsing for both background tasks.
	 */
	Helper obj_helper = new Helper();
	/**
	 * Holds the fixed page addresses and the parsed results of the latest fetch.
	 * getActiveCardTransactionData overwrites its per-card lists on each call, so doInBackground
	 * stores one card's results before parsing the next card.
	 */
	References ref_parser = new References();

	/**
	 * In-memory copies of the active card summaries and indexes. getUserOptionsContentsFromDB
	 * fills them only while they are empty, and TransactionAsyncTask appends to them after each
	 * fetch.
	 */
	ArrayList<String> userSummarylist = new ArrayList<String>();
	ArrayList<String> userIndexlist = new ArrayList<String>();

	/**
	 * Card index string recorded by setUserIndex when a fetch starts; it is 0 until a fetch runs.
	 */
	String UserIndex = "0";
	String[] usersSummary;
	String[] usersIndex;

	/**
	 * Called from TransactionAsyncTask's background thread with the index the fetch was started
	 * with.
	 */
	public void setUserIndex(String userIndex) {
		UserIndex = userIndex;
	}

	public String getUserIndex() {
		return UserIndex;
	}

	/**
	 * Key read by isLoggedIn; when the key is absent the flag counts as false.
	 */
	private static final String IS_LOGIN = "IsLoggedIn";
	private static final String Set_FIRST_LAUNCH = "FirstLaunchTrue";
	private static final String Set_TIME = "TimeisSet";
	/**
	 * Holds the same text as the literal key that isTimeSet and the time picker use to record that
	 * the user chose a daily check time.
	 */
	private static final String Set_UPDATE_TIME = "UpdateTimeSet";

	/**
	 * Keeps the login name and password. onCreate checks it, and CheckDBExists and
	 * TransactionAsyncTask read the stored details back through getUserDetails.
	 */
	public SessionManager session;
	AlertDialogManager alert = new AlertDialogManager();

	private AlarmManager alarmMgr;

	Dialog loginDialog;
	EditText edt_username;

	EditText edt_password;

	/**
	 * The app's default SharedPreferences, assigned in onCreate before any method reads it.
	 * SaveDefaultFare, the alarm helpers and the notification check in TransactionAsyncTask all
	 * depend on this order.
	 */
	public SharedPreferences Prefs;

	/**
	 * Buttons 0 to 5 open MainActivity for their card with the usernum extra, whether or not that
	 * card has default fares.
	 */
	private Button btn_alldefault_0, btn_alldefault_1, btn_alldefault_2,
			btn_alldefault_3, btn_alldefault_4, btn_alldefault_5,
			btn_alldefault_6;

	/**
	 * Each card N has an outer layoutN and a summary panel layoutN_listview. Each summary panel is
	 * the same view as rl(N+1), so the click listener and the colours apply to one view.
	 */
	private RelativeLayout row, layout0_listview, layout1_listview,
			layout2_listview, layout3_listview, layout4_listview,
			layout5_listview, layout0, layout1, layout2, layout3, layout4,
			layout5, layout6, layout6_listview;

	/**
	 * Name and balance text for cards 0 to 5, filled from each card's detail table.
	 */
	private TextView txt_name0, txt_name1, txt_name2, txt_name3, txt_name4,
			txt_name5, txt_name6;
	private TextView txt_bal0, txt_bal1, txt_bal2, txt_bal3, txt_bal4, txt_bal5,
			txt_bal6;

	/**
	 * Database helper built with this activity when the activity is constructed. Both the UI
	 * thread and TransactionAsyncTask's background thread use it.
	 */
	DatabaseHandler db = new DatabaseHandler(this);

	/**
	 * inN, mxfN, dollarSignN, countdefaultN and countCostN are the captions and values on card N's
	 * summary panel. Each card's group gets black text on a green panel or white text on a red
	 * one, so all of them must be recoloured together.
	 */
	TextView in0, in1, in2, in3, in4, in5, mxf0, mxf1, mxf2, mxf3, mxf4, mxf5;
	TextView dollarSign0, dollarSign1, dollarSign2, dollarSign3, dollarSign4,
			dollarSign5;
	TextView countdefault, countdefault1, countdefault2, countdefault3,
			countdefault4, countdefault5;
	TextView countCost, countCost1, countCost2, countCost3, countCost4,
			countCost5;
	Button btn_defaultTrans0, btn_defaultTrans1, btn_defaultTrans2,
			btn_defaultTrans3, btn_defaultTrans4, btn_defaultTrans5, btn_login;
	Switch btn_switch;
	RelativeLayout rl1, rl2, rl3, rl4, rl5, rl6, layout_defaultfare_available,
			layout_no_defaultfare;
	TextView txt_cardnum, txt_cardname, txt_statementbalance;

	// Main Activity Variables
	Intent intent;
	PendingIntent pendingintent;
	TimePicker myTimePicker;
	TimePickerDialog timePickerDialog;
	/**
	 * Start page that OpalBackgroundProcessing fetches to read the login form before posting the
	 * credentials.
	 */
	String opalUrl = "https://www.opal.com.au";
	ProgressBar processCircle;
	ConnectionDetector cd;
	Boolean isNetworkAvailable = false;
	/**
	 * Login reply. OpalBackgroundProcessing writes it on the background thread and reads it again
	 * in onPostExecute; it is null after a failed request.
	 */
	String response;
	String enteredName, enteredPassword;
	/**
	 * Card0 to Card4 are card names read from the database after a fetch and used in each card's
	 * notification text. LOG holds the log text offered for mailing.
	 */
	String Card0, Card1, Card2, Card3, Card4, LOG;
	AlertDialog dialog;

	// //////// ALL Default Fare ///////////////
	private DefaultFare_CustomListView dfadapter0, dfadapter1, dfadapter2,
			dfadapter3, dfadapter4, dfadapter5, dfadapter6;

	/**
	 * Builds the dashboard in a fixed order. It first checks the update service, which may close
	 * the activity, then binds every row view and mails a pending log. It then checks the session,
	 * starts a first fetch when card 0 has no fares, draws the rows from the database, records a
	 * baseline for default fares, and schedules the daily check if none was chosen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes ahead of
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_default_transaction);
        System.out.println("CHECK SERVICE ABOVE");
        // If the update service is running, this shows a notice and finishes. finish only
        // schedules the close, so the rest of onCreate still runs.
        checkService();
        System.out.println("CHECK SERVICE Below");
		References_MainActivity obj_refMain = new References_MainActivity(this);
		// Installs the custom action bar. Its img_more and img_refresh views get this activity as
		// their listener near the end of onCreate.
		obj_refMain.setCustomActionbar_default_all_activity();

        System.out.println("OUT OF LOG");
		// Views are looked up by id once, here. Later drawing code, including the background
		// task's onPostExecute, assumes these fields are set, so no drawing may happen before this
		// block.
		countdefault = (TextView) findViewById(R.id.txt_alldefault_result_countdefaultfare);
		countdefault1 = (TextView) findViewById(R.id.txt_alldefault_result_countdefaultfare1);
		countdefault2 = (TextView) findViewById(R.id.txt_alldefault_result_countdefaultfare2);
		countdefault3 = (TextView) findViewById(R.id.txt_alldefault_result_countdefaultfare3);
		countdefault4 = (TextView) findViewById(R.id.txt_alldefault_result_countdefaultfare4);
		countdefault5 = (TextView) findViewById(R.id.txt_alldefault_result_countdefaultfare5);

		countCost = (TextView) findViewById(R.id.txt_alldefault_result_totalcost);
		countCost1 = (TextView) findViewById(R.id.txt_alldefault_result_totalcost1);
		countCost2 = (TextView) findViewById(R.id.txt_alldefault_result_totalcost2);
		countCost3 = (TextView) findViewById(R.id.txt_alldefault_result_totalcost3);
		countCost4 = (TextView) findViewById(R.id.txt_alldefault_result_totalcost4);
		countCost5 = (TextView) findViewById(R.id.txt_alldefault_result_totalcost5);

		dollarSign0 = (TextView) findViewById(R.id.txt_alldefault__dollar);
		dollarSign1 = (TextView) findViewById(R.id.txt_alldefault_dollar1);
		dollarSign2 = (TextView) findViewById(R.id.txt_alldefault_dollar2);
		dollarSign3 = (TextView) findViewById(R.id.txt_alldefault_dollar3);
		dollarSign4 = (TextView) findViewById(R.id.txt_alldefault_dollar4);
		dollarSign5 = (TextView) findViewById(R.id.txt_alldefault_dollar5);

		in0 = (TextView) findViewById(R.id.txt_alldefault_countdefaultfare);
		in1 = (TextView) findViewById(R.id.txt_alldefault_countdefaultfare1);
		in2 = (TextView) findViewById(R.id.txt_alldefault_countdefaultfare2);
		in3 = (TextView) findViewById(R.id.txt_alldefault_countdefaultfare3);
		in4 = (TextView) findViewById(R.id.txt_alldefault_countdefaultfare4);
		in5 = (TextView) findViewById(R.id.txt_alldefault_countdefaultfare5);

		mxf0 = (TextView) findViewById(R.id.txt_alldefault_totalcost);
		mxf1 = (TextView) findViewById(R.id.txt_alldefault_totalcost1);
		mxf2 = (TextView) findViewById(R.id.txt_alldefault_totalcost2);
		mxf3 = (TextView) findViewById(R.id.txt_alldefault_totalcost3);
		mxf4 = (TextView) findViewById(R.id.txt_alldefault_totalcost4);
		mxf5 = (TextView) findViewById(R.id.txt_alldefault_totalcost5);

		// rl1 to rl6 refer to the summary panels of cards 0 to 5; the numbering of the field names
		// is one higher than the card.
		rl1 = (RelativeLayout) findViewById(R.id.layout_alldefault_listview0);
		rl2 = (RelativeLayout) findViewById(R.id.layout_alldefault_listview1);
		rl3 = (RelativeLayout) findViewById(R.id.layout_alldefault_listview2);
		rl4 = (RelativeLayout) findViewById(R.id.layout_alldefault_listview3);
		rl5 = (RelativeLayout) findViewById(R.id.layout_alldefault_listview4);
		rl6 = (RelativeLayout) findViewById(R.id.layout_alldefault_listview5);

		// A tap on a summary panel opens that card's default-fare view. onClick ignores the tap
		// when the card has no default fares.
		rl1.setOnClickListener(this);
		rl2.setOnClickListener(this);
		rl3.setOnClickListener(this);
		rl4.setOnClickListener(this);
		rl5.setOnClickListener(this);
		rl6.setOnClickListener(this);

		layout0 = (RelativeLayout) findViewById(R.id.layout_default0);
		layout1 = (RelativeLayout) findViewById(R.id.layout_default1);
		layout2 = (RelativeLayout) findViewById(R.id.layout_default2);
		layout3 = (RelativeLayout) findViewById(R.id.layout_default3);
		layout4 = (RelativeLayout) findViewById(R.id.layout_default4);
		layout5 = (RelativeLayout) findViewById(R.id.layout_default5);

		layout0_listview = (RelativeLayout) findViewById(R.id.layout_alldefault_listview0);
		layout1_listview = (RelativeLayout) findViewById(R.id.layout_alldefault_listview1);
		layout2_listview = (RelativeLayout) findViewById(R.id.layout_alldefault_listview2);
		layout3_listview = (RelativeLayout) findViewById(R.id.layout_alldefault_listview3);
		layout4_listview = (RelativeLayout) findViewById(R.id.layout_alldefault_listview4);
		layout5_listview = (RelativeLayout) findViewById(R.id.layout_alldefault_listview5);

		// Only six of the seven declared card buttons are looked up and given listeners.
		btn_alldefault_0 = (Button) findViewById(R.id.btn_alldefault_0);
		btn_alldefault_1 = (Button) findViewById(R.id.btn_alldefault_1);
		btn_alldefault_2 = (Button) findViewById(R.id.btn_alldefault_2);
		btn_alldefault_3 = (Button) findViewById(R.id.btn_alldefault_3);
		btn_alldefault_4 = (Button) findViewById(R.id.btn_alldefault_4);
		btn_alldefault_5 = (Button) findViewById(R.id.btn_alldefault_5);

		// Every card button opens MainActivity for its row, whatever the colour of the panel.
		btn_alldefault_0.setOnClickListener(this);
		btn_alldefault_1.setOnClickListener(this);
		btn_alldefault_2.setOnClickListener(this);
		btn_alldefault_3.setOnClickListener(this);
		btn_alldefault_4.setOnClickListener(this);
		btn_alldefault_5.setOnClickListener(this);

		txt_name0 = (TextView) findViewById(R.id.txt_alldefault_name0);
		txt_name1 = (TextView) findViewById(R.id.txt_alldefault_name1);
		txt_name2 = (TextView) findViewById(R.id.txt_alldefault_name2);
		txt_name3 = (TextView) findViewById(R.id.txt_alldefault_name3);
		txt_name4 = (TextView) findViewById(R.id.txt_alldefault_name4);
		txt_name5 = (TextView) findViewById(R.id.txt_alldefault_name5);

		txt_bal0 = (TextView) findViewById(R.id.txt_alldefault_balance0);
		txt_bal1 = (TextView) findViewById(R.id.txt_alldefault_balance1);
		txt_bal2 = (TextView) findViewById(R.id.txt_alldefault_balance2);
		txt_bal3 = (TextView) findViewById(R.id.txt_alldefault_balance3);
		txt_bal4 = (TextView) findViewById(R.id.txt_alldefault_balance4);
		txt_bal5 = (TextView) findViewById(R.id.txt_alldefault_balance5);

		// Prefs must be assigned before SaveDefaultFare and CheckUpdateTimeExists run further
		// down.
		Prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		Prefs.edit().putString("Two", "Two").commit();
		// A stored log is handled once. When it begins with The, it is offered as the body of a
		// support e-mail. In every case the key is then overwritten with novalue, which does not
		// begin with The, so the next launch mails nothing.
		if (Prefs.getString("Log", null) != null) {
			String LogFromPrefs = Prefs.getString("Log", null);
			System.out.println("LOG TEST" + LogFromPrefs.substring(0, 2));
			System.out.println("LOG TEST"
					+ LogFromPrefs.substring(0, 2).equals("The"));
			if (LogFromPrefs.substring(0, 3).equals("The")) {
				LOG = Prefs.getString("Log", null);
                System.out.println("IN OF LOG");
				String[] TO = { "support@rallanor.example" };
				System.out.println("LOG" + LOG);
				// ACTION_SEND lets the user pick a mail app; the address array goes in EXTRA_EMAIL
				// and the log text in EXTRA_TEXT.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Opal Refund Support");
				emailIntent.setType("plain/text");
				emailIntent.putExtra(Intent.EXTRA_TEXT, LOG);
				startActivity(emailIntent);
			}
			Prefs.edit().putString("Log", "novalue").commit();
		}

		// The session is built from the application context, so it outlives this activity; the
		// activity itself is handed to checkLogin for acting on the screen.
		session = new SessionManager(getApplicationContext());
		session.checkLogin(this);
        System.out.println("CHECK FIRST LAUNCH ABOVE ");
        System.out.println("CHECK FIRST"+db.getFareUser0().size());
		// May start TransactionAsyncTask when a user is stored but card 0 has no fare rows. The
		// task runs asynchronously, so the drawing below first shows whatever the database already
		// holds.
		CheckDBExists();
        System.out.println("CHECK FIRST LAUNCH BELOW ");

		db.getReadableDatabase();
		db.getWritableDatabase();

		// The order matters. The in-memory lists are filled first, then setDatafromDB draws the
		// rows. SaveDefaultFare then records each card's first default fare as the baseline that a
		// later fetch compares against before notifying.
		getUserOptionsContentsFromDB();
		setDatafromDB();
		SaveDefaultFare();

		// The more and refresh icons both go to onClick, which tells them apart by view id.
		obj_refMain.img_more.setOnClickListener(this);
		obj_refMain.img_refresh.setOnClickListener(this);

		txt_cardnum = (TextView) findViewById(R.id.txt_result_cardnumber);
		txt_cardname = (TextView) findViewById(R.id.txt_result_cardname);
		txt_statementbalance = (TextView) findViewById(R.id.txt_result_balance);

		// Schedules the 15:00 daily check only when no time has been chosen in the time picker.
		CheckUpdateTimeExists();
	}

	/**
	 * Schedules the daily check for 15:00 local time. For example, at 16:30 the first alarm falls
	 * tomorrow at 15:00, while at 09:00 it falls today at 15:00. setAlarm then repeats it every
	 * day from that first trigger.
	 */
	public void startAt15(){

        Calendar calNow = Calendar.getInstance();
        Calendar calSet = (Calendar) calNow.clone();
        calSet.set(Calendar.HOUR_OF_DAY, 15);
        calSet.set(Calendar.MINUTE, 00);
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);
        // compareTo returning zero also counts as passed, so exactly 15:00:00.000 moves to
        // tomorrow and no alarm is set for the current instant.
        if (calSet.compareTo(calNow) <= 0) {
            //Today Set time passed, count to tomorrow
            calSet.add(Calendar.DATE, 1);
        }
        setAlarm(calSet);

    }
	/**
	 * Repeats the service check on every return to the activity, not only on creation, so the
	 * dashboard closes whenever the update service is active.
	 */
	protected void onResume() {
        checkService();
		super.onResume();
	}

    /**
     * Shows the processing notice and closes the activity while the service checked by
     * isMyServiceRunning is running; otherwise it does nothing.
     */
    public void checkService(){
        if (isMyServiceRunning()) {
            Toast.makeText(getApplicationContext(),
                    "Background processing for alerting started. This will take 40 Seconds",
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

	/**
	 * Starts the first fetch for a stored user whose card 0 has no fare rows. If the update
	 * service is running, the activity closes instead. With no stored name, nothing happens.
	 */
	private void CheckDBExists() {
		db.getReadableDatabase();
		db.getWritableDatabase();

		// The name comes from the session. null means nobody has logged in, so no fetch is tried.
		HashMap<String, String> user = session.getUserDetails();
		String name = user.get("name");

		if (name != null) {
			if (db.getFareUser0().size() == 0) {
				if (isMyServiceRunning()) {
					finish();
				} else {
					new TransactionAsyncTask().execute("0");
				}
			}
		}
	}

	/**
	 * Draws the card rows from stored data, without using the network. The number of active card
	 * index rows picks one of five branches. Each branch shows rows 0 to n-1 and fills each with
	 * the card's name, balance, default-fare count and summed cost. With zero rows, a null list or
	 * more than five rows, no branch matches and nothing is drawn.
	 */
	private void setDatafromDB() {

		db.getReadableDatabase();
		db.getWritableDatabase();
		// usersSummary is rebuilt from userSummarylist, so getUserOptionsContentsFromDB must run
		// first for the array to hold anything.
		usersSummary = new String[userSummarylist.size()];
		usersSummary = userSummarylist.toArray(usersSummary);

		// This local list named UserIndex hides the String field of the same name for the rest of
		// the method.
		List<DefaultFare_Bean> UserIndex = db.getActiveUserIndex();
		System.out.println("DEFAULT FARE USER SIZE"
				+ db.getDefaultFareUser0().size());

		if (UserIndex != null) {
			if (UserIndex.size() != 0) {
				// One card: only row 0 is shown, and it is turned green when card 0 has no default
				// fares.
				if (UserIndex.size() == 1) {
					layout0.setVisibility(View.VISIBLE);
					layout0_listview.setVisibility(View.VISIBLE);
					List<DefaultFare_Bean> cd = db.getcardDetail0();
					// If the detail table holds several rows, each pass overwrites the text views,
					// so the last row's name and balance are the ones shown.
					for (DefaultFare_Bean cn : cd) {
						System.out.println("CARDDETAIL" + cn.getCardNum());
						txt_name0.setText(cn.getCardName());
						txt_bal0.setText(cn.getCardBalance());
					}
					// The count shown is the size of card 0's default-fare list, written as a
					// decimal string; a card with none shows 0.
					countdefault
							.setText(String.valueOf(db.getDefaultFareUser0()
									.size()));
					System.out.println("DEFAULT FARE USER SIZE"
							+ db.getDefaultFareUser0().size());
					if (db.getDefaultFareUser0().size() == 0) {
						layout0_listview.setBackgroundColor(Color.GREEN);
						countCost.setTextColor(Color.BLACK);
						countdefault.setTextColor(Color.BLACK);
						dollarSign0.setTextColor(Color.BLACK);
						in0.setTextColor(Color.BLACK);
						mxf0.setTextColor(Color.BLACK);
					}

					List<DefaultFare_Bean> defaultcost0 = db
							.getDefaultFareUser0();

					ArrayList<String> amounts = new ArrayList<String>();
					for (DefaultFare_Bean dc0 : defaultcost0) {
						amounts.add(dc0.get_amount());

					}
					// COUNT TOTAL COST IN DEFAULT FARE
					float cost = 0;
					// Sums the default fares after removing every $ sign. For example, $4.00 and
					// $2.50 parse to 4.0 and 2.5, and the panel shows 6.5. An empty list shows
					// 0.0. An amount that is still not a number after stripping throws
					// NumberFormatException out of this method.
					for (int i = 0; i < amounts.size(); i++) {
						String allDefaultCost = amounts.get(i);
						String dollar0 = allDefaultCost.replace("$", "");
						float amt0 = Float.parseFloat(dollar0);
						cost = cost + amt0;
					}
					System.out.println("COST IS");

					System.out.println("COST IS" + String.valueOf(cost));
					System.out.println("COST IS" + cost);
					countCost.setText(String.valueOf(cost));
				}
				// Two cards: rows 0 and 1 are drawn in the same way. Each row gets a green panel
				// with black text when its card has no default fares, and a red panel with white
				// text otherwise.
				if (UserIndex.size() == 2) {
					layout0.setVisibility(View.VISIBLE);
					layout0_listview.setVisibility(View.VISIBLE);
					layout1.setVisibility(View.VISIBLE);
					layout1_listview.setVisibility(View.VISIBLE);
					List<DefaultFare_Bean> cd = db.getcardDetail0();
					for (DefaultFare_Bean cn : cd) {
						System.out.println("CARD in if set 0" + cn.getCardName());
						System.out.println("CARD in if set 0"
								+ cn.getCardBalance());

						txt_name0.setText(cn.getCardName());
						txt_bal0.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser0().size() == 0) {
						layout0_listview.setBackgroundColor(Color.GREEN);
						countCost.setTextColor(Color.BLACK);
						countdefault.setTextColor(Color.BLACK);
						dollarSign0.setTextColor(Color.BLACK);
						in0.setTextColor(Color.BLACK);
						mxf0.setTextColor(Color.BLACK);
					} else {
						layout0_listview.setBackgroundColor(Color.RED);
						countCost.setTextColor(Color.WHITE);
						countdefault.setTextColor(Color.WHITE);
						dollarSign0.setTextColor(Color.WHITE);
						in0.setTextColor(Color.WHITE);
						mxf0.setTextColor(Color.WHITE);
					}
					// Card 0's default-fare list is queried again for the count and again for the
					// total; each call reads the table anew.
					countdefault
							.setText(String.valueOf(db.getDefaultFareUser0()
									.size()));

					List<DefaultFare_Bean> defaultcost0 = db
							.getDefaultFareUser0();
					ArrayList<String> amounts0 = new ArrayList<String>();
					for (DefaultFare_Bean dc0 : defaultcost0) {
						amounts0.add(dc0.get_amount());
					}
					// The sum is a float, so the shown total is String.valueOf of that float. For
					// example, one fare of $3.00 shows as 3.0, not 3.00.
					float cost0 = 0, amt0;
					for (int i = 0; i < amounts0.size(); i++) {
						String allDefaultCost0 = amounts0.get(i);
						String dollar0 = allDefaultCost0.replace("$", "");
						amt0 = Float.parseFloat(dollar0);
						cost0 = cost0 + amt0;
					}
					countCost.setText(String.valueOf(cost0));
					// Row 1 reads only the tables with suffix 1, so the row number and the table
					// suffix must stay in step whenever a row is added or moved.
					List<DefaultFare_Bean> cd1 = db.getcardDetail1();
					for (DefaultFare_Bean cn : cd1) {
						System.out.println("CARD in if set 0" + cn.getCardName());
						System.out.println("CARD in if set 0"
								+ cn.getCardBalance());

						txt_name1.setText(cn.getCardName());
						txt_bal1.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser1().size() == 0) {
						layout1_listview.setBackgroundColor(Color.GREEN);
						countCost1.setTextColor(Color.BLACK);
						countdefault1.setTextColor(Color.BLACK);
						dollarSign1.setTextColor(Color.BLACK);
						in1.setTextColor(Color.BLACK);
						mxf1.setTextColor(Color.BLACK);
					} else {
						layout1_listview.setBackgroundColor(Color.RED);
						countCost1.setTextColor(Color.WHITE);
						countdefault1.setTextColor(Color.WHITE);
						dollarSign1.setTextColor(Color.WHITE);
						in1.setTextColor(Color.WHITE);
						mxf1.setTextColor(Color.WHITE);
					}
					countdefault1
							.setText(String.valueOf(db.getDefaultFareUser1()
									.size()));
					List<DefaultFare_Bean> defaultcost1 = db
							.getDefaultFareUser1();
					ArrayList<String> amounts1 = new ArrayList<String>();
					for (DefaultFare_Bean dc1 : defaultcost1) {
						amounts1.add(dc1.get_amount());
					}
					float cost1 = 0, amt1;
					for (int i = 0; i < amounts1.size(); i++) {
						String allDefaultCost1 = amounts1.get(i);
						String dollar1 = allDefaultCost1.replace("$", "");
						amt1 = Float.parseFloat(dollar1);
						cost1 = cost1 + amt1;
					}
					countCost1.setText(String.valueOf(cost1));
				} //end of size 2
				// Three cards: the same per-row steps repeat for rows 0, 1 and 2. The size checks
				// are separate if statements, but only one can match a given size.
				if (UserIndex.size() == 3) {
					layout0.setVisibility(View.VISIBLE);
					layout0_listview.setVisibility(View.VISIBLE);
					layout1.setVisibility(View.VISIBLE);
					layout1_listview.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.VISIBLE);
					layout2_listview.setVisibility(View.VISIBLE);

					List<DefaultFare_Bean> cd = db.getcardDetail0();
					for (DefaultFare_Bean cn : cd) {
						System.out.println("CARD in if set 0" + cn.getCardName());
						System.out.println("CARD in if set 0"
								+ cn.getCardBalance());

						txt_name0.setText(cn.getCardName());
						txt_bal0.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser0().size() == 0) {
						layout0_listview.setBackgroundColor(Color.GREEN);
						countCost.setTextColor(Color.BLACK);
						countdefault.setTextColor(Color.BLACK);
						dollarSign0.setTextColor(Color.BLACK);
						in0.setTextColor(Color.BLACK);
						mxf0.setTextColor(Color.BLACK);
					} else {
						layout0_listview.setBackgroundColor(Color.RED);
						countCost.setTextColor(Color.WHITE);
						countdefault.setTextColor(Color.WHITE);
						dollarSign0.setTextColor(Color.WHITE);
						in0.setTextColor(Color.WHITE);
						mxf0.setTextColor(Color.WHITE);
					}
					countdefault
							.setText(String.valueOf(db.getDefaultFareUser0()
									.size()));

					List<DefaultFare_Bean> defaultcost0 = db
							.getDefaultFareUser0();
					ArrayList<String> amounts0 = new ArrayList<String>();
					for (DefaultFare_Bean dc0 : defaultcost0) {
						amounts0.add(dc0.get_amount());
					}
					float cost0 = 0, amt0 = 0;
					for (int i = 0; i < amounts0.size(); i++) {
						String allDefaultCost0 = amounts0.get(i);
						String dollar0 = allDefaultCost0.replace("$", "");
						amt0 = Float.parseFloat(dollar0);
						cost0 = cost0 + amt0;
					}
					countCost.setText(String.valueOf(cost0));

					List<DefaultFare_Bean> cd1 = db.getcardDetail1();
					for (DefaultFare_Bean cn : cd1) {
						System.out.println("CARD in if set 0" + cn.getCardName());
						System.out.println("CARD in if set 0"
								+ cn.getCardBalance());

						txt_name1.setText(cn.getCardName());
						txt_bal1.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser1().size() == 0) {
						layout1_listview.setBackgroundColor(Color.GREEN);
						countCost1.setTextColor(Color.BLACK);
						countdefault1.setTextColor(Color.BLACK);
						dollarSign1.setTextColor(Color.BLACK);
						in1.setTextColor(Color.BLACK);
						mxf1.setTextColor(Color.BLACK);
					} else {
						layout1_listview.setBackgroundColor(Color.RED);
						countCost1.setTextColor(Color.WHITE);
						countdefault1.setTextColor(Color.WHITE);
						dollarSign1.setTextColor(Color.WHITE);
						in1.setTextColor(Color.WHITE);
						mxf1.setTextColor(Color.WHITE);
					}
					countdefault1
							.setText(String.valueOf(db.getDefaultFareUser1()
									.size()));
					List<DefaultFare_Bean> defaultcost1 = db
							.getDefaultFareUser1();
					ArrayList<String> amounts1 = new ArrayList<String>();
					for (DefaultFare_Bean dc1 : defaultcost1) {
						amounts1.add(dc1.get_amount());
					}
					float cost1 = 0, amt1 = 0;
					for (int i = 0; i < amounts1.size(); i++) {
						String allDefaultCost1 = amounts1.get(i);
						String dollar1 = allDefaultCost1.replace("$", "");
						amt1 = Float.parseFloat(dollar1);
						cost1 = cost1 + amt1;
					}
					countCost1.setText(String.valueOf(cost1));

					// Row 2 takes its name, balance, count and total from the tables with suffix
					// 2.
					List<DefaultFare_Bean> cd2 = db.getcardDetail2();
					for (DefaultFare_Bean cn : cd2) {
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardNum());
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardBalance());

						txt_name2.setText(cn.getCardName());
						txt_bal2.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser2().size() == 0) {
						layout2_listview.setBackgroundColor(Color.GREEN);
						countCost2.setTextColor(Color.BLACK);
						countdefault2.setTextColor(Color.BLACK);
						dollarSign2.setTextColor(Color.BLACK);
						in2.setTextColor(Color.BLACK);
						mxf2.setTextColor(Color.BLACK);
					} else {
						layout2_listview.setBackgroundColor(Color.RED);
						countCost2.setTextColor(Color.WHITE);
						countdefault2.setTextColor(Color.WHITE);
						dollarSign2.setTextColor(Color.WHITE);
						in2.setTextColor(Color.WHITE);
						mxf2.setTextColor(Color.WHITE);
					}
					countdefault2
							.setText(String.valueOf(db.getDefaultFareUser2()
									.size()));
					List<DefaultFare_Bean> defaultcost2 = db
							.getDefaultFareUser2();
					ArrayList<String> amounts2 = new ArrayList<String>();
					for (DefaultFare_Bean dc2 : defaultcost2) {
						amounts2.add(dc2.get_amount());
					}
					float cost2 = 0, amt2;
					for (int i = 0; i < amounts2.size(); i++) {
						String allDefaultCost2 = amounts2.get(i);
						String dollar2 = allDefaultCost2.replace("$", "");
						amt2 = Float.parseFloat(dollar2);
						cost2 = cost2 + amt2;
					}
					countCost2.setText(String.valueOf(cost2));

				} // end of size 3
				// Four cards: rows 0 to 3 are shown, and row 3 uses the tables with suffix 3.
				if (UserIndex.size() == 4) {
					layout0.setVisibility(View.VISIBLE);
					layout0_listview.setVisibility(View.VISIBLE);
					layout1.setVisibility(View.VISIBLE);
					layout1_listview.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.VISIBLE);
					layout2_listview.setVisibility(View.VISIBLE);
					layout3.setVisibility(View.VISIBLE);
					layout3_listview.setVisibility(View.VISIBLE);

					List<DefaultFare_Bean> cd = db.getcardDetail0();
					for (DefaultFare_Bean cn : cd) {
						System.out.println("CARD in if set 0" + cn.getCardName());
						System.out.println("CARD in if set 0"
								+ cn.getCardBalance());

						txt_name0.setText(cn.getCardName());
						txt_bal0.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser0().size() == 0) {
						layout0_listview.setBackgroundColor(Color.GREEN);
						countCost.setTextColor(Color.BLACK);
						countdefault.setTextColor(Color.BLACK);
						dollarSign0.setTextColor(Color.BLACK);
						in0.setTextColor(Color.BLACK);
						mxf0.setTextColor(Color.BLACK);
					} else {
						layout0_listview.setBackgroundColor(Color.RED);
						countCost.setTextColor(Color.WHITE);
						countdefault.setTextColor(Color.WHITE);
						dollarSign0.setTextColor(Color.WHITE);
						in0.setTextColor(Color.WHITE);
						mxf0.setTextColor(Color.WHITE);
					}
					countdefault
							.setText(String.valueOf(db.getDefaultFareUser0()
									.size()));

					List<DefaultFare_Bean> defaultcost0 = db
							.getDefaultFareUser0();
					ArrayList<String> amounts0 = new ArrayList<String>();
					for (DefaultFare_Bean dc0 : defaultcost0) {
						amounts0.add(dc0.get_amount());
					}
					float cost0 = 0, amt0 = 0;
					for (int i = 0; i < amounts0.size(); i++) {
						String allDefaultCost0 = amounts0.get(i);
						String dollar0 = allDefaultCost0.replace("$", "");
						amt0 = Float.parseFloat(dollar0);
						cost0 = cost0 + amt0;
					}
					countCost.setText(String.valueOf(cost0));

					List<DefaultFare_Bean> cd1 = db.getcardDetail1();
					for (DefaultFare_Bean cn : cd1) {
						System.out.println("CARD in if set 0" + cn.getCardName());
						System.out.println("CARD in if set 0"
								+ cn.getCardBalance());

						txt_name1.setText(cn.getCardName());
						txt_bal1.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser1().size() == 0) {
						layout1_listview.setBackgroundColor(Color.GREEN);
						countCost1.setTextColor(Color.BLACK);
						countdefault1.setTextColor(Color.BLACK);
						dollarSign1.setTextColor(Color.BLACK);
						in1.setTextColor(Color.BLACK);
						mxf1.setTextColor(Color.BLACK);
					} else {
						layout1_listview.setBackgroundColor(Color.RED);
						countCost1.setTextColor(Color.WHITE);
						countdefault1.setTextColor(Color.WHITE);
						dollarSign1.setTextColor(Color.WHITE);
						in1.setTextColor(Color.WHITE);
						mxf1.setTextColor(Color.WHITE);
					}
					countdefault1
							.setText(String.valueOf(db.getDefaultFareUser1()
									.size()));
					List<DefaultFare_Bean> defaultcost1 = db
							.getDefaultFareUser1();
					ArrayList<String> amounts1 = new ArrayList<String>();
					for (DefaultFare_Bean dc1 : defaultcost1) {
						amounts1.add(dc1.get_amount());
					}
					float cost1 = 0, amt1 = 0;
					for (int i = 0; i < amounts1.size(); i++) {
						String allDefaultCost1 = amounts1.get(i);
						String dollar1 = allDefaultCost1.replace("$", "");
						amt1 = Float.parseFloat(dollar1);
						cost1 = cost1 + amt1;
					}
					countCost1.setText(String.valueOf(cost1));

					List<DefaultFare_Bean> cd2 = db.getcardDetail2();
					for (DefaultFare_Bean cn : cd2) {
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardNum());
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardBalance());

						txt_name2.setText(cn.getCardName());
						txt_bal2.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser2().size() == 0) {
						layout2_listview.setBackgroundColor(Color.GREEN);
						countCost2.setTextColor(Color.BLACK);
						countdefault2.setTextColor(Color.BLACK);
						dollarSign2.setTextColor(Color.BLACK);
						in2.setTextColor(Color.BLACK);
						mxf2.setTextColor(Color.BLACK);
					} else {
						layout2_listview.setBackgroundColor(Color.RED);
						countCost2.setTextColor(Color.WHITE);
						countdefault2.setTextColor(Color.WHITE);
						dollarSign2.setTextColor(Color.WHITE);
						in2.setTextColor(Color.WHITE);
						mxf2.setTextColor(Color.WHITE);
					}
					countdefault2
							.setText(String.valueOf(db.getDefaultFareUser2()
									.size()));
					List<DefaultFare_Bean> defaultcost2 = db
							.getDefaultFareUser2();
					ArrayList<String> amounts2 = new ArrayList<String>();
					for (DefaultFare_Bean dc2 : defaultcost2) {
						amounts2.add(dc2.get_amount());
					}
					float cost2 = 0, amt2 = 0;
					for (int i = 0; i < amounts2.size(); i++) {
						String allDefaultCost2 = amounts2.get(i);
						String dollar2 = allDefaultCost2.replace("$", "");
						amt2 = Float.parseFloat(dollar2);
						cost2 = cost2 + amt2;
					}
					countCost2.setText(String.valueOf(cost2));

					// Row 3's detail loop, like the others, leaves the last detail row's name and
					// balance in the text views.
					List<DefaultFare_Bean> cd3 = db.getcardDetail3();
					for (DefaultFare_Bean cn : cd3) {
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardNum());
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardBalance());

						txt_name3.setText(cn.getCardName());
						txt_bal3.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser3().size() == 0) {
						layout3_listview.setBackgroundColor(Color.GREEN);
						countCost3.setTextColor(Color.BLACK);
						countdefault3.setTextColor(Color.BLACK);
						dollarSign3.setTextColor(Color.BLACK);
						in3.setTextColor(Color.BLACK);
						mxf3.setTextColor(Color.BLACK);
					} else {
						layout3_listview.setBackgroundColor(Color.RED);
						countCost3.setTextColor(Color.WHITE);
						countdefault3.setTextColor(Color.WHITE);
						dollarSign3.setTextColor(Color.WHITE);
						in3.setTextColor(Color.WHITE);
						mxf3.setTextColor(Color.WHITE);
					}
					countdefault3
							.setText(String.valueOf(db.getDefaultFareUser3()
									.size()));
					List<DefaultFare_Bean> defaultcost3 = db
							.getDefaultFareUser3();
					ArrayList<String> amounts3 = new ArrayList<String>();
					for (DefaultFare_Bean dc3 : defaultcost3) {
						amounts3.add(dc3.get_amount());
					}
					float cost3 = 0, amt3;
					for (int i = 0; i < amounts3.size(); i++) {
						String allDefaultCost3 = amounts3.get(i);
						String dollar3 = allDefaultCost3.replace("$", "");
						amt3 = Float.parseFloat(dollar3);
						cost3 = cost3 + amt3;
					}
					countCost3.setText(String.valueOf(cost3));

				} // end of size 4
				// Five cards is the largest count this method draws; rows 0 to 4 become visible.
				if (UserIndex.size() == 5) {
					layout0.setVisibility(View.VISIBLE);
					layout0_listview.setVisibility(View.VISIBLE);
					layout1.setVisibility(View.VISIBLE);
					layout1_listview.setVisibility(View.VISIBLE);
					layout2.setVisibility(View.VISIBLE);
					layout2_listview.setVisibility(View.VISIBLE);
					layout3.setVisibility(View.VISIBLE);
					layout3_listview.setVisibility(View.VISIBLE);
					layout4.setVisibility(View.VISIBLE);
					layout4_listview.setVisibility(View.VISIBLE);

					List<DefaultFare_Bean> cd = db.getcardDetail0();
					for (DefaultFare_Bean cn : cd) {
						System.out.println("CARD in if set 0" + cn.getCardName());
						System.out.println("CARD in if set 0"
								+ cn.getCardBalance());

						txt_name0.setText(cn.getCardName());
						txt_bal0.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser0().size() == 0) {
						layout0_listview.setBackgroundColor(Color.GREEN);
						countCost.setTextColor(Color.BLACK);
						countdefault.setTextColor(Color.BLACK);
						dollarSign0.setTextColor(Color.BLACK);
						in0.setTextColor(Color.BLACK);
						mxf0.setTextColor(Color.BLACK);
					} else {
						layout0_listview.setBackgroundColor(Color.RED);
						countCost.setTextColor(Color.WHITE);
						countdefault.setTextColor(Color.WHITE);
						dollarSign0.setTextColor(Color.WHITE);
						in0.setTextColor(Color.WHITE);
						mxf0.setTextColor(Color.WHITE);
					}
					countdefault
							.setText(String.valueOf(db.getDefaultFareUser0()
									.size()));

					List<DefaultFare_Bean> defaultcost0 = db
							.getDefaultFareUser0();
					ArrayList<String> amounts0 = new ArrayList<String>();
					for (DefaultFare_Bean dc0 : defaultcost0) {
						amounts0.add(dc0.get_amount());
					}
					float cost0 = 0, amt0 = 0;
					for (int i = 0; i < amounts0.size(); i++) {
						String allDefaultCost0 = amounts0.get(i);
						String dollar0 = allDefaultCost0.replace("$", "");
						amt0 = Float.parseFloat(dollar0);
						cost0 = cost0 + amt0;
					}
					countCost.setText(String.valueOf(cost0));

					List<DefaultFare_Bean> cd1 = db.getcardDetail1();
					for (DefaultFare_Bean cn : cd1) {
						System.out.println("CARD in if set 0" + cn.getCardName());
						System.out.println("CARD in if set 0"
								+ cn.getCardBalance());

						txt_name1.setText(cn.getCardName());
						txt_bal1.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser1().size() == 0) {
						layout1_listview.setBackgroundColor(Color.GREEN);
						countCost1.setTextColor(Color.BLACK);
						countdefault1.setTextColor(Color.BLACK);
						dollarSign1.setTextColor(Color.BLACK);
						in1.setTextColor(Color.BLACK);
						mxf1.setTextColor(Color.BLACK);
					} else {
						layout1_listview.setBackgroundColor(Color.RED);
						countCost1.setTextColor(Color.WHITE);
						countdefault1.setTextColor(Color.WHITE);
						dollarSign1.setTextColor(Color.WHITE);
						in1.setTextColor(Color.WHITE);
						mxf1.setTextColor(Color.WHITE);
					}
					countdefault1
							.setText(String.valueOf(db.getDefaultFareUser1()
									.size()));
					List<DefaultFare_Bean> defaultcost1 = db
							.getDefaultFareUser1();
					ArrayList<String> amounts1 = new ArrayList<String>();
					for (DefaultFare_Bean dc1 : defaultcost1) {
						amounts1.add(dc1.get_amount());
					}
					float cost1 = 0, amt1 = 0;
					for (int i = 0; i < amounts1.size(); i++) {
						String allDefaultCost1 = amounts1.get(i);
						String dollar1 = allDefaultCost1.replace("$", "");
						amt1 = Float.parseFloat(dollar1);
						cost1 = cost1 + amt1;
					}
					countCost1.setText(String.valueOf(cost1));

					List<DefaultFare_Bean> cd2 = db.getcardDetail2();
					for (DefaultFare_Bean cn : cd2) {
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardNum());
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardBalance());

						txt_name2.setText(cn.getCardName());
						txt_bal2.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser2().size() == 0) {
						layout2_listview.setBackgroundColor(Color.GREEN);
						countCost2.setTextColor(Color.BLACK);
						countdefault2.setTextColor(Color.BLACK);
						dollarSign2.setTextColor(Color.BLACK);
						in2.setTextColor(Color.BLACK);
						mxf2.setTextColor(Color.BLACK);
					} else {
						layout2_listview.setBackgroundColor(Color.RED);
						countCost2.setTextColor(Color.WHITE);
						countdefault2.setTextColor(Color.WHITE);
						dollarSign2.setTextColor(Color.WHITE);
						in2.setTextColor(Color.WHITE);
						mxf2.setTextColor(Color.WHITE);
					}
					countdefault2
							.setText(String.valueOf(db.getDefaultFareUser2()
									.size()));
					List<DefaultFare_Bean> defaultcost2 = db
							.getDefaultFareUser2();
					ArrayList<String> amounts2 = new ArrayList<String>();
					for (DefaultFare_Bean dc2 : defaultcost2) {
						amounts2.add(dc2.get_amount());
					}
					float cost2 = 0, amt2 = 0;
					for (int i = 0; i < amounts2.size(); i++) {
						String allDefaultCost2 = amounts2.get(i);
						String dollar2 = allDefaultCost2.replace("$", "");
						amt2 = Float.parseFloat(dollar2);
						cost2 = cost2 + amt2;
					}
					countCost2.setText(String.valueOf(cost2));

					List<DefaultFare_Bean> cd3 = db.getcardDetail3();
					for (DefaultFare_Bean cn : cd3) {
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardNum());
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardBalance());

						txt_name3.setText(cn.getCardName());
						txt_bal3.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser3().size() == 0) {
						layout3_listview.setBackgroundColor(Color.GREEN);
						countCost3.setTextColor(Color.BLACK);
						countdefault3.setTextColor(Color.BLACK);
						dollarSign3.setTextColor(Color.BLACK);
						in3.setTextColor(Color.BLACK);
						mxf3.setTextColor(Color.BLACK);
					} else {
						layout3_listview.setBackgroundColor(Color.RED);
						countCost3.setTextColor(Color.WHITE);
						countdefault3.setTextColor(Color.WHITE);
						dollarSign3.setTextColor(Color.WHITE);
						in3.setTextColor(Color.WHITE);
						mxf3.setTextColor(Color.WHITE);
					}
					countdefault3
							.setText(String.valueOf(db.getDefaultFareUser3()
									.size()));
					List<DefaultFare_Bean> defaultcost3 = db
							.getDefaultFareUser3();
					ArrayList<String> amounts3 = new ArrayList<String>();
					for (DefaultFare_Bean dc3 : defaultcost3) {
						amounts3.add(dc3.get_amount());
					}
					float cost3 = 0, amt3 = 0;
					for (int i = 0; i < amounts3.size(); i++) {
						String allDefaultCost3 = amounts3.get(i);
						String dollar3 = allDefaultCost3.replace("$", "");
						amt3 = Float.parseFloat(dollar3);
						cost3 = cost3 + amt3;
					}
					countCost3.setText(String.valueOf(cost3));

					// Row 4 is the last row filled; its values come from the tables with suffix 4.
					List<DefaultFare_Bean> cd4 = db.getcardDetail4();
					for (DefaultFare_Bean cn : cd4) {
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardNum());
						System.out.println("CARDDETAIL in Async 4"
								+ cn.getCardBalance());

						txt_name4.setText(cn.getCardName());
						txt_bal4.setText(cn.getCardBalance());
					}
					if (db.getDefaultFareUser4().size() == 0) {
						layout4_listview.setBackgroundColor(Color.GREEN);
						countCost4.setTextColor(Color.BLACK);
						countdefault4.setTextColor(Color.BLACK);
						dollarSign4.setTextColor(Color.BLACK);
						in4.setTextColor(Color.BLACK);
						mxf4.setTextColor(Color.BLACK);
					} else {
						layout4_listview.setBackgroundColor(Color.RED);
						countCost4.setTextColor(Color.WHITE);
						countdefault4.setTextColor(Color.WHITE);
						dollarSign4.setTextColor(Color.WHITE);
						in4.setTextColor(Color.WHITE);
						mxf4.setTextColor(Color.WHITE);
					}
					countdefault4
							.setText(String.valueOf(db.getDefaultFareUser4()
									.size()));
					List<DefaultFare_Bean> defaultcost4 = db
							.getDefaultFareUser4();
					ArrayList<String> amounts4 = new ArrayList<String>();
					for (DefaultFare_Bean dc4 : defaultcost4) {
						amounts4.add(dc4.get_amount());
					}
					float cost4 = 0, amt4;
					for (int i = 0; i < amounts4.size(); i++) {
						String allDefaultCost4 = amounts4.get(i);
						String dollar4 = allDefaultCost4.replace("$", "");
						amt4 = Float.parseFloat(dollar4);
						cost4 = cost4 + amt4;
					}
					countCost4.setText(String.valueOf(cost4));

				}// end of size 5
			}
		}
	}

	/**
	 * For cards 0 to 4, records the journey and date of the first default-fare row under
	 * DefaultJourneyN and DefaultDateN. A card with no default fares leaves its keys as they were,
	 * so an older value stays the baseline. The fetch task's onPostExecute compares these keys
	 * with the AsyncDefault keys to decide whether to notify.
	 */
	private void SaveDefaultFare() {
		// SAVING DEFAULT FARE FOR USER 0
		List<DefaultFare_Bean> defaultfare0 = db.getDefaultFareUser0();
		Iterator<DefaultFare_Bean> iterator = defaultfare0.iterator();
		// Only the first row is taken; which row comes first is decided by the query inside
		// DatabaseHandler.
		if (iterator.hasNext()) {
			DefaultFare_Bean cn = iterator.next();
			// Each key is written with its own commit, which writes to disk before returning. The
			// journey and date writes are two separate commits, not one update.
			Prefs.edit()
					.putString("DefaultJourney0", cn.get_journey())
					.commit();
			Prefs.edit().putString("DefaultDate0", cn.get_date())
					.commit();
		}
		// SAVING DEFAULT FARE FOR USER 1
		List<DefaultFare_Bean> defaultfare1 = db.getDefaultFareUser1();
		Iterator<DefaultFare_Bean> iterator1 = defaultfare1.iterator();
		if (iterator1.hasNext()) {
			DefaultFare_Bean cn1 = iterator1.next();
			Prefs.edit()
					.putString("DefaultJourney1", cn1.get_journey())
					.commit();
			Prefs.edit().putString("DefaultDate1", cn1.get_date())
					.commit();
		}

		// SAVING DEFAULT FARE FOR USER 2
		List<DefaultFare_Bean> defaultfare2 = db.getDefaultFareUser2();
		Iterator<DefaultFare_Bean> iterator2 = defaultfare2.iterator();
		if (iterator2.hasNext()) {
			DefaultFare_Bean cn2 = iterator2.next();
			Prefs.edit()
					.putString("DefaultJourney2", cn2.get_journey())
					.commit();
			Prefs.edit().putString("DefaultDate2", cn2.get_date())
					.commit();
		}

		// SAVING DEFAULT FARE FOR USER 3
		List<DefaultFare_Bean> defaultfare3 = db.getDefaultFareUser3();
		Iterator<DefaultFare_Bean> iterator3 = defaultfare3.iterator();
		if (iterator3.hasNext()) {
			DefaultFare_Bean cn3 = iterator3.next();
			Prefs.edit()
					.putString("DefaultJourney3", cn3.get_journey())
					.commit();
			Prefs.edit().putString("DefaultDate3", cn3.get_date())
					.commit();
		}

		// SAVING DEFAULT FARE FOR USER 4
		List<DefaultFare_Bean> defaultfare4 = db.getDefaultFareUser4();
		Iterator<DefaultFare_Bean> iterator4 = defaultfare4.iterator();
		if (iterator4.hasNext()) {
			DefaultFare_Bean cn4 = iterator4.next();
			Prefs.edit()
					.putString("DefaultJourney4", cn4.get_journey())
					.commit();
			Prefs.edit().putString("DefaultDate4", cn4.get_date())
					.commit();
		}
	}

	/**
	 * Fetches the first three activity pages of one card, given as its card index string, and
	 * parses them into the list fields of ref_parser. The text from all pages is joined before
	 * parsing, so entries from page 1 come first. The results overwrite those of the previous
	 * card. Any fetch or parse error passes to the caller.
	 */
	void getActiveCardTransactionData(String input) throws Exception {

		StringBuilder FORCOST = new StringBuilder();
		StringBuilder alldata = new StringBuilder();
		StringBuilder modeofTravel = new StringBuilder();

		String userOneurl;
		int i;
		// first three pages of the card's activity list
		for (i = 1; i < 4; i++) {
			// pageIndex runs through 1, 2 and 3. AMonth and AYear are sent with the same values
			// for every card.
			userOneurl = "https://www.opal.com.au/registered/opal-card-transactions/opal-card-activities-list?AMonth=-1&AYear=-4&cardIndex="
					+ input + "&pageIndex=" + i;
			String html = obj_helper.GetPageContent(userOneurl);
			String trans = obj_helper.getTransaction_Mode(html);
			// userName is reassigned on every page, so the name parsed from page 3 is the one
			// later stored with the card.
			ref_parser.userName = obj_helper.getUserNameFromUrlData(html);
			ref_parser.transactionData = obj_helper.getTransactionData(html);
			// The cost cells of each page are appended in page order and parsed once after the
			// loop.
			FORCOST.append(obj_helper.ParseCost(html));
			alldata.append(ref_parser.transactionData);
			modeofTravel.append(trans);
		}
		System.out.println("MODE OF TRAVEL IS " + modeofTravel.toString());
		// Modes are taken from the joined mode text; their count later bounds the loops that write
		// this card's fares.
		ref_parser.Transaction_Mode = obj_helper.regexMode(modeofTravel
				.toString());

		String UserData = alldata.toString();

		String costCells = FORCOST.toString();

		System.out.println("MODE IS " + ref_parser.Transaction_Mode);
		// Location and the raw cost values both come from the same joined cost cells.
		ref_parser.Location = obj_helper.getLocation(costCells);
		ref_parser.Findingcost = obj_helper.getAmount(costCells);

		// every third parsed cost value is the amount
		ref_parser.Amount.clear();
		// Findingcost is read in groups of three, keeping the third value of each group. Nine
		// values give indexes 2, 5 and 8, so three amounts. A trailing group of one or two values
		// adds nothing. Amount is cleared just before, because otherwise it would still hold the
		// previous card's values.
		for (i = 2; i < ref_parser.Findingcost.size(); i += 3) {
			ref_parser.Amount.add(ref_parser.Findingcost.get(i));
		}
		System.out.println("REF AMOUNT ADD" + ref_parser.Amount);
		// Amount_Final becomes each fare's stored amount. It is indexed in step with Location,
		// Transaction_Date, Transaction_Time and Transaction_Mode.
		ref_parser.Amount_Final = obj_helper.getAmount_Final(ref_parser.Amount);
		System.out.println("");

		System.out.println(UserData);

		// These parsers all read the joined transaction text. The final ID list and the three cost
		// lists below are derived from the raw ID and cost lists just above.
		ref_parser.Transaction_id = obj_helper.getTransaction_ID(UserData);
		ref_parser.Transaction_Time = obj_helper
				.getTransaction_Time(UserData);
		ref_parser.Transaction_allCost = obj_helper
				.getTransaction_Cost(UserData);
		ref_parser.Transaction_Day = obj_helper.getTransaction_Day(UserData);
		ref_parser.Transaction_Date = obj_helper.getTransaction_Date(UserData);

		ref_parser.Transaction_ID_Final = obj_helper
				.getTransaction_ID_FINAL(ref_parser.Transaction_id);
		ref_parser.Transaction_Cost_Fare = obj_helper
				.getTransaction_Cost_Fare(ref_parser.Transaction_allCost);
		ref_parser.Transaction_Cost_Discount = obj_helper
				.getTransaction_Cost_Discount(ref_parser.Transaction_allCost);
		ref_parser.Transaction_Cost_Amount = obj_helper
				.getTransaction_Cost_Amount(ref_parser.Transaction_allCost);
	}

	/**
	 * Invoked when a view is clicked.
	 *
	 * @param v
	 *            The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		// Each known id is tested in turn; the ids are distinct, so at most one branch acts on a
		// click.
		if (v.getId() == R.id.btn_img_more) {

			// custom dialog
			final Dialog moreDialog = new Dialog(this);
			// The more menu offers the reminder time picker, the about dialog and logout. Each
			// button closes the menu before acting.
			moreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			moreDialog.setContentView(R.layout.dialog_more);
			Button txt_reminder = (Button) moreDialog
					.findViewById(R.id.dialog_more_txt_defaultFarecheck);
			txt_reminder.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					moreDialog.dismiss();
					openTimePickerDialog(false);
				}
			});

			Button txt_about = (Button) moreDialog
					.findViewById(R.id.dialog_more_txt_about);
			txt_about.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					moreDialog.dismiss();
					openAboutDialog();
				}
			});

			Button txt_logout = (Button) moreDialog
					.findViewById(R.id.dialog_more_txt_logout);

			txt_logout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					moreDialog.dismiss();
					// Logout is handed to SessionManager, with this activity as the context it
					// acts on.
					session.logoutUser(Default_All_Activity.this);
				}
			});
			moreDialog.show();

		}

		if (v.getId() == R.id.btn_img_refresh) {
			// Refresh always refetches starting from index 0, without the service check that
			// StartAsync and CheckDBExists make.
			new TransactionAsyncTask().execute("0");

		}
		// Card buttons pass their row number, a string from 0 to 5, as the usernum extra.
		if (v.getId() == R.id.btn_alldefault_0) {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("usernum", "0");
			startActivity(i);
		}
		if (v.getId() == R.id.btn_alldefault_2) {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("usernum", "2");
			startActivity(i);
		}
		if (v.getId() == R.id.btn_alldefault_3) {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("usernum", "3");
			startActivity(i);
		}
		if (v.getId() == R.id.btn_alldefault_1) {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("usernum", "1");
			startActivity(i);
		}
		if (v.getId() == R.id.btn_alldefault_4) {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("usernum", "4");
			startActivity(i);
		}
		if (v.getId() == R.id.btn_alldefault_5) {
			Intent i = new Intent(this, MainActivity.class);
			i.putExtra("usernum", "5");
			startActivity(i);
		}
		// A tap on a summary panel opens MainActivity with defaultusernum only when that card has
		// default fares; a panel with none does nothing.
		if (v.getId() == R.id.layout_alldefault_listview0) {
			if (db.getDefaultFareUser0().size() != 0) {
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra("defaultusernum", "0");
				startActivity(i);
			}
		}
		if (v.getId() == R.id.layout_alldefault_listview1) {
			if (db.getDefaultFareUser1().size() != 0) {
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra("defaultusernum", "1");
				startActivity(i);
			}
		}
		if (v.getId() == R.id.layout_alldefault_listview2) {
			if (db.getDefaultFareUser2().size() != 0) {
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra("defaultusernum", "2");
				startActivity(i);
			}
		}
		if (v.getId() == R.id.layout_alldefault_listview3) {
			if (db.getDefaultFareUser3().size() != 0) {
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra("defaultusernum", "3");
				startActivity(i);
			}
		}
		if (v.getId() == R.id.layout_alldefault_listview4) {
			if (db.getDefaultFareUser4().size() != 0) {
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra("defaultusernum", "4");
				startActivity(i);
			}
		}
		if (v.getId() == R.id.layout_alldefault_listview5) {
			if (db.getDefaultFareUser5().size() != 0) {
				Intent i = new Intent(this, MainActivity.class);
				i.putExtra("defaultusernum", "5");
				startActivity(i);
			}
		}
	}

	/**
	 * Shows the version text, a support button, and a close button. The support button starts a
	 * mail intent with no body. The close button closes the about dialog and opens the disclaimer
	 * dialog in its place.
	 */
	private void openAboutDialog() {
		final Dialog aboutDialog = new Dialog(this);
		aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		aboutDialog.setContentView(R.layout.dialog_about);

		TextView txt_version = (TextView) aboutDialog
				.findViewById(R.id.dialog_version_text);
		txt_version.setText(VERSION);
		// The button found under the disclaimer id is the one wired below to close this dialog and
		// open the disclaimer.
		Button txt_close = (Button) aboutDialog
				.findViewById(R.id.dialog_disclaimer_text);
		Button txt_support = (Button) aboutDialog
				.findViewById(R.id.dialog_support_text);

		txt_support.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String[] TO = { "support@rallanor.example" };

				// Same mail intent as the log mail in onCreate, but without EXTRA_TEXT, so the
				// user writes the body.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Opal Refund Support");
				emailIntent.setType("plain/text");

				startActivity(emailIntent);

			}
		});

		txt_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				aboutDialog.dismiss();
				Dialog disclaimerDialog = new Dialog(
						Default_All_Activity.this);
				disclaimerDialog
						.requestWindowFeature(Window.FEATURE_NO_TITLE);
				disclaimerDialog.setContentView(R.layout.dialog_disclaimer);
				disclaimerDialog.show();
			}
		});

		aboutDialog.show();
	}

	/**
	 * Loads summaries and card indexes from the database only while the summary list is empty, so
	 * a second call on the same activity adds no duplicates.
	 */
	void getUserOptionsContentsFromDB() {
		if (userSummarylist.size() == 0) {
			List<DefaultFare_Bean> userSummary = db.getActiveUserSummary();
			for (DefaultFare_Bean entry : userSummary) {
				userSummarylist.add(entry.getUserSummary());
			}
			List<DefaultFare_Bean> UserIndexList = db.getActiveUserIndex();
			for (DefaultFare_Bean entry : UserIndexList) {
				userIndexlist.add(entry.getActiveIndex());
			}
		}
	}

	/**
	 * Falls back to the 15:00 schedule when UpdateTimeSet is false or missing.
	 */
	private void CheckUpdateTimeExists(){
		if(!isTimeSet())
			startAt15();
	}

	/**
	 * Defaults to false, so a fresh install gets the 15:00 schedule.
	 */
	private boolean isTimeSet() {
		return Prefs.getBoolean("UpdateTimeSet", false);
	}

	/**
	 * Shows a 24-hour time picker preset to the current hour. OK schedules the daily check at the
	 * picked time and records UpdateTimeSet. Cancel only closes the dialog.
	 */
	private void openTimePickerDialog(boolean is24r) {

		final Dialog Farecheck_dialog = new Dialog(this);
		Farecheck_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Farecheck_dialog.setContentView(R.layout.dialog_timepicker);

		// Not cancellable, so back or a tap outside cannot close it; only OK or Cancel do.
		Farecheck_dialog.setCancelable(false);
		final TimePicker timepicker4Dfare = (TimePicker) Farecheck_dialog
				.findViewById(R.id.timePicker);

		Button btn_Farecheck_Ok = (Button) Farecheck_dialog
				.findViewById(R.id.btn_timepicker_dialog_OK);

		Button btn_Farecheck_Cancel = (Button) Farecheck_dialog
				.findViewById(R.id.btn_timepicker_dialog_Cancel);

		timepicker4Dfare.setIs24HourView(true);
		// Only the hour is preset; the minute keeps the picker's own starting value.
		timepicker4Dfare.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

		btn_Farecheck_Ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Farecheck_dialog.dismiss();
				Calendar calNow = Calendar.getInstance();
				Calendar calSet = (Calendar) calNow.clone();

				calSet.set(Calendar.HOUR_OF_DAY, timepicker4Dfare.getCurrentHour());
				calSet.set(Calendar.MINUTE, timepicker4Dfare.getCurrentMinute());
				calSet.set(Calendar.SECOND, 0);
				calSet.set(Calendar.MILLISECOND, 0);

				// Uses the same rollover as startAt15. A picked time at or before now moves to
				// tomorrow; for example, picking 08:00 at 10:00 gives tomorrow at 08:00.
				if (calSet.compareTo(calNow) <= 0) {
					// Today Set time passed, count to tomorrow
					calSet.add(Calendar.DATE, 1);
				}

				// The flag is written after setAlarm, so from then on CheckUpdateTimeExists skips
				// the 15:00 default on later launches.
				setAlarm(calSet);

				// SAVING TIME IN SETTINGS
				Prefs.edit().putBoolean("UpdateTimeSet", true).commit();

			}
		});
		btn_Farecheck_Cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Farecheck_dialog.dismiss();

			}
		});
		Farecheck_dialog.show();
	}

	/**
	 * Schedules AlarmReceiver for targetCal and then every day. Each call uses request code 2 with
	 * the same explicit intent, so calls from startAt15 and from the time picker address one
	 * alarm, and a later call replaces the earlier one. setRepeating on the same PendingIntent
	 * also replaces the one-shot set just before it.
	 */
	private void setAlarm(Calendar targetCal) {
		System.out.println("HOUR SETT" + targetCal.getTime().toString());
		// putString with a null value removes the TimeisSet key.
		Prefs.edit().putString("TimeisSet", null).commit();

		Intent intent = new Intent(getBaseContext(), AlarmReceiver.class);
		// With flags 0, getBroadcast returns an existing matching PendingIntent if there is one,
		// instead of creating a second.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				getBaseContext(), 2, intent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

		// repeats once a day from the target time
		alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
				pendingIntent);
		// RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats every 24
		// hours after the first trigger.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	/**
	 * Reads the IsLoggedIn flag from this activity's Prefs; it is false when the key is absent.
	 */
	public boolean isLoggedIn() {
		return Prefs.getBoolean(IS_LOGIN, false);
	}

	public void checkLogin() {
		isLoggedIn();
	}

	/**
	 * Shows a login dialog that cannot be cancelled. Its button trims both fields and requires
	 * both to be non-empty and a network connection to be present. It then runs
	 * OpalBackgroundProcessing with the name, the password and an empty third string. Each failed
	 * check shows a toast and leaves the dialog open.
	 */
	public void OpenLoginDialog() {

		loginDialog = new Dialog(this);
		loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loginDialog.setContentView(R.layout.dialog_login);
		loginDialog.setCancelable(false);
		edt_username = (EditText) loginDialog.findViewById(R.id.edt_username);
		edt_password = (EditText) loginDialog.findViewById(R.id.edt_password);
		// btn_login and processCircle are fields so that OpalBackgroundProcessing can swap the
		// button for the progress circle and back.
		btn_login = (Button) loginDialog.findViewById(R.id.btn_login);
		processCircle = (ProgressBar) loginDialog
				.findViewById(R.id.progressBar_login);

		loginDialog.show();
		btn_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String username = edt_username.getText().toString().trim();
				String password = edt_password.getText().toString().trim();
				System.out.println("USERNAME" + username);
				// Both values were already trimmed, so input made only of whitespace counts as
				// empty here.
				if (username.trim().length() > 0
						&& password.trim().length() > 0) {
					String response = "";
					cd = new ConnectionDetector(Default_All_Activity.this);
					// The check uses ConnectionDetector before any request, so with no connection
					// no task is started at all.
					isNetworkAvailable = cd.isConnectingToInternet();
					if (isNetworkAvailable)
						new OpalBackgroundProcessing().execute(username,
								password, response);

					else
						Toast.makeText(Default_All_Activity.this,
								"Network not available", Toast.LENGTH_LONG)
								.show();

				} else {
					Toast.makeText(Default_All_Activity.this,
							"Username or Password not entered",
							Toast.LENGTH_LONG).show();

				}

			}
		});

	}

	/**
	 * Checks credentials against the site. In the background it loads the start page, builds the
	 * login form with the entered name and password, and posts it. On the UI thread it then
	 * decides between a network error, rejected credentials, and success. Success saves the
	 * session, closes the dialog and starts the full fetch.
	 */
	public class OpalBackgroundProcessing extends AsyncTask<String, String,
			String> {
		String opalMainPage;
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			// Hides the login button while the request runs, so it cannot be pressed a second
			// time.
			btn_login.setVisibility(View.GONE);
			processCircle.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			try {
				opalMainPage = obj_helper.GetPageContent(opalUrl);
				// Name and password go into fields because onPostExecute saves them into the
				// session on success.
				enteredName = params[0];
				enteredPassword = params[1];

				// returns post parameters with values
				String postParams = obj_helper.getFormParams(opalMainPage,
						enteredName, enteredPassword);

				response = obj_helper.sendPost(ref_parser.opalLoginurl,
						postParams);

			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including a failed host lookup, turns into a null response, which
				// onPostExecute reports as a network error.
				response = null;
			}
			return response;

		}

		@Override
		protected void onPostExecute(String result) {
			System.out.println("RESULT IN LOGIN" + result);
			// A reply shorter than 100 characters is treated like no reply. This also keeps the
			// substring calls below, which read up to index 26, within range.
			if (response == null || response.length() < 100) {
				btn_login.setVisibility(View.VISIBLE);
				processCircle.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						"Network Error !! Please try after some time.",
						Toast.LENGTH_LONG).show();
				return;
			}
			String validationfailure = response.substring(21, 25);
			// Characters 21 to 25 of the reply are compared with false, and a match means the
			// credentials are accepted. validationfailure holds only characters 21 to 24 and is
			// printed, not tested.
			String CorrectIDPASSWORD = response.substring(21, 26);

			System.out.println("RESPONSE VALIDATION" + validationfailure);
			if (CorrectIDPASSWORD.equals("false")) {
				System.out.println("RESPONSE IN FALSE");
				// The session is created before the fetch starts, because TransactionAsyncTask
				// reads the name and password back from it.
				session.createLoginSession(enteredName, enteredPassword);
				loginDialog.dismiss();
				new TransactionAsyncTask().execute("0");

			} else {
				btn_login.setVisibility(View.VISIBLE);
				processCircle.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						"Username or Password incorrect", Toast.LENGTH_LONG)
						.show();

			}

			// On failure the dialog stays open with the button shown again, so the user can retry.
			super.onPostExecute(result);
		}
	}

	/**
	 * Checks every running service, with no limit on how many are returned, for the update
	 * service's class name. It returns true at the first match and false when none matches.
	 */
	private boolean isMyServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if ("rallanor.utils.UpdateDatabase".equals(service.service
					.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies the CheckDBExists guard without the empty-table test: it closes the activity while
	 * the update service runs, and otherwise starts a fetch from index 0.
	 */
	public void StartAsync() {
		if (isMyServiceRunning()) {
			finish();
		} else {
			new TransactionAsyncTask().execute("0");
		}
	}

	/**
	 * Rebuilds all stored data from the site and redraws the dashboard. doInBackground clears the
	 * database and logs in with the session's credentials. It stores the summaries, enquiry
	 * details, card indexes, numbers, balances and fares, marking No Tap entries as default fares.
	 * onPostExecute stores each card's new first default fare, notifies about changes and redraws
	 * rows by card count. error is set only when the host lookup fails.
	 */
	private class TransactionAsyncTask extends
			AsyncTask<String, Void, Boolean> {
		private ProgressDialog pDialog;
		/**
		 * Stays null unless the host lookup fails; onPostExecute uses it to tell that case apart
		 * from other failures.
		 */
		Exception error;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Default_All_Activity.this);
			pDialog.setMessage("Loading Data ...");
			pDialog.setIndeterminate(false);
			// The dialog cannot be cancelled, so the user waits for the fetch. It is dismissed in
			// onPostExecute after success, or in the catch blocks after a failure.
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// Deletes the database named opalTransactions before fetching anything. A failure
				// later in this method leaves only the rows written before it.
				getApplicationContext().deleteDatabase("opalTransactions");

				String firstuser = params[0];
				// The start index is recorded, but the loops below go through every active card
				// whatever its value.
				setUserIndex(firstuser);

				HashMap<String, String> user = session.getUserDetails();
				String name = user.get("name");
				String passcode = user.get("password");
				// Installs a new process-wide cookie store before logging in. Connections that use
				// the default handler then keep the cookies set by the login post for the pages
				// fetched after it.
				CookieHandler.setDefault(new CookieManager());

				// OPAL LOGIN PAGE
				String opalPage = obj_helper
						.GetPageContent(ref_parser.opal);
				String postParams = obj_helper.getFormParams(opalPage, name,
						passcode);
				// The reply of this login post is not kept; the pages fetched next depend on the
				// session it set up.
				obj_helper.sendPost(ref_parser.opalLoginurl, postParams);

				ref_parser.opalAccOverviewPage = obj_helper.GetPageContent(ref_parser.opalAccOverview);

				ref_parser.activeCardName = obj_helper.getActiveAccountsSummary(ref_parser.opalAccOverviewPage);
				// Splitting on Active gives one piece per card summary. For example, A Active B
				// Active yields A and B with their spaces, because split drops the trailing empty
				// string.
				ref_parser.activeUsersSummary = ref_parser.activeCardName.split("Active");
				System.out.println("SuMMARY"
						+ Arrays.toString(ref_parser.activeUsersSummary));

				for (int summaryIndex = 0; summaryIndex < ref_parser.activeUsersSummary.length; summaryIndex++) {
					System.out.println("SuMMARY");
					System.out.println("SuMMARY"
							+ ref_parser.activeUsersSummary[summaryIndex]);
					// Each summary piece becomes one row, which getUserOptionsContentsFromDB later
					// reads back.
					db.addActiveUserSummary(new DefaultFare_Bean(
							ref_parser.activeUsersSummary[summaryIndex]));
				}
				numberofUsers = ref_parser.activeUsersSummary.length;
				// This card index list drives every later loop: card details, transactions, and
				// the number of rows onPostExecute draws.
				ref_parser.activecardIndex = obj_helper.getactivecardIndex(ref_parser.opalAccOverviewPage);
				usersSummary = new String[ref_parser.activeUsersSummary.length];

				usersIndex = new String[ref_parser.activecardIndex.size()];

				// ENQUIRY DATA COLLECTION
				String enqdata = obj_helper.GetPageContent("https://www.opal.com.au/registered/account-enquiries/?cardIndex=0");
				System.out.println("ENQURIY" + enqdata);
				System.out.println("ENQDETAIL"
						+ obj_helper.getEnquiryDetails(enqdata));

				// getEnquiryDetails is applied to the same page once for each of the three fields.
				String AddressENQ = obj_helper.getEnqAddress(obj_helper.getEnquiryDetails(enqdata));
				String EmailEnq = obj_helper.getEnqEmail(obj_helper.getEnquiryDetails(enqdata));

				String MobileEnq = obj_helper.getEnqMobile(obj_helper.getEnquiryDetails(enqdata));

				db.addEnquiryDetail(new DefaultFare_Bean(EmailEnq, AddressENQ,
						MobileEnq, "avv"));

				// ADDING ACTIVE CARD INDEX IN THE DB
				for (int index = 0; index < ref_parser.activecardIndex.size(); index++) {
					System.out.println("SuMMARY INDEX");
					System.out.println("SuMMARY INDEX"
							+ ref_parser.activecardIndex.get(index).toString());
					db.addActiveUserIndex(new DefaultFare_Bean(
							ref_parser.activecardIndex.get(index), "abc"));
				}

				String CardNumberHTML;
				// Only positions 0 to 5 have number and balance fields in ref_parser, so a seventh
				// index matches no branch. Each fetched page overwrites overViewData before the
				// number and balance are read from it.
				for (int carddetail = 0; carddetail < ref_parser.activecardIndex
						.size(); carddetail++) {
					if (carddetail == 0) {
						CardNumberHTML = obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex=" + ref_parser.activecardIndex.get(carddetail));
						ref_parser.overViewData = obj_helper.getCARDOverView(CardNumberHTML);
						ref_parser.cardNUM0 = obj_helper.getCardNUM(ref_parser.overViewData);
						ref_parser.cardBalance0 = obj_helper.getCardBAL(ref_parser.overViewData);
					}
					if (carddetail == 1) {
						CardNumberHTML = obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex=" + ref_parser.activecardIndex.get(carddetail));
						ref_parser.overViewData = obj_helper.getCARDOverView(CardNumberHTML);
						ref_parser.cardNUM1 = obj_helper.getCardNUM(ref_parser.overViewData);
						ref_parser.cardBalance1 = obj_helper.getCardBAL(ref_parser.overViewData);
						System.out.println("CARD in if carddetail"+ref_parser.cardBalance1.toString());
					}
					if (carddetail == 2) {

						CardNumberHTML = obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex=" + ref_parser.activecardIndex.get(carddetail));
						ref_parser.overViewData = obj_helper.getCARDOverView(CardNumberHTML);

						ref_parser.cardNUM2 = obj_helper.getCardNUM(ref_parser.overViewData);
						ref_parser.cardBalance2 = obj_helper.getCardBAL(ref_parser.overViewData);
						System.out.println("CARD in if carddetail"+ref_parser.cardBalance2.toString());
					}
					if (carddetail == 3) {

						CardNumberHTML = obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex=" + ref_parser.activecardIndex.get(carddetail));
						ref_parser.overViewData = obj_helper.getCARDOverView(CardNumberHTML);

						ref_parser.cardNUM3 = obj_helper.getCardNUM(ref_parser.overViewData);
						ref_parser.cardBalance3 = obj_helper.getCardBAL(ref_parser.overViewData);
					}
					if (carddetail == 4) {

						CardNumberHTML = obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex=" + ref_parser.activecardIndex.get(carddetail));
						ref_parser.overViewData = obj_helper.getCARDOverView(CardNumberHTML);

						ref_parser.cardNUM4 = obj_helper.getCardNUM(ref_parser.overViewData);
						ref_parser.cardBalance4 = obj_helper.getCardBAL(ref_parser.overViewData);
					}
					if (carddetail == 5) {

						CardNumberHTML = obj_helper.GetPageContent("https://www.opal.com.au/registered/index/?cardIndex=" + ref_parser.activecardIndex.get(carddetail));
						ref_parser.overViewData = obj_helper.getCARDOverView(CardNumberHTML);

						ref_parser.cardNUM5 = obj_helper.getCardNUM(ref_parser.overViewData);
						ref_parser.cardBalance5 = obj_helper.getCardBAL(ref_parser.overViewData);
					}
				}
				// Getting and adding accounts to db
				for (int i = 0; i < ref_parser.activecardIndex.size(); i++) {
					getActiveCardTransactionData(ref_parser.activecardIndex.get(i));
					if (i == 0) {
						// The card detail row pairs the name parsed from the last activity page
						// with the number and balance read in the loop above.
						db.addcardDetail0(new DefaultFare_Bean(ref_parser.userName, ref_parser.cardNUM0, ref_parser.cardBalance0));
						// Every parsed fare is stored. Transaction_Mode's size bounds the loop, so
						// Location, Amount_Final, Transaction_Date and Transaction_Time must be at
						// least as long. Otherwise get throws IndexOutOfBoundsException, which the
						// general catch below turns into a false result.
						for (int a = 0; a < ref_parser.Transaction_Mode.size(); a++) {
							db.addFareUser0(new DefaultFare_Bean(ref_parser.Location.get(a), ref_parser.Amount_Final.get(a), ref_parser.Transaction_Date.get(a), ref_parser.Transaction_Time.get(a), ref_parser.Transaction_Mode.get(a)));
							System.out.println("LOCATION 0" + ref_parser.Location.get(a));
						}
						for (int j = 0; j < ref_parser.Transaction_Mode.size(); j++) {
							System.out.println("I AM POST00");
							String data1 = ref_parser.Location.get(j).toString();

							// The word boundaries on both sides match No Tap only as whole words,
							// anywhere in the location; a location with No Tapping does not match.
							// Matching fares are added to the default-fare table and also stay in
							// the full fare table.
							String regex = "\\bNo Tap\\b";
							System.out.println("LOCATION DATA0 " + data1);
							Pattern pattern = Pattern.compile(regex);
							Matcher matcher = pattern.matcher(data1);
							if (matcher.find()) {
								db.addDefaultFareUser0(new DefaultFare_Bean(ref_parser.Location.get(j), ref_parser.Amount_Final.get(j), ref_parser.Transaction_Date.get(j), ref_parser.Transaction_Time.get(j), ref_parser.Transaction_Mode.get(j)));
							}
						}
					}
					// Card 1 goes through the same three steps into the tables with suffix 1:
					// detail row, all fares, then No Tap fares.
					if (i == 1) {
						db.addcardDetail1(new DefaultFare_Bean(
								ref_parser.userName, ref_parser.cardNUM1, ref_parser.cardBalance1));
						for (int b = 0; b < ref_parser.Transaction_Mode
								.size(); b++) {
							db.addFareUser1(new DefaultFare_Bean(
									ref_parser.Location.get(b),
									ref_parser.Amount_Final.get(b),
									ref_parser.Transaction_Date.get(b),
									ref_parser.Transaction_Time.get(b),
									ref_parser.Transaction_Mode.get(b)));

						}
						for (int k = 0; k < ref_parser.Transaction_Mode
								.size(); k++) {
							System.out.println("I AM POSTkk");
							String data1 = ref_parser.Location.get(k)
									.toString();

							String regex = "\\bNo Tap\\b";
							Pattern pattern = Pattern.compile(regex);
							Matcher matcher = pattern.matcher(data1);
							if (matcher.find()) {
								db.addDefaultFareUser1(new DefaultFare_Bean(
										ref_parser.Location.get(k),
										ref_parser.Amount_Final.get(k),
										ref_parser.Transaction_Date.get(k),
										ref_parser.Transaction_Time.get(k),
										ref_parser.Transaction_Mode.get(k)));

							}
						}
					}
					// Card 2 writes its detail row, all fares and No Tap fares into the tables
					// with suffix 2.
					if (i == 2) {
						db.addcardDetail2(new DefaultFare_Bean(
								ref_parser.userName, ref_parser.cardNUM2,
								ref_parser.cardBalance2));
						for (int b = 0; b < ref_parser.Transaction_Mode
								.size(); b++) {
							db.addFareUser2(new DefaultFare_Bean(
									ref_parser.Location.get(b),
									ref_parser.Amount_Final.get(b),
									ref_parser.Transaction_Date.get(b),
									ref_parser.Transaction_Time.get(b),
									ref_parser.Transaction_Mode.get(b)));
						}
						for (int k = 0; k < ref_parser.Transaction_Mode
								.size(); k++) {
							System.out.println("I AM POSTkk");
							String data1 = ref_parser.Location.get(k)
									.toString();

							String regex = "\\bNo Tap\\b";
							Pattern pattern = Pattern.compile(regex);
							Matcher matcher = pattern.matcher(data1);
							if (matcher.find()) {
								db.addDefaultFareUser2(new DefaultFare_Bean(
										ref_parser.Location.get(k),
										ref_parser.Amount_Final.get(k),
										ref_parser.Transaction_Date.get(k),
										ref_parser.Transaction_Time.get(k),
										ref_parser.Transaction_Mode.get(k)));
							}
						}
					}
					if (i == 3) {
						System.out.println("CARD in if add 3"
								+ ref_parser.cardNUM1);
						System.out.println("CARD in if add 3"
								+ ref_parser.cardBalance1);
						// Card 3's stored detail uses the suffix-3 number and balance read
						// earlier.
						db.addcardDetail3(new DefaultFare_Bean(
								ref_parser.userName, ref_parser.cardNUM3,
								ref_parser.cardBalance3));
						for (int b = 0; b < ref_parser.Transaction_Mode
								.size(); b++) {
							System.out.println("LOCATION 2"
									+ ref_parser.Location.get(b));

							db.addFareUser3(new DefaultFare_Bean(
									ref_parser.Location.get(b),
									ref_parser.Amount_Final.get(b),
									ref_parser.Transaction_Date.get(b),
									ref_parser.Transaction_Time.get(b),
									ref_parser.Transaction_Mode.get(b)));

						}
						for (int k = 0; k < ref_parser.Transaction_Mode
								.size(); k++) {
							System.out.println("I AM POSTkk");
							String data1 = ref_parser.Location.get(k)
									.toString();

							String regex = "\\bNo Tap\\b";
							Pattern pattern = Pattern.compile(regex);
							Matcher matcher = pattern.matcher(data1);
							if (matcher.find()) {
								db.addDefaultFareUser3(new DefaultFare_Bean(
										ref_parser.Location.get(k),
										ref_parser.Amount_Final.get(k),
										ref_parser.Transaction_Date.get(k),
										ref_parser.Transaction_Time.get(k),
										ref_parser.Transaction_Mode.get(k)));
							}
						}
					}
					if (i == 4) {
						System.out.println("CARD in if add 4"
								+ ref_parser.cardNUM2);
						System.out.println("CARD in if add 4"
								+ ref_parser.cardBalance2);
						// Card 4's stored detail uses the suffix-4 number and balance read
						// earlier.
						db.addcardDetail4(new DefaultFare_Bean(
								ref_parser.userName, ref_parser.cardNUM4,
								ref_parser.cardBalance4));
						for (int c = 0; c < ref_parser.Transaction_Mode
								.size(); c++) {
							db.addFareUser4(new DefaultFare_Bean(
									ref_parser.Location.get(c),
									ref_parser.Amount_Final.get(c),
									ref_parser.Transaction_Date.get(c),
									ref_parser.Transaction_Time.get(c),
									ref_parser.Transaction_Mode.get(c)));
						}
						for (int l = 0; l < ref_parser.Transaction_Mode
								.size(); l++) {

							String data1 = ref_parser.Location.get(l)
									.toString();

							String regex = "\\bNo Tap\\b";
							Pattern pattern = Pattern.compile(regex);
							Matcher matcher = pattern.matcher(data1);
							if (matcher.find()) {
								db.addDefaultFareUser4(new DefaultFare_Bean(
										ref_parser.Location.get(l),
										ref_parser.Amount_Final.get(l),
										ref_parser.Transaction_Date.get(l),
										ref_parser.Transaction_Time.get(l),
										ref_parser.Transaction_Mode.get(l)));
							}
						}
					}
					// Card 5 is the last position with its own tables; a seventh card index
					// matches no branch in this loop.
					if (i == 5) {
						db.addcardDetail5(new DefaultFare_Bean(
								ref_parser.userName, ref_parser.cardNUM5,
								ref_parser.cardBalance5));
						for (int b = 0; b < ref_parser.Transaction_Mode
								.size(); b++) {
							db.addFareUser5(new DefaultFare_Bean(
									ref_parser.Location.get(b),
									ref_parser.Amount_Final.get(b),
									ref_parser.Transaction_Date.get(b),
									ref_parser.Transaction_Time.get(b),
									ref_parser.Transaction_Mode.get(b)));
						}
						for (int k = 0; k < ref_parser.Transaction_Mode
								.size(); k++) {
							System.out.println("I AM POSTkk");
							String data1 = ref_parser.Location.get(k)
									.toString();

							String regex = "\\bNo Tap\\b";
							Pattern pattern = Pattern.compile(regex);
							Matcher matcher = pattern.matcher(data1);
							if (matcher.find()) {

								db.addDefaultFareUser5(new DefaultFare_Bean(
										ref_parser.Location.get(k),
										ref_parser.Amount_Final.get(k),
										ref_parser.Transaction_Date.get(k),
										ref_parser.Transaction_Time.get(k),
										ref_parser.Transaction_Mode.get(k)));
							}
						}
					}
				}

				// The newly stored summaries and indexes are appended to the activity's in-memory
				// lists.
				List<DefaultFare_Bean> userSummary = db.getActiveUserSummary();
				for (DefaultFare_Bean entry : userSummary) {
					userSummarylist.add(entry.getUserSummary());
				}

				List<DefaultFare_Bean> UserIndexList = db.getActiveUserIndex();
				for (DefaultFare_Bean entry : UserIndexList) {
					userIndexlist.add(entry.getActiveIndex());

				}
				// Runs on the background thread and records the first default fare of each card
				// from the rebuilt tables.
				SaveDefaultFare();
			} catch (UnknownHostException uhe) {
				// A failed host lookup is kept in error, so onPostExecute hides rows and closes
				// the activity. The progress dialog is dismissed and finish is requested before
				// false is returned.
				pDialog.dismiss();
				System.out.println("EXCEPTION Unknown host" + uhe);
				error = uhe;
				finish();
				return false;
			} catch (Exception ee) {
				// Every other failure, such as a parse error or an index out of range, returns
				// false with error left null, so onPostExecute only shows the toast.
				pDialog.dismiss();
				finish();
				System.out.println("EXCEPTION" + ee);
				return false;
			}

			return true;
		}

		/**
		 * Runs on the UI thread with the result of doInBackground. On false it shows a network
		 * toast, and when error is set it also hides rows 0 to 2 and closes the activity. On true
		 * it stores the AsyncDefault keys, sends any notifications and redraws the rows.
		 */
		@Override
		protected void onPostExecute(Boolean result) {

			if (!result) {
				Toast.makeText(getApplicationContext(),
						"Network Error !! Please try after some time.",
						Toast.LENGTH_LONG).show();
			}
			if (result) {
				if (pDialog.isShowing()) {
					pDialog.setMessage("Network Error!!");
					pDialog.show();
				}
				if (pDialog.isShowing())
					pDialog.dismiss();

				// Stores the first default fare of cards 0 to 4 under AsyncDefaultJourneyN and
				// AsyncDefaultDateN; these are compared below against the keys written by
				// SaveDefaultFare. A card with no default fares keeps its older Async values.
				List<DefaultFare_Bean> update_defaultfare0 = db
						.getDefaultFareUser0();
				Iterator<DefaultFare_Bean> iterator = update_defaultfare0
						.iterator();
				if (iterator.hasNext()) {
					DefaultFare_Bean U_cn = iterator.next();
					Prefs.edit()
							.putString("AsyncDefaultJourney0",
									U_cn.get_journey()).commit();
					Prefs.edit()
							.putString("AsyncDefaultDate0",
									U_cn.get_date()).commit();
				}

				List<DefaultFare_Bean> Async_defaultfare1 = db
						.getDefaultFareUser1();
				Iterator<DefaultFare_Bean> iterator1 = Async_defaultfare1
						.iterator();
				if (iterator1.hasNext()) {
					DefaultFare_Bean U_cn3 = iterator1
							.next();
					Prefs.edit()
							.putString("AsyncDefaultJourney1",
									U_cn3.get_journey()).commit();
					Prefs.edit()
							.putString("AsyncDefaultDate1",
									U_cn3.get_date()).commit();
				}

				List<DefaultFare_Bean> Async_defaultfare2 = db
						.getDefaultFareUser2();
				Iterator<DefaultFare_Bean> iterator2 = Async_defaultfare2
						.iterator();
				if (iterator2.hasNext()) {
					DefaultFare_Bean U_cn4 = iterator2
							.next();
					Prefs.edit()
							.putString("AsyncDefaultJourney2",
									U_cn4.get_journey()).commit();
					Prefs.edit()
							.putString("AsyncDefaultDate2",
									U_cn4.get_date()).commit();
				}

				List<DefaultFare_Bean> Async_defaultfare3 = db
						.getDefaultFareUser3();
				Iterator<DefaultFare_Bean> iterator3 = Async_defaultfare3
						.iterator();
				if (iterator3.hasNext()) {
					DefaultFare_Bean U_cn3 = iterator3
							.next();
					Prefs.edit()
							.putString("AsyncDefaultJourney3",
									U_cn3.get_journey()).commit();
					Prefs.edit()
							.putString("AsyncDefaultDate3",
									U_cn3.get_date()).commit();
				}

				List<DefaultFare_Bean> Async_defaultfare4 = db
						.getDefaultFareUser4();
				Iterator<DefaultFare_Bean> iterator4 = Async_defaultfare4
						.iterator();
				if (iterator4.hasNext()) {
					DefaultFare_Bean U_cn4 = iterator4
							.next();
					Prefs.edit()
							.putString("AsyncDefaultJourney4",
									U_cn4.get_journey()).commit();
					Prefs.edit()
							.putString("AsyncDefaultDate4",
									U_cn4.get_date()).commit();
				}

				// Card names for the notification text. A card with no detail row keeps the name
				// from an earlier run, or null, which string concatenation writes as the word
				// null.
				if (db.getcardDetail0().size() != 0) {
					List<DefaultFare_Bean> cardList0 = db.getcardDetail0();
					Iterator<DefaultFare_Bean> iterator5 = cardList0
							.iterator();
					if (iterator5.hasNext()) {
						DefaultFare_Bean cn = iterator5.next();
						Card0 = cn.getCardName();

					}

				}
				if (db.getcardDetail1().size() != 0) {
					List<DefaultFare_Bean> cardList1 = db.getcardDetail1();
					Iterator<DefaultFare_Bean> iterator5 = cardList1
							.iterator();
					if (iterator5.hasNext()) {
						DefaultFare_Bean cn1 = iterator5
								.next();
						Card1 = cn1.getCardName();

					}

				}
				if (db.getcardDetail2().size() != 0) {
					List<DefaultFare_Bean> cardList2 = db.getcardDetail2();
					Iterator<DefaultFare_Bean> iterator5 = cardList2
							.iterator();
					if (iterator5.hasNext()) {
						DefaultFare_Bean cn2 = iterator5
								.next();
						Card2 = cn2.getCardName();

					}

				}
				if (db.getcardDetail3().size() != 0) {
					List<DefaultFare_Bean> cardList3 = db.getcardDetail3();
					Iterator<DefaultFare_Bean> iterator5 = cardList3
							.iterator();
					if (iterator5.hasNext()) {
						DefaultFare_Bean cn3 = iterator5
								.next();

						Card3 = cn3.getCardName();

					}

				}
				if (db.getcardDetail4().size() != 0) {
					List<DefaultFare_Bean> cardList4 = db.getcardDetail4();
					Iterator<DefaultFare_Bean> iterator5 = cardList4
							.iterator();
					if (iterator5.hasNext()) {
						DefaultFare_Bean cn4 = iterator5
								.next();

						Card4 = cn4.getCardName();

					}

				}

				// One builder serves all five notifications. Each card sets its own text just
				// before build, so every notification carries that card's name. A tap opens
				// MainActivity.
				Uri soundUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				android.support.v4.app.NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
						getApplicationContext());
				mBuilder.setSmallIcon(R.drawable.ic_launcher);

				mBuilder.setContentTitle("OPAL Refund");
				mBuilder.setSound(soundUri);
				Intent resultIntent;

				resultIntent = new Intent(getApplicationContext(),
						MainActivity.class);

				// TaskStackBuilder puts MainActivity's declared parent activities behind it, so
				// back from the opened screen goes to them.
				TaskStackBuilder stackBuilder = TaskStackBuilder
						.create(getApplicationContext());
				stackBuilder.addParentStack(MainActivity.class);
				stackBuilder.addNextIntent(resultIntent);
				// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
				// its extras instead of creating another.
				PendingIntent resultPendingIntent = stackBuilder
						.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContentIntent(resultPendingIntent);
				NotificationManager mNotificationManager = (NotificationManager) getApplicationContext()
						.getSystemService(Context.NOTIFICATION_SERVICE);

				// ALERT FOR DEFAULT FARE FOR USER 0
				if ((Prefs.getString("DefaultJourney0", null) != null)
						&& (Prefs.getString("AsyncDefaultJourney0", null) != null)
						&& ((Prefs.getString("DefaultDate0", null) != null)
						&& (Prefs.getString("AsyncDefaultDate0", null) != null))) {
					// Notifies only when all four keys exist and either the journey or the date
					// differs. For example, the same journey with a different date still alerts. A
					// missing key on either side means no alert for that card.
					if (!(Prefs.getString("DefaultJourney0", null)
							.equals(Prefs
									.getString("AsyncDefaultJourney0", null)))
							|| !(Prefs.getString("DefaultDate0", null)
							.equals(Prefs.getString("AsyncDefaultDate0",
									null)))) {
						mBuilder.setContentText("You have Default Fare at"
								+ Card0 + " Click to preview");
						// Each card has its own id, 999999 down to 999995, so one card's alert
						// does not replace another's, while a repeat for the same card replaces
						// its earlier one.
						mNotificationManager.notify(999999, mBuilder.build());

					}
				}

				// ALERT FOR DEFAULT FARE FOR USER 1
				if ((Prefs.getString("DefaultJourney1", null) != null)
						&& (Prefs.getString("AsyncDefaultJourney1", null) != null)
						&& ((Prefs.getString("DefaultDate1", null) != null)
						&& (Prefs.getString("AsyncDefaultDate1", null) != null))) {
					if (!(Prefs.getString("DefaultJourney1", null)
							.equals(Prefs
									.getString("AsyncDefaultJourney1", null)))
							|| !(Prefs.getString("DefaultDate1", null)
							.equals(Prefs.getString("AsyncDefaultDate1",
									null)))) {
						mBuilder.setContentText("You have Default Fare at "
								+ Card1 + ", Click to preview");
						// Card 1 uses id 999998.
						mNotificationManager.notify(999998, mBuilder.build());

					}
				}

				// ALERT FOR DEFAULT FARE FOR USER 2
				if ((Prefs.getString("DefaultJourney2", null) != null)
						&& (Prefs.getString("AsyncDefaultJourney2", null) != null)
						&& ((Prefs.getString("DefaultDate2", null) != null)
						&& (Prefs.getString("AsyncDefaultDate2", null) != null))) {
					if (!(Prefs.getString("DefaultJourney2", null)
							.equals(Prefs
									.getString("AsyncDefaultJourney2", null)))
							|| !(Prefs.getString("DefaultDate2", null)
							.equals(Prefs.getString("AsyncDefaultDate2",
									null)))) {
						mBuilder.setContentText("You have Default Fare "
								+ Card2 + ", Click to preview");
						mNotificationManager.notify(999997, mBuilder.build());

					}
				}

				// ALERT FOR DEFAULT FARE FOR USER 3
				if ((Prefs.getString("DefaultJourney3", null) != null)
						&& (Prefs.getString("AsyncDefaultJourney3", null) != null)
						&& ((Prefs.getString("DefaultDate3", null) != null)
						&& (Prefs.getString("AsyncDefaultDate3", null) != null))) {
					if (!(Prefs.getString("DefaultJourney3", null)
							.equals(Prefs
									.getString("AsyncDefaultJourney3", null)))
							|| !(Prefs.getString("DefaultDate3", null)
							.equals(Prefs.getString("AsyncDefaultDate3",
									null)))) {
						mBuilder.setContentText("You have Default Fare "
								+ Card3 + ", Click to preview");
						mNotificationManager.notify(999996, mBuilder.build());

					}
				}

				// ALERT FOR DEFAULT FARE FOR USER 4
				if ((Prefs.getString("DefaultJourney4", null) != null)
						&& (Prefs.getString("AsyncDefaultJourney4", null) != null)
						&& ((Prefs.getString("DefaultDate4", null) != null)
						&& (Prefs.getString("AsyncDefaultDate4", null) != null))) {
					if (!(Prefs.getString("DefaultJourney4", null)
							.equals(Prefs
									.getString("AsyncDefaultJourney4", null)))
							|| !(Prefs.getString("DefaultDate4", null)
							.equals(Prefs.getString("AsyncDefaultDate4",
									null)))) {
						mBuilder.setContentText("You have Default Fare "
								+ Card4 + ", Click to preview");
						mNotificationManager.notify(999995, mBuilder.build());

					}
				}

				// Redraws the rows by the number of card indexes just fetched, rather than by
				// database rows, with the same green and red rules as setDatafromDB; more than
				// five indexes draws nothing.
				if (ref_parser.activecardIndex != null) {
					if (ref_parser.activecardIndex.size() != 0) {
						// One card: only row 0 is drawn, red with white text when it has default
						// fares and green with black text when it has none.
						if (ref_parser.activecardIndex.size() == 1) {
							layout0.setVisibility(View.VISIBLE);
							layout0_listview.setVisibility(View.VISIBLE);
							List<DefaultFare_Bean> cd = db.getcardDetail0();
							for (DefaultFare_Bean cn : cd) {
								System.out.println("CARD in if set 0"
										+ cn.getCardName());
								System.out.println("CARD in if set 0"
										+ cn.getCardBalance());
								txt_name0.setText(cn.getCardName());
								txt_bal0.setText(cn.getCardBalance());
							}

							if (db.getDefaultFareUser0().size() == 0) {
								layout0_listview.setBackgroundColor(Color.GREEN);
								countCost.setTextColor(Color.BLACK);
								countdefault.setTextColor(Color.BLACK);
								dollarSign0.setTextColor(Color.BLACK);
								in0.setTextColor(Color.BLACK);
								mxf0.setTextColor(Color.BLACK);
							} else {
								layout0_listview.setBackgroundColor(Color.RED);
								countCost.setTextColor(Color.WHITE);
								countdefault.setTextColor(Color.WHITE);
								dollarSign0.setTextColor(Color.WHITE);
								in0.setTextColor(Color.WHITE);
								mxf0.setTextColor(Color.WHITE);
							}
							countdefault.setText(String.valueOf(db
									.getDefaultFareUser0().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost0 = db
									.getDefaultFareUser0();
							ArrayList<String> amounts0 = new ArrayList<String>();
							for (DefaultFare_Bean dc0 : defaultcost0) {
								amounts0.add(dc0.get_amount());
							}
							// Same dollar-stripping sum as in setDatafromDB. For example, $1.00
							// and $2.50 show as 3.5, and a card with no default fares shows 0.0.
							float cost0 = 0, amt0;
							for (int i = 0; i < amounts0.size(); i++) {
								String allDefaultCost0 = amounts0.get(i);
								String dollar0 = allDefaultCost0.replace("$",
										"");
								amt0 = Float.parseFloat(dollar0);
								cost0 = cost0 + amt0;
							}
							countCost.setText(String.valueOf(cost0));

						}
						// Two cards: rows 0 and 1, each coloured by its own default-fare table.
						if (ref_parser.activecardIndex.size() == 2) {
							layout0.setVisibility(View.VISIBLE);
							layout0_listview.setVisibility(View.VISIBLE);
							layout1.setVisibility(View.VISIBLE);
							layout1_listview.setVisibility(View.VISIBLE);
							List<DefaultFare_Bean> cd0 = db.getcardDetail0();
							for (DefaultFare_Bean cn : cd0) {
								System.out.println("CARD in if set 0"
										+ cn.getCardName());
								System.out.println("CARD in if set 0"
										+ cn.getCardBalance());
								txt_name0.setText(cn.getCardName());
								txt_bal0.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser0().size() == 0) {
								layout0_listview.setBackgroundColor(Color.GREEN);
								countCost.setTextColor(Color.BLACK);
								countdefault.setTextColor(Color.BLACK);
								dollarSign0.setTextColor(Color.BLACK);
								in0.setTextColor(Color.BLACK);
								mxf0.setTextColor(Color.BLACK);
							} else {
								layout0_listview.setBackgroundColor(Color.RED);
								countCost.setTextColor(Color.WHITE);
								countdefault.setTextColor(Color.WHITE);
								dollarSign0.setTextColor(Color.WHITE);
								in0.setTextColor(Color.WHITE);
								mxf0.setTextColor(Color.WHITE);
							}
							countdefault.setText(String.valueOf(db
									.getDefaultFareUser0().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost0 = db
									.getDefaultFareUser0();
							ArrayList<String> amounts0 = new ArrayList<String>();
							for (DefaultFare_Bean dc0 : defaultcost0) {
								amounts0.add(dc0.get_amount());
							}
							float cost0 = 0, amt0;
							for (int i = 0; i < amounts0.size(); i++) {
								String allDefaultCost0 = amounts0.get(i);
								String dollar0 = allDefaultCost0.replace("$",
										"");
								amt0 = Float.parseFloat(dollar0);
								cost0 = cost0 + amt0;
							}
							countCost.setText(String.valueOf(cost0));
							List<DefaultFare_Bean> cd1 = db.getcardDetail1();
							for (DefaultFare_Bean cn : cd1) {
								System.out.println("CARD in if set 0"
										+ cn.getCardName());
								System.out.println("CARD in if set 0"
										+ cn.getCardBalance());
								txt_name1.setText(cn.getCardName());
								txt_bal1.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser1().size() == 0) {
								layout1_listview.setBackgroundColor(Color.GREEN);
								countCost1.setTextColor(Color.BLACK);
								countdefault1.setTextColor(Color.BLACK);
								dollarSign1.setTextColor(Color.BLACK);
								in1.setTextColor(Color.BLACK);
								mxf1.setTextColor(Color.BLACK);
							} else {
								layout1_listview.setBackgroundColor(Color.RED);
								countCost1.setTextColor(Color.WHITE);
								countdefault1.setTextColor(Color.WHITE);
								dollarSign1.setTextColor(Color.WHITE);
								in1.setTextColor(Color.WHITE);
								mxf1.setTextColor(Color.WHITE);
							}
							countdefault1.setText(String.valueOf(db
									.getDefaultFareUser1().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost1 = db
									.getDefaultFareUser1();
							ArrayList<String> amounts1 = new ArrayList<String>();
							for (DefaultFare_Bean dc1 : defaultcost1) {
								amounts1.add(dc1.get_amount());
							}
							float cost1 = 0, amt1;
							for (int i = 0; i < amounts1.size(); i++) {
								String allDefaultCost1 = amounts1.get(i);
								String dollar1 = allDefaultCost1.replace("$",
										"");
								amt1 = Float.parseFloat(dollar1);
								cost1 = cost1 + amt1;
							}
							countCost1.setText(String.valueOf(cost1));

						}
						// Three cards: rows 0 to 2, each reading the tables with its own suffix.
						if (ref_parser.activecardIndex.size() == 3) {
							layout0.setVisibility(View.VISIBLE);
							layout0_listview.setVisibility(View.VISIBLE);
							layout1.setVisibility(View.VISIBLE);
							layout1_listview.setVisibility(View.VISIBLE);
							layout2.setVisibility(View.VISIBLE);
							layout2_listview.setVisibility(View.VISIBLE);
							List<DefaultFare_Bean> cd0 = db.getcardDetail0();
							for (DefaultFare_Bean cn : cd0) {
								System.out.println("CARD in if set 0"
										+ cn.getCardName());
								System.out.println("CARD in if set 0"
										+ cn.getCardBalance());
								txt_name0.setText(cn.getCardName());
								txt_bal0.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser0().size() == 0) {
								layout0_listview.setBackgroundColor(Color.GREEN);
								countCost.setTextColor(Color.BLACK);
								countdefault.setTextColor(Color.BLACK);
								dollarSign0.setTextColor(Color.BLACK);
								in0.setTextColor(Color.BLACK);
								mxf0.setTextColor(Color.BLACK);
							} else {
								layout0_listview.setBackgroundColor(Color.RED);
								countCost.setTextColor(Color.WHITE);
								countdefault.setTextColor(Color.WHITE);
								dollarSign0.setTextColor(Color.WHITE);
								in0.setTextColor(Color.WHITE);
								mxf0.setTextColor(Color.WHITE);
							}
							countdefault.setText(String.valueOf(db
									.getDefaultFareUser0().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost0 = db
									.getDefaultFareUser0();
							ArrayList<String> amounts0 = new ArrayList<String>();
							for (DefaultFare_Bean dc0 : defaultcost0) {
								amounts0.add(dc0.get_amount());
							}
							float cost0 = 0, amt0;
							for (int i = 0; i < amounts0.size(); i++) {
								String allDefaultCost0 = amounts0.get(i);
								String dollar0 = allDefaultCost0.replace("$",
										"");
								amt0 = Float.parseFloat(dollar0);
								cost0 = cost0 + amt0;
							}
							countCost.setText(String.valueOf(cost0));
							List<DefaultFare_Bean> cd1 = db.getcardDetail1();
							for (DefaultFare_Bean cn : cd1) {
								System.out.println("CARD in if set 0"
										+ cn.getCardName());
								System.out.println("CARD in if set 0"
										+ cn.getCardBalance());
								txt_name1.setText(cn.getCardName());
								txt_bal1.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser1().size() == 0) {
								layout1_listview.setBackgroundColor(Color.GREEN);
								countCost1.setTextColor(Color.BLACK);
								countdefault1.setTextColor(Color.BLACK);
								dollarSign1.setTextColor(Color.BLACK);
								in1.setTextColor(Color.BLACK);
								mxf1.setTextColor(Color.BLACK);
							} else {
								layout1_listview.setBackgroundColor(Color.RED);
								countCost1.setTextColor(Color.WHITE);
								countdefault1.setTextColor(Color.WHITE);
								dollarSign1.setTextColor(Color.WHITE);
								in1.setTextColor(Color.WHITE);
								mxf1.setTextColor(Color.WHITE);
							}
							countdefault1.setText(String.valueOf(db
									.getDefaultFareUser1().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost1 = db
									.getDefaultFareUser1();
							ArrayList<String> amounts1 = new ArrayList<String>();
							for (DefaultFare_Bean dc1 : defaultcost1) {
								amounts1.add(dc1.get_amount());
							}
							float cost1 = 0, amt1;
							for (int i = 0; i < amounts1.size(); i++) {
								String allDefaultCost1 = amounts1.get(i);
								String dollar1 = allDefaultCost1.replace("$",
										"");
								amt1 = Float.parseFloat(dollar1);
								cost1 = cost1 + amt1;
							}
							countCost1.setText(String.valueOf(cost1));
							List<DefaultFare_Bean> cd2 = db.getcardDetail2();
							for (DefaultFare_Bean cn : cd2) {
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardNum());
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardBalance());

								txt_name2.setText(cn.getCardName());
								txt_bal2.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser2().size() == 0) {
								layout2_listview.setBackgroundColor(Color.GREEN);
								countCost2.setTextColor(Color.BLACK);
								countdefault2.setTextColor(Color.BLACK);
								dollarSign2.setTextColor(Color.BLACK);
								in2.setTextColor(Color.BLACK);
								mxf2.setTextColor(Color.BLACK);
							} else {
								layout2_listview.setBackgroundColor(Color.RED);
								countCost2.setTextColor(Color.WHITE);
								countdefault2.setTextColor(Color.WHITE);
								dollarSign2.setTextColor(Color.WHITE);
								in2.setTextColor(Color.WHITE);
								mxf2.setTextColor(Color.WHITE);
							}
							countdefault2.setText(String.valueOf(db
									.getDefaultFareUser2().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost2 = db
									.getDefaultFareUser2();
							ArrayList<String> amounts2 = new ArrayList<String>();
							for (DefaultFare_Bean dc2 : defaultcost2) {
								amounts2.add(dc2.get_amount());
							}
							float cost2 = 0, amt2;
							for (int i = 0; i < amounts2.size(); i++) {
								String allDefaultCost2 = amounts2.get(i);
								String dollar2 = allDefaultCost2.replace("$",
										"");
								amt2 = Float.parseFloat(dollar2);
								cost2 = cost2 + amt2;
							}
							countCost2.setText(String.valueOf(cost2));
						} // ENDING ACTIVE CARD SIZE -3 if
						// Four cards: rows 0 to 3.
						if (ref_parser.activecardIndex.size() == 4) {
							layout0.setVisibility(View.VISIBLE);
							layout0_listview.setVisibility(View.VISIBLE);
							layout1.setVisibility(View.VISIBLE);
							layout1_listview.setVisibility(View.VISIBLE);
							layout2.setVisibility(View.VISIBLE);
							layout2_listview.setVisibility(View.VISIBLE);
							layout3.setVisibility(View.VISIBLE);
							layout3_listview.setVisibility(View.VISIBLE);
							List<DefaultFare_Bean> cd0 = db.getcardDetail0();
							for (DefaultFare_Bean cn : cd0) {
								System.out.println("CARD in if set 0"
										+ cn.getCardName());
								System.out.println("CARD in if set 0"
										+ cn.getCardBalance());

								txt_name0.setText(cn.getCardName());
								txt_bal0.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser0().size() == 0) {
								layout0_listview.setBackgroundColor(Color.GREEN);
								countCost.setTextColor(Color.BLACK);
								countdefault.setTextColor(Color.BLACK);
								dollarSign0.setTextColor(Color.BLACK);
								in0.setTextColor(Color.BLACK);
								mxf0.setTextColor(Color.BLACK);
							} else {
								layout0_listview.setBackgroundColor(Color.RED);
								countCost.setTextColor(Color.WHITE);
								countdefault.setTextColor(Color.WHITE);
								dollarSign0.setTextColor(Color.WHITE);
								in0.setTextColor(Color.WHITE);
								mxf0.setTextColor(Color.WHITE);
							}
							countdefault.setText(String.valueOf(db
									.getDefaultFareUser0().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost0 = db
									.getDefaultFareUser0();
							ArrayList<String> amounts0 = new ArrayList<String>();
							for (DefaultFare_Bean dc0 : defaultcost0) {
								amounts0.add(dc0.get_amount());
							}
							float cost0 = 0, amt0;
							for (int i = 0; i < amounts0.size(); i++) {
								String allDefaultCost0 = amounts0.get(i);
								String dollar0 = allDefaultCost0.replace("$",
										"");
								amt0 = Float.parseFloat(dollar0);
								cost0 = cost0 + amt0;
							}
							countCost.setText(String.valueOf(cost0));
							List<DefaultFare_Bean> cd1 = db.getcardDetail1();
							for (DefaultFare_Bean cn : cd1) {
								System.out.println("CARD in if set 0"
										+ cn.getCardName());
								System.out.println("CARD in if set 0"
										+ cn.getCardBalance());

								txt_name1.setText(cn.getCardName());
								txt_bal1.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser1().size() == 0) {
								layout1_listview.setBackgroundColor(Color.GREEN);
								countCost1.setTextColor(Color.BLACK);
								countdefault1.setTextColor(Color.BLACK);
								dollarSign1.setTextColor(Color.BLACK);
								in1.setTextColor(Color.BLACK);
								mxf1.setTextColor(Color.BLACK);
							} else {
								layout1_listview.setBackgroundColor(Color.RED);
								countCost1.setTextColor(Color.WHITE);
								countdefault1.setTextColor(Color.WHITE);
								dollarSign1.setTextColor(Color.WHITE);
								in1.setTextColor(Color.WHITE);
								mxf1.setTextColor(Color.WHITE);
							}
							countdefault1.setText(String.valueOf(db
									.getDefaultFareUser1().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost1 = db
									.getDefaultFareUser1();
							ArrayList<String> amounts1 = new ArrayList<String>();
							for (DefaultFare_Bean dc1 : defaultcost1) {
								amounts1.add(dc1.get_amount());
							}
							float cost1 = 0, amt1;
							for (int i = 0; i < amounts1.size(); i++) {
								String allDefaultCost1 = amounts1.get(i);
								String dollar1 = allDefaultCost1.replace("$",
										"");
								amt1 = Float.parseFloat(dollar1);
								cost1 = cost1 + amt1;
							}
							countCost1.setText(String.valueOf(cost1));
							List<DefaultFare_Bean> cd2 = db.getcardDetail2();
							for (DefaultFare_Bean cn : cd2) {
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardNum());
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardBalance());

								txt_name2.setText(cn.getCardName());
								txt_bal2.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser2().size() == 0) {
								layout2_listview.setBackgroundColor(Color.GREEN);
								countCost2.setTextColor(Color.BLACK);
								countdefault2.setTextColor(Color.BLACK);
								dollarSign2.setTextColor(Color.BLACK);
								in2.setTextColor(Color.BLACK);
								mxf2.setTextColor(Color.BLACK);
							} else {
								layout2_listview.setBackgroundColor(Color.RED);
								countCost2.setTextColor(Color.WHITE);
								countdefault2.setTextColor(Color.WHITE);
								dollarSign2.setTextColor(Color.WHITE);
								in2.setTextColor(Color.WHITE);
								mxf2.setTextColor(Color.WHITE);
							}
							countdefault2.setText(String.valueOf(db
									.getDefaultFareUser2().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost2 = db
									.getDefaultFareUser2();
							ArrayList<String> amounts2 = new ArrayList<String>();
							for (DefaultFare_Bean dc2 : defaultcost2) {
								amounts2.add(dc2.get_amount());
							}
							float cost2 = 0, amt2;
							for (int i = 0; i < amounts2.size(); i++) {
								String allDefaultCost2 = amounts2.get(i);
								String dollar2 = allDefaultCost2.replace("$",
										"");
								amt2 = Float.parseFloat(dollar2);
								cost2 = cost2 + amt2;
							}
							countCost2.setText(String.valueOf(cost2));
							List<DefaultFare_Bean> cd3 = db.getcardDetail3();
							for (DefaultFare_Bean cn : cd3) {
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardNum());
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardBalance());

								txt_name3.setText(cn.getCardName());
								txt_bal3.setText(cn.getCardBalance());
							}

							if (db.getDefaultFareUser3().size() == 0) {
								layout3_listview.setBackgroundColor(Color.GREEN);
								countCost3.setTextColor(Color.BLACK);
								countdefault3.setTextColor(Color.BLACK);
								dollarSign3.setTextColor(Color.BLACK);
								in3.setTextColor(Color.BLACK);
								mxf3.setTextColor(Color.BLACK);
							} else {
								layout3_listview.setBackgroundColor(Color.RED);
								countCost3.setTextColor(Color.WHITE);
								countdefault3.setTextColor(Color.WHITE);
								dollarSign3.setTextColor(Color.WHITE);
								in3.setTextColor(Color.WHITE);
								mxf3.setTextColor(Color.WHITE);
							}
							countdefault3.setText(String.valueOf(db
									.getDefaultFareUser3().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost3 = db
									.getDefaultFareUser3();
							ArrayList<String> amounts3 = new ArrayList<String>();
							for (DefaultFare_Bean dc3 : defaultcost3) {
								amounts3.add(dc3.get_amount());
							}
							float cost3 = 0, amt3;
							for (int i = 0; i < amounts3.size(); i++) {
								String allDefaultCost3 = amounts3.get(i);
								String dollar3 = allDefaultCost3.replace("$",
										"");
								amt3 = Float.parseFloat(dollar3);
								cost3 = cost3 + amt3;
							}
							countCost3.setText(String.valueOf(cost3));
						}
						// Five cards: rows 0 to 4, the largest count drawn after a fetch.
						if (ref_parser.activecardIndex.size() == 5) {
							layout0.setVisibility(View.VISIBLE);
							layout0_listview.setVisibility(View.VISIBLE);
							layout1.setVisibility(View.VISIBLE);
							layout1_listview.setVisibility(View.VISIBLE);
							layout2.setVisibility(View.VISIBLE);
							layout2_listview.setVisibility(View.VISIBLE);
							layout3.setVisibility(View.VISIBLE);
							layout3_listview.setVisibility(View.VISIBLE);
							layout4.setVisibility(View.VISIBLE);
							layout4_listview.setVisibility(View.VISIBLE);
							List<DefaultFare_Bean> cd0 = db.getcardDetail0();
							for (DefaultFare_Bean cn : cd0) {
								System.out.println("CARD in if set 0"
										+ cn.getCardName());
								System.out.println("CARD in if set 0"
										+ cn.getCardBalance());

								txt_name0.setText(cn.getCardName());
								txt_bal0.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser0().size() == 0) {
								layout0_listview.setBackgroundColor(Color.GREEN);
								countCost.setTextColor(Color.BLACK);
								countdefault.setTextColor(Color.BLACK);
								dollarSign0.setTextColor(Color.BLACK);
								in0.setTextColor(Color.BLACK);
								mxf0.setTextColor(Color.BLACK);
							} else {
								layout0_listview.setBackgroundColor(Color.RED);
								countCost.setTextColor(Color.WHITE);
								countdefault.setTextColor(Color.WHITE);
								dollarSign0.setTextColor(Color.WHITE);
								in0.setTextColor(Color.WHITE);
								mxf0.setTextColor(Color.WHITE);
							}
							countdefault.setText(String.valueOf(db
									.getDefaultFareUser0().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost0 = db
									.getDefaultFareUser0();
							ArrayList<String> amounts0 = new ArrayList<String>();
							for (DefaultFare_Bean dc0 : defaultcost0) {
								amounts0.add(dc0.get_amount());
							}
							float cost0 = 0, amt0;
							for (int i = 0; i < amounts0.size(); i++) {
								String allDefaultCost0 = amounts0.get(i);
								String dollar0 = allDefaultCost0.replace("$",
										"");
								amt0 = Float.parseFloat(dollar0);
								cost0 = cost0 + amt0;
							}
							countCost.setText(String.valueOf(cost0));
							List<DefaultFare_Bean> cd1 = db.getcardDetail1();
							for (DefaultFare_Bean cn : cd1) {
								System.out.println("CARD in if set 0"
										+ cn.getCardName());
								System.out.println("CARD in if set 0"
										+ cn.getCardBalance());

								txt_name1.setText(cn.getCardName());
								txt_bal1.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser1().size() == 0) {
								layout1_listview.setBackgroundColor(Color.GREEN);
								countCost1.setTextColor(Color.BLACK);
								countdefault1.setTextColor(Color.BLACK);
								dollarSign1.setTextColor(Color.BLACK);
								in1.setTextColor(Color.BLACK);
								mxf1.setTextColor(Color.BLACK);
							} else {
								layout1_listview.setBackgroundColor(Color.RED);
								countCost1.setTextColor(Color.WHITE);
								countdefault1.setTextColor(Color.WHITE);
								dollarSign1.setTextColor(Color.WHITE);
								in1.setTextColor(Color.WHITE);
								mxf1.setTextColor(Color.WHITE);
							}
							countdefault1.setText(String.valueOf(db
									.getDefaultFareUser1().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost1 = db
									.getDefaultFareUser1();
							ArrayList<String> amounts1 = new ArrayList<String>();
							for (DefaultFare_Bean dc1 : defaultcost1) {
								amounts1.add(dc1.get_amount());
							}
							float cost1 = 0, amt1;
							for (int i = 0; i < amounts1.size(); i++) {
								String allDefaultCost1 = amounts1.get(i);
								String dollar1 = allDefaultCost1.replace("$",
										"");
								amt1 = Float.parseFloat(dollar1);
								cost1 = cost1 + amt1;
							}
							countCost1.setText(String.valueOf(cost1));
							List<DefaultFare_Bean> cd2 = db.getcardDetail2();
							for (DefaultFare_Bean cn : cd2) {
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardNum());
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardBalance());

								txt_name2.setText(cn.getCardName());
								txt_bal2.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser2().size() == 0) {
								layout2_listview.setBackgroundColor(Color.GREEN);
								countCost2.setTextColor(Color.BLACK);
								countdefault2.setTextColor(Color.BLACK);
								dollarSign2.setTextColor(Color.BLACK);
								in2.setTextColor(Color.BLACK);
								mxf2.setTextColor(Color.BLACK);
							} else {
								layout2_listview.setBackgroundColor(Color.RED);
								countCost2.setTextColor(Color.WHITE);
								countdefault2.setTextColor(Color.WHITE);
								dollarSign2.setTextColor(Color.WHITE);
								in2.setTextColor(Color.WHITE);
								mxf2.setTextColor(Color.WHITE);
							}
							countdefault2.setText(String.valueOf(db
									.getDefaultFareUser2().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost2 = db
									.getDefaultFareUser2();
							ArrayList<String> amounts2 = new ArrayList<String>();
							for (DefaultFare_Bean dc2 : defaultcost2) {
								amounts2.add(dc2.get_amount());
							}
							float cost2 = 0, amt2;
							for (int i = 0; i < amounts2.size(); i++) {
								String allDefaultCost2 = amounts2.get(i);
								String dollar2 = allDefaultCost2.replace("$",
										"");
								amt2 = Float.parseFloat(dollar2);
								cost2 = cost2 + amt2;
							}
							countCost2.setText(String.valueOf(cost2));
							List<DefaultFare_Bean> cd3 = db.getcardDetail3();
							for (DefaultFare_Bean cn : cd3) {
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardNum());
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardBalance());

								txt_name3.setText(cn.getCardName());
								txt_bal3.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser3().size() == 0) {
								layout3_listview.setBackgroundColor(Color.GREEN);
								countCost3.setTextColor(Color.BLACK);
								countdefault3.setTextColor(Color.BLACK);
								dollarSign3.setTextColor(Color.BLACK);
								in3.setTextColor(Color.BLACK);
								mxf3.setTextColor(Color.BLACK);
							} else {
								layout3_listview.setBackgroundColor(Color.RED);
								countCost3.setTextColor(Color.WHITE);
								countdefault3.setTextColor(Color.WHITE);
								dollarSign3.setTextColor(Color.WHITE);
								in3.setTextColor(Color.WHITE);
								mxf3.setTextColor(Color.WHITE);
							}
							countdefault3.setText(String.valueOf(db
									.getDefaultFareUser3().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost3 = db
									.getDefaultFareUser3();
							ArrayList<String> amounts3 = new ArrayList<String>();
							for (DefaultFare_Bean dc3 : defaultcost3) {
								amounts3.add(dc3.get_amount());
							}
							float cost3 = 0, amt3;
							for (int i = 0; i < amounts3.size(); i++) {
								String allDefaultCost3 = amounts3.get(i);
								String dollar3 = allDefaultCost3.replace("$",
										"");
								amt3 = Float.parseFloat(dollar3);
								cost3 = cost3 + amt3;
							}
							countCost3.setText(String.valueOf(cost3));
							List<DefaultFare_Bean> cd4 = db.getcardDetail4();
							for (DefaultFare_Bean cn : cd4) {
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardNum());
								System.out.println("CARDDETAIL in Async 4"
										+ cn.getCardBalance());

								txt_name4.setText(cn.getCardName());
								txt_bal4.setText(cn.getCardBalance());
							}
							if (db.getDefaultFareUser4().size() == 0) {
								layout4_listview.setBackgroundColor(Color.GREEN);
								countCost4.setTextColor(Color.BLACK);
								countdefault4.setTextColor(Color.BLACK);
								dollarSign4.setTextColor(Color.BLACK);
								in4.setTextColor(Color.BLACK);
								mxf4.setTextColor(Color.BLACK);
							} else {
								layout4_listview.setBackgroundColor(Color.RED);
								countCost4.setTextColor(Color.WHITE);
								countdefault4.setTextColor(Color.WHITE);
								dollarSign4.setTextColor(Color.WHITE);
								in4.setTextColor(Color.WHITE);
								mxf4.setTextColor(Color.WHITE);
							}
							countdefault4.setText(String.valueOf(db
									.getDefaultFareUser4().size()));

							// COUNT TOTAL IN DEFAULT FARE
							List<DefaultFare_Bean> defaultcost4 = db
									.getDefaultFareUser4();
							ArrayList<String> amounts4 = new ArrayList<String>();
							for (DefaultFare_Bean dc4 : defaultcost4) {
								amounts4.add(dc4.get_amount());
							}
							float cost4 = 0, amt4;
							for (int i = 0; i < amounts4.size(); i++) {
								String allDefaultCost4 = amounts4.get(i);
								String dollar4 = allDefaultCost4.replace("$",
										"");
								amt4 = Float.parseFloat(dollar4);
								cost4 = cost4 + amt4;
							}
							countCost4.setText(String.valueOf(cost4));
						}
					}
				}
			} else if (error != null) {
				// Only rows 0 to 2 are hidden here. The toast asks for a restart, and the activity
				// then closes.
				layout0.setVisibility(View.GONE);
				layout0_listview.setVisibility(View.GONE);
				layout1.setVisibility(View.GONE);
				layout1_listview.setVisibility(View.GONE);
				layout2.setVisibility(View.GONE);
				layout2_listview.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						"Network Error!! Please restart application",
						Toast.LENGTH_SHORT).show();
				finish();
			}
			super.onPostExecute(result);
		}
	}

}
