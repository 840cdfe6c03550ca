/*
 * Stores a sign-in flag, the user's name and the password in the app's default shared preferences,
 * so every SessionManager built from any context sees the same session. checkLogin opens the
 * activity's sign-in dialog while the flag is unset. logoutUser removes all three keys before
 * moving to the login screen.
 */
package rallanor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import rallanor.activity.Default_All_Activity;
import rallanor.activity.LoginActivity;

/**
 * Keeps the signed-in user's name and password in the default shared preferences.
 */
public class SessionManager {

	private static final String IS_LOGIN = "IsLoggedIn";
	public static final String KEY_NAME = "name";
	public static final String KEY_PASSWORD = "password";

	SharedPreferences pref;

	public SessionManager(Context context) {
		pref = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public void createLoginSession(String name, String password) {
		pref.edit().putBoolean(IS_LOGIN, true).putString(KEY_NAME, name)
				.putString(KEY_PASSWORD, password).commit();
	}

	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		// A missing key comes back as a null value in the map, not as an absent entry.
		user.put(KEY_NAME, pref.getString(KEY_NAME, null));
		user.put(KEY_PASSWORD, pref.getString(KEY_PASSWORD, null));
		return user;
	}

	/** Asks for the user's name and password when nobody is signed in. */
	public void checkLogin(Default_All_Activity activity) {
		if (!pref.getBoolean(IS_LOGIN, false)) {
			activity.OpenLoginDialog();
		}
	}

	public void logoutUser(Default_All_Activity activity) {
		// commit writes synchronously, so the cleared session is stored before the login screen
		// starts and this activity finishes.
		pref.edit().remove(IS_LOGIN).remove(KEY_NAME).remove(KEY_PASSWORD).commit();
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}
}
