package rallanor.utils;

import android.app.AlertDialog;
import android.content.Context;

import opal.application.R;

/**
 * Shows a simple alert with an OK button.
 */
public class AlertDialogManager {

	/** status: true shows the success icon, false the failure icon, null none. */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		// status is a Boolean, not a boolean, so null can mean no icon.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		if (status != null) {
			builder.setIcon(status ? R.drawable.alert_success : R.drawable.alert_fail);
		}
		// With a null listener, OK only dismisses the dialog.
		builder.setPositiveButton("OK", null);
		builder.show();
	}
}
