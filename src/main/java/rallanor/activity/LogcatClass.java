/*
 * Activity that only displays the activity_all_default_transaction layout, with no other
 * behaviour.
 */
package rallanor.activity;

import android.app.Activity;
import android.os.Bundle;

import opal.application.R;

public class LogcatClass extends Activity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_all_default_transaction);
		super.onCreate(savedInstanceState);
	}

}
