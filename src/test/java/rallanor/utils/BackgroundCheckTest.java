/*
 * Tests the daily background check by driving it the way the alarm would: sign in, edit the served
 * trip data, fire the scheduled alarm through AlarmReceiver, then run the UpdateDatabase service
 * it starts. Afterwards the tests inspect the posted notices, the received mail and the alarms
 * left scheduled. fireAlarm, notices, scheduled, assertAlarmIn, assertDailyAlarmAt and next are
 * shared helpers built on Robolectric shadows. StandIns.start runs before each test.
 * NoticeLog.posted is static, so a test that uses it clears it first.
 */
package rallanor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rallanor.activity.SignInTest.signedIn;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import opal.application.R;
import rallanor.StandIns;
import rallanor.activity.Default_All_Activity;

/** The daily check: the alarm, its receiver, the update service, its notices and its mail. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundCheckTest {

	/**
	 * Set before each test in startStandIns; every helper reads system services from it.
	 */
	Application app;

	@Before
	public void startStandIns() throws Exception {
		// Runs before every test; the retry test calls it again in its finally block after
		// stopSite.
		StandIns.start();
		app = RuntimeEnvironment.getApplication();
	}

	AlarmManager alarms() {
		return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	}

	/** Delivers the scheduled alarm to the receiver and runs the service it starts. */
	void fireAlarm() {
		// Peeks rather than takes, so a repeating daily alarm stays scheduled as it would on a
		// device.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms()).peekNextScheduledAlarm();
		if (alarm.interval == 0) {
			shadowOf(alarms()).getNextScheduledAlarm(); // a one-off alarm is gone once it fires
		}
		PendingIntent operation = alarm.operation;
		// Hands the receiver the intent saved in the alarm's PendingIntent, which is the intent
		// the alarm would deliver; the receiver must then start UpdateDatabase, as checked next.
		new AlarmReceiver().onReceive(app, shadowOf(operation).getSavedIntent());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UpdateDatabase.class.getName(), started.getComponent().getClassName());
		// handleIntent runs the service's work on the test thread, so its notices, mail and alarms
		// exist once fireAlarm returns.
		Robolectric.buildIntentService(UpdateDatabase.class, started).create().handleIntent();
	}

	static String text(Notification n) {
		// Assumes every notice carries EXTRA_TEXT; one without it throws here.
		return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	List<String> notices() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<String> texts = new ArrayList<>();
		// The shadow keeps only the current notice per id, so a notice replaced under the same id
		// is missing here; NoticeLog keeps those.
		for (Notification n : shadowOf(nm).getAllNotifications()) {
			texts.add(text(n));
		}
		return texts;
	}

	@Test
	public void newDefaultFareIsNotifiedAndMailed() throws Exception {
		signedIn();
		// Puts a new "No Tap Off" trip first in the trips array; its fare of $8.30 less the $1.00
		// discount gives the $7.30 expected in the mail.
		StandIns.replaceInData("\"trips\": [", "\"trips\": [\n{\"day\": \"Sun\", \"date\": \"08/03/2015\", \"time\": \"19:30\", "
				+ "\"mode\": \"train\", \"journey\": \"Wynyard Station to No Tap Off\", \"fare\": \"$8.30\", \"discount\": \"$1.00\"},");
		fireAlarm();
		assertTrue(notices().toString(), notices().contains("Database Updated"));
		assertTrue(notices().toString(), notices().contains("You have Default Fare at Work Card Click to preview"));
		// Waits up to 10 seconds for one message and returns false if none arrives in that time.
		assertTrue(StandIns.mail.waitForIncomingEmail(10000, 1));
		MimeMessage mail = StandIns.mail.getReceivedMessages()[0];
		assertEquals("alex@mail.example", ((InternetAddress) mail.getAllRecipients()[0]).getAddress());
		assertTrue(StandIns.mail.getReceivedMessagesForDomain("alex@mail.example").length == 1);
		// Runs of whitespace are collapsed, so line breaks in the subject or body do not affect
		// the match.
		assertEquals("Opal - Wynyard Station to No Tap Off on 08/03/2015 at 19:30 for $7.30",
				mail.getSubject().replaceAll("\\s+", " "));
		assertTrue(((String) mail.getContent()).replaceAll("\\s+", " ").contains("Details are Wynyard Station to No Tap Off on "
				+ "08/03/2015 at 19:30 for $7.30"));
	}

	@Test
	public void unchangedDefaultFareOnlyUpdatesDatabase() throws Exception {
		signedIn();
		fireAlarm();
		// The exact list shows that no fare notice was posted, only the update notice.
		assertEquals(Arrays.asList("Database Updated"), notices());
		assertFalse(StandIns.mail.waitForIncomingEmail(1000, 1));
		// Firing the alarm leaves the daily check at 15:00.
		assertDailyAlarmAt(next(15, 0));
	}

	@Test
	public void onlyNoTapTripsCountAsNewDefaultFares() throws Exception {
		// Edited before sign-in, so this "No Tap On" trip is already stored and is not new when
		// the check runs.
		StandIns.replaceInData("Parramatta Wharf to Circular Quay", "No Tap On to Circular Quay");
		signedIn("kim", R.id.layout_default4);
		// Inserts a new trip whose journey has no "No Tap" text, ahead of the Tue 10/03 trip; it
		// must raise neither a notice nor a mail.
		StandIns.replaceInData("{\"day\": \"Tue\", \"date\": \"10/03/2015\", \"time\": \"11:30\"",
				"{\"day\": \"Wed\", \"date\": \"11/03/2015\", \"time\": \"09:00\", \"mode\": \"ferry\", "
				+ "\"journey\": \"Tap on reversal\", \"fare\": \"$7.20\", \"discount\": \"$0.00\"},\n"
				+ "{\"day\": \"Tue\", \"date\": \"10/03/2015\", \"time\": \"11:30\"");
		fireAlarm();
		assertEquals(Arrays.asList("Database Updated"), notices());
		assertFalse(StandIns.mail.waitForIncomingEmail(1000, 1));
	}

	/** Keeps every notice the app posts, in order, also those a later one with its id replaces. */
	@Implements(NotificationManager.class)
	public static class NoticeLog extends ShadowNotificationManager {
		/**
		 * Static because shadows are created by Robolectric; it persists across tests, so it must
		 * be cleared before use.
		 */
		static final List<String> posted = new ArrayList<>();

		@Implementation
		protected void notify(String tag, int id, Notification notification) {
			posted.add(text(notification));
			// Calls super so the shadow's own notice list still works.
			super.notify(tag, id, notification);
		}
	}

	/** The scheduled alarms that repeat (daily) or not (retries). */
	List<ShadowAlarmManager.ScheduledAlarm> scheduled(boolean repeating) {
		List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
			// An interval of 0 marks a one-off alarm such as a retry; the daily alarm has
			// INTERVAL_DAY.
			if ((alarm.interval != 0) == repeating) {
				found.add(alarm);
			}
		}
		return found;
	}

	void assertAlarmIn(int minutes, long before) {
		List<ShadowAlarmManager.ScheduledAlarm> retries = scheduled(false);
		assertEquals(1, retries.size());
		long at = retries.get(0).triggerAtTime;
		// The service takes its own current time, so the trigger is bounded by the time before
		// firing and the time now. For example, with before = 1,000,000 and minutes = 2, at must
		// be at least 1,120,000.
		assertTrue(at >= before + minutes * 60000L && at <= System.currentTimeMillis() + minutes * 60000L);
	}

	@Test
	@Config(shadows = NoticeLog.class)
	public void failedCheckRetriesAfterTwoThenFiveMinutesThenStops() throws Exception {
		signedIn();
		NoticeLog.posted.clear();
		// Each attempt posts the progress notice first, then an error notice under the same id,
		// which is why NoticeLog is needed.
		String progress = "Update in progress", two = "Network Error!! Automated retry after 2 mins",
				five = "Network Error!! Automated retry after 5 mins";
		// Stops the site so every check fails; the finally block restarts it even if an assertion
		// fails.
		StandIns.stopSite();
		try {
			long before = System.currentTimeMillis();
			fireAlarm();
			assertEquals(Arrays.asList(progress, two), NoticeLog.posted);
			assertAlarmIn(2, before);
			before = System.currentTimeMillis();
			fireAlarm();
			assertEquals(Arrays.asList(progress, two, progress, five), NoticeLog.posted);
			assertAlarmIn(5, before);
			before = System.currentTimeMillis();
			fireAlarm();
			List<String> chain = Arrays.asList(progress, two, progress, five, progress,
					"Network Error!! Database not updated.");
			assertEquals(chain, NoticeLog.posted);
			// After the third failure no retry remains and the daily alarm is unchanged.
			assertTrue(scheduled(false).isEmpty());
			assertDailyAlarmAt(next(15, 0));
			// the next daily check that fails starts the chain again
			before = System.currentTimeMillis();
			fireAlarm();
			// Only the newest notice is checked; the earlier chain is already verified above.
			assertEquals(two, NoticeLog.posted.get(NoticeLog.posted.size() - 1));
			assertAlarmIn(2, before);
		} finally {
			StandIns.start();
		}
		// The next start after the failed chain opens an ACTION_SEND intent whose text begins with
		// the ConnectException.
		Default_All_Activity next = Robolectric.buildActivity(Default_All_Activity.class).setup().get();
		Intent support = shadowOf(next).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, support.getAction());
		assertEquals("support@rallanor.example", support.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(support.getStringExtra(Intent.EXTRA_TEXT).startsWith(
				"The Background processing for alerting was not completed due to\n\njava.net.ConnectException"));
	}

	@Test
	public void openingAppWhileCheckRunsShowsNoticeAndCloses() {
		// Lists UpdateDatabase among the running services so the activity sees the check as in
		// progress.
		ActivityManager.RunningServiceInfo check = new ActivityManager.RunningServiceInfo();
		check.service = new ComponentName(app, UpdateDatabase.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Arrays.asList(check));
		// Only create() is run; the activity must show the toast and finish from there.
		Default_All_Activity opened = Robolectric.buildActivity(Default_All_Activity.class).create().get();
		assertEquals("Background processing for alerting started. This will take 40 Seconds",
				ShadowToast.getTextOfLatestToast());
		assertTrue(opened.isFinishing());
	}

	/**
	 * Returns the next hour:minute strictly after now. At 16:00, next(15, 0) gives 15:00 tomorrow.
	 * At exactly 15:00:00.000 it also gives tomorrow, since that time is not after now.
	 */
	static long next(int hour, int minute) {
		Calendar at = Calendar.getInstance();
		at.set(Calendar.HOUR_OF_DAY, hour);
		at.set(Calendar.MINUTE, minute);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		if (!at.after(Calendar.getInstance())) {
			at.add(Calendar.DATE, 1);
		}
		return at.getTimeInMillis();
	}

	void assertDailyAlarmAt(long at) {
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = scheduled(true);
		assertEquals(1, scheduled.size());
		// Compares the trigger time exactly with next, so the app must set seconds and
		// milliseconds to zero as well.
		assertEquals(at, scheduled.get(0).triggerAtTime);
		assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).interval);
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void firstStartSchedulesDailyCheckAtThreePm() {
		Robolectric.buildActivity(Default_All_Activity.class).setup();
		assertDailyAlarmAt(next(15, 0));
	}

	@Test
	public void reminderSetsDailyCheckAtChosenTimeUnlessCancelled() {
		// This local app hides the field for the rest of the test.
		Default_All_Activity app = Robolectric.buildActivity(Default_All_Activity.class).setup().get();
		// Cancel runs first, so the check can show that it keeps 15:00 before OK sets 07:30.
		for (int button : new int[] {R.id.btn_timepicker_dialog_Cancel, R.id.btn_timepicker_dialog_OK}) {
			app.findViewById(R.id.btn_img_more).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.dialog_more_txt_defaultFarecheck).performClick();
			Dialog picker = ShadowDialog.getLatestDialog();
			TimePicker time = (TimePicker) picker.findViewById(R.id.timePicker);
			time.setCurrentHour(7);
			time.setCurrentMinute(30);
			picker.findViewById(button).performClick();
			assertFalse(picker.isShowing());
			if (button == R.id.btn_timepicker_dialog_Cancel) {
				assertDailyAlarmAt(next(15, 0));
			}
		}
		assertDailyAlarmAt(next(7, 30));
		// a later start keeps the chosen time
		Robolectric.buildActivity(Default_All_Activity.class).setup();
		assertDailyAlarmAt(next(7, 30));
	}
}
