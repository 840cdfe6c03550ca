/*
 * Signs the user in to the Opal website. The login button checks that the trimmed username and
 * password are non-empty, checks connectivity and then starts LoginOpal. LoginOpal fetches the
 * site's main page, builds the login form body from it and the entered credentials, posts it, and
 * keeps the reply in the shared response field. onPostExecute inspects a fixed slice of that
 * reply: on the accepted value it stores the credentials in SessionManager and replaces this
 * screen with Default_All_Activity; otherwise it restores the button and shows an error.
 */
package rallanor.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import opal.application.R;

import rallanor.parser.Helper;
import rallanor.parser.References;
import rallanor.utils.AlertDialogManager;
import rallanor.utils.ConnectionDetector;
import rallanor.utils.References_MainActivity;
import rallanor.utils.SessionManager;

public class LoginActivity extends Activity {

	EditText edt_username, edt_password;
	Button btn_login;
	/**
	 * Written by LoginOpal.doInBackground and read by onPostExecute; null marks a failed request.
	 */
	String response;
	String enteredName, enteredPassword;
	SessionManager session;
	ProgressBar pbar;
	Animation animslideright;
	Helper obj_helper = new Helper();
	ImageButton img_user, img_about;
	References ref = new References();
	ConnectionDetector cd;
	
	AlertDialogManager alert = new AlertDialogManager();
	Boolean isInternetPresent = false;
	MainActivity act = new MainActivity();
	/**
	 * Page fetched first so Helper can build the login form's parameters from its content.
	 */
	String opalUrl = "https://www.opal.com.au";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Must come before setContentView, so it runs even before super.onCreate.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY); 
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#448AFF")));
		References_MainActivity obj_refMain = new References_MainActivity(
				LoginActivity.this);
		obj_refMain.setLoginCustomActionbar();

		session = new SessionManager(getApplicationContext());

		cd = new ConnectionDetector(getApplicationContext());

		/*** SETUP FOR LOGIN FORM **/
		edt_username = (EditText) findViewById(R.id.edt_username);
		edt_password = (EditText) findViewById(R.id.edt_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		pbar = (ProgressBar) findViewById(R.id.progressBar_login);
		// The progress bar starts hidden and the button visible; LoginOpal swaps them while a
		// request is in flight.
		pbar.setVisibility(View.GONE);
		btn_login.setVisibility(View.VISIBLE);

		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Get EditText from Field
				
				String username = edt_username.getText().toString().trim();
				String password = edt_password.getText().toString().trim();
				System.out.println("USERNAME"+username);
					
				//check if it is empty

				if (username.trim().length() > 0
						&& password.trim().length() > 0) {
					// Passed as a third task argument, but doInBackground reads only the first
					// two.
					String response = "";
					
					// check for internet
					isInternetPresent = cd.isConnectingToInternet();

					// if no internet
					if (!isInternetPresent) {
						alert.showAlertDialog(LoginActivity.this,
								"No Internet Connection",
								"You don't have internet connection.", false);
					}

					// if internet detected , login to opal page

					else {
						// call the async task login
						new LoginOpal().execute(username, password, response);
					}

				} else {

					// Username / Password is blank
					alert.showAlertDialog(LoginActivity.this, "Login failed..",
							"Please enter username and password", false);
				}

			}
		});

	} 
	
	/**** ACTIONBAR IMPLEMENTATION TO REMOVE ACTIONBAR PADDING ****/
	public void setCustomActionbar() {
		// Same pattern as the enquiry screen's action bar, but inflating the plain actionbar
		// layout.
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.actionbar, null);
		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
	}

	/**
	 * Back presses are ignored, so this screen can only be left by a successful login.
	 */
	@Override
	public void onBackPressed() {
		//Do nothing
	}

	private class LoginOpal extends AsyncTask<String, String, String> {

		private ProgressDialog pDialog;
		String opalMainPage;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Hiding the button prevents a second submission until a failure branch in
			// onPostExecute shows it again.
			btn_login.setVisibility(View.GONE);
			pbar.setVisibility(View.VISIBLE);

			pDialog = new ProgressDialog(LoginActivity.this);
			pDialog.setMessage("Loading Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				opalMainPage = obj_helper.GetPageContent(opalUrl);
				enteredName = params[0];
				enteredPassword = params[1];

				String postParams = obj_helper.getFormParams(opalMainPage,
						enteredName, enteredPassword);
				response = obj_helper
						.sendPost(ref.opalLoginurl, postParams);

			} catch (Exception e) {
				e.printStackTrace();
				// Clearing response on any exception sends onPostExecute to the network error
				// branch.
				response = null;
			}
			pDialog.dismiss();
			return response;

		}

		@Override
		protected void onPostExecute(final String result) {
			System.out.println("RESULT IN LOGIN" + result);
			// Replies shorter than 100 characters are treated as failures; this check also keeps
			// the fixed substring indices below within range.
			if (response == null || response.length() < 100) {
				btn_login.setVisibility(View.VISIBLE);
				pbar.setVisibility(View.GONE);
				alert.showAlertDialog(LoginActivity.this, "Error",
						"Network Error !! Please try after some time.", false);
				return;
			}

			// Characters 21 to 24 of the reply; this value is only logged.
			String validationfailure = response.substring(21, 25);
			// Characters 21 to 25 of the reply; for example, a reply whose characters at indices
			// 21 through 25 read "false" takes the success branch below.
			String CorrectIDPASSWORD = response.substring(21, 26);
			System.out.println("RESPONSE VALIDATION" + validationfailure);
			
			if(CorrectIDPASSWORD.equals("false"))
			{
				System.out.println("RESPONSE IN FALSE");
				// Saves the credentials before switching screens; finish() then removes the login
				// screen from the back stack.
				session.createLoginSession(enteredName, enteredPassword);

				Intent i = new Intent(getApplicationContext(),
						Default_All_Activity.class);
				startActivity(i);
				finish();
			}
			else{
				btn_login.setVisibility(View.VISIBLE);
				pbar.setVisibility(View.GONE);
				alert.showAlertDialog(LoginActivity.this, "Error",
						"This username or password does not match our records, please try again",false);
			}

			super.onPostExecute(result);

		}

	}

}
