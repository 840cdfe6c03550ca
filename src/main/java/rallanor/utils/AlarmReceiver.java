package rallanor.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//class for the alarm receiver. Invoked when the alarm gets broadcasted.
//the onReceive function calls the start service method.
@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {

	/**
	 * Does no work of its own; it hands off to the UpdateDatabase service.
	 */
	public void onReceive(Context context, Intent intent) {
		System.out.println("IN ALARM RECEIVER");

		Intent i = new Intent(context, UpdateDatabase.class);
		context.startService(i);

	}

}
