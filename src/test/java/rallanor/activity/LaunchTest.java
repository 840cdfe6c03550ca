/*
 * Checks that starting the summary activity with no stored session opens a showing sign-in dialog
 * that contains the username field and the login button.
 */
package rallanor.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import opal.application.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void signedOutStartShowsSignInDialog() {
		Robolectric.buildActivity(Default_All_Activity.class).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.edt_username));
		assertNotNull(dialog.findViewById(R.id.btn_login));
	}
}
