/*
 * Runs the app the way a launcher start would, inside a Robolectric test, and optionally signs in
 * through the dialog. It then prints every visible text of the window and of any showing dialogs
 * to the real console, and renders them all into one PNG. Standard output is muted first while
 * console keeps the original stream, so only this report reaches the terminal.
 */
package rallanor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import opal.application.R;

/**
 * The start command (see README): starts the stand-ins, launches the app's launcher activity as
 * Android would, signs in when -Dopal.user and -Dopal.password are given, then prints the texts on
 * the screen and saves a screenshot to target/screenshot.png. Run it with
 * -Dmaven.test.redirectTestOutputToFile=false to see what it prints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Captured when the class loads, before start swaps System.out for a null stream, so it still
	 * points at the real console.
	 */
	static PrintStream console = System.out;

	@Test
	public void start() throws Exception {
		// only the screen is printed: the app's own debug output goes nowhere
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		// Error output goes to the same null stream.
		System.setErr(System.out);
		StandIns.start();
		// Looks up the manifest's launcher entry instead of naming an activity, so the test
		// follows whichever activity is marked as launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		String user = System.getProperty("opal.user");
		if (user != null) {
			Dialog login = ShadowDialog.getLatestDialog();
			((EditText) login.findViewById(R.id.edt_username)).setText(user);
			((EditText) login.findViewById(R.id.edt_password)).setText(System.getProperty("opal.password", ""));
			login.findViewById(R.id.btn_login).performClick();
			// Stops waiting as soon as either a toast reports a problem or the first summary panel
			// becomes visible.
			StandIns.await(() -> ShadowToast.getLatestToast() != null
					|| activity.findViewById(R.id.layout_default0).getVisibility() == View.VISIBLE);
			if (ShadowToast.getLatestToast() != null) {
				console.println("Toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the size of the laid-out decor view, and any showing dialogs are drawn
		// onto it afterwards.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		print(screen);
		screen.draw(canvas);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				View window = dialog.getWindow().getDecorView();
				console.println("-- dialog --");
				print(window);
				canvas.save();
				// Centres each dialog on the screen. For example, a 600-wide dialog on a 1080-wide
				// screen is shifted right by (1080 - 600) / 2 = 240 pixels. Save and restore keep
				// the shift from carrying over to the next dialog.
				canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
				window.draw(canvas);
				canvas.restore();
			}
		}
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		console.println("Screenshot: target/screenshot.png");
	}

	static void print(View view) {
		// Invisible or gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint instead, so input boxes still show what they ask for.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				console.println(shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
