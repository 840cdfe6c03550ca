/*
 * Shows a fare enquiry summary for one card. onCreate reads the travel date, location, card name,
 * card number and a user index from the launching Intent, and reads the holder's name and contact
 * details from the local database. SetTextView then writes all of these into the layout's text
 * views, and tapping the heading opens the phone dialer with a fixed number. EnquiryAsyncTask logs
 * in to the Opal site with the credentials held by SessionManager, fetches the account enquiry
 * page for a card index, stores the extracted captcha URL in the shared References object and
 * loads it into webView on the UI thread.
 */
package rallanor.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.List;

import opal.application.R;

import rallanor.parser.Helper;
import rallanor.parser.References;
import rallanor.sqliteDB.DatabaseHandler;
import rallanor.sqliteDB.DefaultFare_Bean;
import rallanor.utils.References_MainActivity;
import rallanor.utils.SessionManager;

public class FareEnquiryActivity extends Activity {

	EditText enqmsg;
	Button btn_sendenq;
	TextView txt_name, txt_address, txt_email, txt_mobile, txt_date, txt_card,
			txt_NOTAP, txt_customercare,txt_enquirytype, txt_CARDNUM;
	
	Helper obj_helper = new Helper();
	References ref_parser = new References();
	WebView webView;
	String Name;
	String Address;
	String Email;
	String Mobile;
	String DefaultFareDate;
	String CARDNUM;
	String DefaultFareLocation;
	DatabaseHandler db = new DatabaseHandler(this);
	SharedPreferences Prefs;

	/**
	 * Selects the branch taken in SetTextView; it comes from the int extra "USERNUM" and is 0 when
	 * that extra is absent.
	 */
	int usernum;
	/**
	 * Read from the String extra "usernum", a different key from the int "USERNUM" that drives
	 * usernum; here it is only logged.
	 */
	String usernum0;
	String usernum1;
	String usernum2;

	public SessionManager session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set, so this runs ahead of
		// super.onCreate and setContentView; requesting later throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enquiry);

		/**INTENT FOR DEFAULT DATE, TIME AND LOCATION**/
		Intent intent = getIntent();
		DefaultFareDate = intent
				.getStringExtra("DefaultFareDate");

		session = new SessionManager(getApplicationContext());

		/** INTENT FOR CARD DETAILS PASSED FROM DEFAULT FARE ACTIVITY ALL **/
		usernum0 = intent.getStringExtra("usernum");
		System.out.println("USER NuM PASSED" + usernum0);

		/** INTENT FOR DEFAULT LOCATION**/
		DefaultFareLocation = intent.getStringExtra("NOTAPAT");

		/** INTENT FOR CARD NUMBER**/
		CARDNUM = intent.getStringExtra("CARDNUM");

		/**SHARED PREFERENCE**/
		Prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		usernum = intent.getIntExtra("USERNUM", 0); 
		
		/**SET ACTIONBAR CUSTOMIZATION**/
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#448AFF")));
		References_MainActivity obj_refMain = new References_MainActivity(
				FareEnquiryActivity.this);
		obj_refMain.setCustomActionbar_enquiry();

		/** TEXT VIEWS FOR DISPLAYING TEXT** */
		txt_name = (TextView) findViewById(R.id.txt_enq_rslt_name);
		txt_address = (TextView) findViewById(R.id.txt_enq_rslt_address);
		txt_email = (TextView) findViewById(R.id.txt_enq_rslt_email);
		txt_mobile = (TextView) findViewById(R.id.txt_enq_rslt_mobile);
		txt_date = (TextView) findViewById(R.id.txt_enq_rslt_dateoftravel);
		txt_card = (TextView) findViewById(R.id.txt_enq_rslt_cardname);
		txt_NOTAP = (TextView) findViewById(R.id.txt_enq_rslt_location);
		txt_customercare = (TextView) findViewById(R.id.txt_enquiry_heading);
		txt_CARDNUM = (TextView) findViewById(R.id.txt_enq_rslt_cardnumber);

		/** CARD NAME FROM INTENT **/
		String cardNAME = intent.getStringExtra("cardName");
		txt_card.setText(cardNAME);

		/** OPEN CUSTOMER CARE ON CLICK **/
		txt_customercare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:" + "13 67 25"));
				startActivity(callIntent);
			}
		});

		/** SETTING DETAILS FROM DATABASE **/
		List<DefaultFare_Bean> cards = db.getcardDetail0();
		// The loop overwrites Name on each row, so only the last row's card name is kept; with no
		// rows Name stays null.
		for (DefaultFare_Bean card : cards) {
			Name = card.getCardName();
		}

		List<DefaultFare_Bean> eq = db.getEnquiryDetail();
		// Likewise keeps only the last enquiry row's mobile, address and email; if the query
		// returns no rows these stay null.
		for (DefaultFare_Bean cn : eq) {
			Mobile = cn.getMobile();
			Address = cn.getAddress();
			Email = cn.getEmail();
			System.out.println("MOBILE IN ENQ" + cn.getMobile());
		}

		// Runs after both database loops so the fields it reads are already assigned.
		SetTextView();
	}
	
	public void SetTextView()
	{
		// Cases 0, 1 and 2 write the same views from the same fields, and any other usernum leaves
		// the views with their layout text. Each trimmed value must be non-null or trim() throws
		// NullPointerException, so the Intent extras and database rows read in onCreate are
		// preconditions.
		switch (usernum) {

		case 0:
			txt_name.setText(Name.trim());
			txt_address.setText(Address.trim());
			txt_email.setText(Email.trim());
			txt_mobile.setText(Mobile.trim());
			txt_date.setText(DefaultFareDate.trim());
			txt_NOTAP.setText(DefaultFareLocation.trim());
			// Unlike cases 1 and 2, the card number is not trimmed here, so a null CARDNUM shows
			// as empty text in this case instead of throwing.
			txt_CARDNUM.setText(CARDNUM);
			break;

		case 1:
			txt_name.setText(Name.trim());
			txt_address.setText(Address.trim());
			txt_email.setText(Email.trim());
			txt_mobile.setText(Mobile.trim());
			txt_date.setText(DefaultFareDate.trim());
			txt_NOTAP.setText(DefaultFareLocation.trim());
			txt_CARDNUM.setText(CARDNUM.trim());
			break;

		case 2:
			txt_name.setText(Name.trim());
			txt_address.setText(Address.trim());
			txt_email.setText(Email.trim());
			txt_mobile.setText(Mobile.trim());
			txt_date.setText(DefaultFareDate.trim());
			txt_NOTAP.setText(DefaultFareLocation.trim());
			txt_CARDNUM.setText(CARDNUM.trim());
			break;
		}
		
	}
	
	
	/**
	 * Clears the title and home icon before enabling the inflated actionbar_enquiry view, so only
	 * the custom layout shows in the action bar.
	 */
	public void setCustomActionbar() {

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.actionbar_enquiry, null);
		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
	}

	/****** AsyncTask for getting CapTcha URL****/
	private class EnquiryAsyncTask extends AsyncTask<String, Void, Void> {

		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is not cancelable, so it stays up until onPostExecute dismisses it.
			pDialog = new ProgressDialog(FareEnquiryActivity.this);
			pDialog.setMessage("Loading Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				// Card index that is appended to the enquiry page's query string.
				String firstuser = params[0];

				HashMap<String, String> user = session.getUserDetails();
				String name = user.get("name");
				String passcode = user.get("password");

				// make sure cookies is turn on
				CookieHandler.setDefault(new CookieManager());

				// Order matters: the main page is fetched first because getFormParams builds the
				// login POST body from it together with the session credentials, and the login
				// POST must precede the account overview and enquiry page requests.
				String opalPage = obj_helper
						.GetPageContent(ref_parser.opal);

				String postParams = obj_helper.getFormParams(opalPage, name,
						passcode);
				obj_helper.sendPost(ref_parser.opalLoginurl, postParams);
				ref_parser.opalAccOverviewPage = obj_helper
						.GetPageContent(ref_parser.opalAccOverview);

				ref_parser.EnquiryData = obj_helper
						.GetPageContent("https://www.opal.com.au/registered/account-enquiries/?cardIndex="
								+ firstuser);
				// The URL is stored on the shared References instance, which onPostExecute reads
				// back on the UI thread.
				ref_parser.CaptchaUrl = obj_helper
						.EnquiryCaptcha(ref_parser.EnquiryData);
				System.out.println("CAPTCHA URL" + ref_parser.CaptchaUrl);

			} catch (Exception e) {
				// Failures are only logged; the task still returns null and onPostExecute still
				// runs.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// JavaScript is enabled before loadUrl so the captcha page loads with scripts active.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl(ref_parser.CaptchaUrl);

			super.onPostExecute(result);
		}
	}

}
