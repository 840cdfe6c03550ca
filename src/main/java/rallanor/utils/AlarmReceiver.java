package rallanor.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

//class for the alarm receiver. Invoked when the alarm gets broadcasted.
//the onReceive function calls the start service method.
@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {

	public SharedPreferences Prefs;
	List<String> s = new ArrayList<String>();

	/**
	 * Does no work of its own; it hands off to the UpdateDatabase service. Prefs and s are never
	 * read or written here.
	 */
	public void onReceive(Context context, Intent intent) {
		System.out.println("IN ALARM RECEIVER");

		Intent i = new Intent(context, UpdateDatabase.class);
		context.startService(i);

	}

}
