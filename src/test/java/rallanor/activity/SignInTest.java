/*
 * Drives the summary activity and the login screen through Robolectric against the website run by
 * StandIns. Each test starts from a fresh copy of the account data. signedIn is the shared entry
 * point that other tests reuse: it builds the summary, types credentials into the dialog and pumps
 * the main looper until the last expected card panel shows. Session state is read directly from
 * the default shared preferences, the store SessionManager writes. Tests that stop the website
 * restart it in a finally block so later tests can still reach it.
 */
package rallanor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import opal.application.R;
import rallanor.StandIns;

/** Signing in, the trip summary, refresh and logout, against the website stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Before
	public void startStandIns() throws Exception {
		// start also copies the data file again and resets mail, so edits made by one test do not
		// carry into the next.
		StandIns.start();
	}

	static void type(Dialog dialog, Activity screen, String user, String password) {
		// The dialog form and the login screen use the same view ids, so one helper fills either.
		// Pass the dialog, or pass null together with the screen.
		View root = dialog != null ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
		((EditText) root.findViewById(R.id.edt_username)).setText(user);
		((EditText) root.findViewById(R.id.edt_password)).setText(password);
		root.findViewById(R.id.btn_login).performClick();
	}

	/** Opens the app and signs in as alex from its dialog, waiting for the summary of both cards. */
	public static Default_All_Activity signedIn() throws Exception {
		return signedIn("alex", R.id.layout_default1);
	}

	/** Signs in as user (password "opal-" + user), waiting until the panel lastCard shows. */
	public static Default_All_Activity signedIn(String user, int lastCard) throws Exception {
		Default_All_Activity app = Robolectric.buildActivity(Default_All_Activity.class).setup().get();
		// The password is built from the fixed prefix plus the user name, matching the pattern
		// described above.
		type(ShadowDialog.getLatestDialog(), null, user, "opal-" + user);
		// Waiting on the last card's panel rather than the first ensures every card's summary is
		// filled before the caller asserts.
		StandIns.await(() -> shown(app, lastCard));
		return app;
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int background(Activity a, int id) {
		// Assumes the panel background is a plain ColorDrawable; any other drawable type makes
		// this cast fail.
		return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
	}

	public static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void dialogSignInStoresSessionAndFillsSummary() throws Exception {
		Default_All_Activity app = signedIn();
		// These key strings are SessionManager's IS_LOGIN and KEY_NAME.
		assertTrue(prefs().getBoolean("IsLoggedIn", false));
		assertEquals("alex", prefs().getString("name", null));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// J4: per card its name, balance, number and total of default fares, red with them, green without
		assertEquals(" Work Card", text(app, R.id.txt_alldefault_name0));
		assertEquals("$23.45", text(app, R.id.txt_alldefault_balance0));
		assertEquals("2", text(app, R.id.txt_alldefault_result_countdefaultfare));
		assertEquals("13.0", text(app, R.id.txt_alldefault_result_totalcost));
		assertEquals(Color.RED, background(app, R.id.layout_alldefault_listview0));
		assertEquals(" Weekend Card", text(app, R.id.txt_alldefault_name1));
		assertEquals("$7.77", text(app, R.id.txt_alldefault_balance1));
		assertEquals("0", text(app, R.id.txt_alldefault_result_countdefaultfare1));
		assertEquals("0.0", text(app, R.id.txt_alldefault_result_totalcost1));
		assertEquals(Color.GREEN, background(app, R.id.layout_alldefault_listview1));
		// The data holds two cards for this user, so the third panel stays hidden.
		assertFalse(shown(app, R.id.layout_default2));
	}

	@Test
	public void dialogRefusesEmptyFieldsNoNetworkAndWrongPassword() throws Exception {
		Robolectric.buildActivity(Default_All_Activity.class).setup();
		Dialog login = ShadowDialog.getLatestDialog();
		// A password made only of a space is refused as not entered, before any network check is
		// made.
		type(login, null, "alex", " ");
		assertEquals("Username or Password not entered", ShadowToast.getTextOfLatestToast());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// Removing the active network makes the connectivity check fail without touching the
		// website. The original info is kept so it can be restored afterwards.
		shadowOf(cm).setActiveNetworkInfo(null);
		type(login, null, "alex", "opal-alex");
		assertEquals("Network not available", ShadowToast.getTextOfLatestToast());

		shadowOf(cm).setActiveNetworkInfo(network);
		// Clears the toast history so the wait below sees only the toast from this attempt.
		ShadowToast.reset();
		type(login, null, "alex", "wrong");
		StandIns.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Username or Password incorrect", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isShowing());
		// A rejected password leaves the dialog open and stores no session.
		assertFalse(prefs().getBoolean("IsLoggedIn", false));

		// With the website process stopped, the request fails, and the login button must be
		// visible again so the user can retry.
		StandIns.stopSite();
		try {
			ShadowToast.reset();
			type(login, null, "alex", "opal-alex");
			StandIns.await(() -> ShadowToast.getLatestToast() != null);
			assertEquals("Network Error !! Please try after some time.", ShadowToast.getTextOfLatestToast());
			assertEquals(View.VISIBLE, login.findViewById(R.id.btn_login).getVisibility());
		} finally {
			// Restarts the website even when an assertion above fails.
			StandIns.start();
		}
	}

	@Test
	public void loginScreenAlertsThenOpensSummary() throws Exception {
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(null, screen, "", "");
		// The login screen reports problems with alert dialogs instead of toasts, so each check
		// reads the latest alert's title or message.
		assertEquals("Login failed..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		type(null, screen, "sam", "opal-sam");
		assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		shadowOf(cm).setActiveNetworkInfo(network);
		// Keeps the alert from before this attempt, so the wait can detect a new one by identity.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		type(null, screen, "sam", "wrong");
		StandIns.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// A failed sign-in starts no other activity.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(shown(screen, R.id.btn_login));

		StandIns.stopSite();
		try {
			AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
			type(null, screen, "sam", "opal-sam");
			StandIns.await(() -> ShadowAlertDialog.getLatestAlertDialog() != refused);
			assertEquals("Network Error !! Please try after some time.",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			assertTrue(shown(screen, R.id.btn_login));
		} finally {
			StandIns.start();
		}

		type(null, screen, "sam", "opal-sam");
		// A successful sign-in finishes the login screen, so isFinishing is the signal to stop
		// waiting.
		StandIns.await(screen::isFinishing);
		assertEquals(Default_All_Activity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("sam", prefs().getString("name", null));
	}

	@Test
	public void reopeningShowsStoredSummary() throws Exception {
		signedIn();
		// The data changes after sign-in, yet the reopened summary still shows $23.45. The shown
		// values therefore come from what the first sign-in stored, not from a new download.
		StandIns.replaceInData("$23.45", "$19.95");
		Default_All_Activity again = Robolectric.buildActivity(Default_All_Activity.class).setup().get();
		assertTrue(shown(again, R.id.layout_default1));
		assertEquals("$23.45", text(again, R.id.txt_alldefault_balance0));
		assertEquals("2", text(again, R.id.txt_alldefault_result_countdefaultfare));
		assertEquals("13.0", text(again, R.id.txt_alldefault_result_totalcost));
		assertEquals(Color.RED, background(again, R.id.layout_alldefault_listview0));
		assertEquals(" Weekend Card", text(again, R.id.txt_alldefault_name1));
	}

	@Test
	public void refreshDownloadsEverythingAgain() throws Exception {
		Default_All_Activity app = signedIn();
		// Turning a trip's destination into No Tap Off adds a default fare. The count goes from 2
		// to 3 and the total from 13.0 to 16.5, so that trip adds 3.5.
		StandIns.replaceInData("$23.45", "$19.95");
		StandIns.replaceInData("Bondi Junction to Wynyard", "Bondi Junction to No Tap Off");
		app.findViewById(R.id.btn_img_refresh).performClick();
		StandIns.await(() -> text(app, R.id.txt_alldefault_balance0).equals("$19.95"));
		assertEquals("3", text(app, R.id.txt_alldefault_result_countdefaultfare));
		assertEquals("16.5", text(app, R.id.txt_alldefault_result_totalcost));
	}

	@Test
	public void logoutClearsSessionAndShowsLoginScreen() throws Exception {
		Default_All_Activity app = signedIn();
		app.findViewById(R.id.btn_img_more).performClick();
		// Logout lives in the dialog opened by the more button.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_more_txt_logout).performClick();
		assertTrue(app.isFinishing());
		assertFalse(prefs().getBoolean("IsLoggedIn", false));
		// The name key is removed as well, not only the flag.
		assertNull(prefs().getString("name", null));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
