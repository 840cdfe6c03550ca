/*
 * Walks from a signed-in summary into a card's trip list, the default-fare list, the fare enquiry,
 * the About dialog and two other screens, checking what each shows against the account data. open
 * clicks a view, checks which activity was asked to start, and builds that activity from the same
 * intent, because Robolectric records started activities instead of launching them. Rows are read
 * by asking the list's adapter for a fresh view at a position, so the checks do not depend on what
 * the list has laid out. Sign-in and the text helpers come from SignInTest.
 */
package rallanor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rallanor.activity.SignInTest.shown;
import static rallanor.activity.SignInTest.signedIn;
import static rallanor.activity.SignInTest.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import opal.application.R;
import rallanor.StandIns;

/** A card's trip lists, the fare enquiry, About, and the grouped and plain screens. */
@RunWith(RobolectricTestRunner.class)
public class TripListTest {

	@Before
	public void startStandIns() throws Exception {
		StandIns.start();
	}

	/** Clicks view on the summary and opens the screen it starts. */
	static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
		from.findViewById(view).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Building from the recorded intent passes along whatever extras the click put into it.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static View row(MainActivity trips, int position) {
		ListView list = (ListView) trips.findViewById(R.id.listview_homescreen);
		// Passing null as convertView makes the adapter bind a new row, so the result reflects
		// only that position.
		return list.getAdapter().getView(position, null, list);
	}

	static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int count(MainActivity trips) {
		// Counts the adapter's rows, including rows that are not laid out on screen.
		return ((ListView) trips.findViewById(R.id.listview_homescreen)).getAdapter().getCount();
	}

	@Test
	public void cardButtonListsTripsAndSwitchShowsDefaultFaresOnly() throws Exception {
		Default_All_Activity app = signedIn();
		MainActivity trips = open(app, R.id.btn_alldefault_0, MainActivity.class);
		assertEquals(" Work Card", text(trips, R.id.txt_result_cardname));
		assertEquals("3085 2200 1111 2222 ", text(trips, R.id.txt_result_cardnumber));
		assertEquals("$23.45", text(trips, R.id.txt_result_balance));
		// All seven trips of the card are listed before the switch filters them.
		assertEquals(7, count(trips));
		View noTap = row(trips, 0);
		assertEquals("06 Mar 2015", rowText(noTap, R.id.txt_date));
		assertEquals("17:40", rowText(noTap, R.id.txt_time));
		assertEquals("Town Hall Station to No Tap Off", rowText(noTap, R.id.txt_source_dest).trim());
		assertEquals("$8.30", rowText(noTap, R.id.txt_cost));
		// The no-tap-off trip is shown as a red row. The ferry row further down keeps colour 0, a
		// transparent background.
		assertEquals(Color.RED, ((ColorDrawable) noTap.getBackground()).getColor());
		// Checks the mode icon by the resource it was created from: train for this row, ferry for
		// row 4.
		assertEquals(R.drawable.train, shadowOf(((ImageView) noTap.findViewById(R.id.img_mode)).getDrawable())
				.getCreatedFromResId());
		View ferry = row(trips, 4);
		assertEquals("Circular Quay to Manly", rowText(ferry, R.id.txt_source_dest).trim());
		assertEquals("$5.20", rowText(ferry, R.id.txt_cost));
		assertEquals(R.drawable.ferry, shadowOf(((ImageView) ferry.findViewById(R.id.img_mode)).getDrawable())
				.getCreatedFromResId());
		assertEquals(0, ((ColorDrawable) ferry.getBackground()).getColor());

		((Switch) trips.findViewById(R.id.btn_switch)).setChecked(true);
		// With the switch on, only the 2 default fares remain, matching the count on the summary.
		assertEquals(2, count(trips));
		assertEquals("No Tap On to Bondi Junction", rowText(row(trips, 1), R.id.txt_source_dest).trim());

		MainActivity noDefault = open(app, R.id.btn_alldefault_1, MainActivity.class);
		assertEquals("$7.77", text(noDefault, R.id.txt_result_balance));
		assertEquals(2, count(noDefault));
		((Switch) noDefault.findViewById(R.id.btn_switch)).setChecked(true);
		// A card with no default fares shows the empty-list text and hides the list once filtered.
		assertEquals(View.VISIBLE, noDefault.findViewById(R.id.txt_main_nolistview).getVisibility());
		assertEquals(View.GONE, noDefault.findViewById(R.id.layout_listview).getVisibility());
	}

	@Test
	public void everyCardOfFiveHasItsPanelAndButton() throws Exception {
		// The data is edited before sign-in, so the downloaded summary already includes the
		// change.
		StandIns.replaceInData("Parramatta Wharf to Circular Quay", "Tap on reversal");
		// Waiting for the fifth panel shows that all five cards got a panel.
		Default_All_Activity app = signedIn("kim", R.id.layout_default4);
		assertEquals("$13.40", text(app, R.id.txt_alldefault_balance3));
		assertEquals("0", text(app, R.id.txt_alldefault_result_countdefaultfare3));
		assertEquals("$14.50", text(app, R.id.txt_alldefault_balance4));
		assertEquals("1", text(app, R.id.txt_alldefault_result_countdefaultfare4));
		MainActivity fifth = open(app, R.id.btn_alldefault_4, MainActivity.class);
		assertEquals(" Kim Spare", text(fifth, R.id.txt_result_cardname));
		assertEquals("3085 2200 7000 0005 ", text(fifth, R.id.txt_result_cardnumber));
		assertEquals("No Tap On to Parramatta", rowText(row(fifth, 0), R.id.txt_source_dest).trim());
		assertEquals("18:45", rowText(row(fifth, 0), R.id.txt_time));

		// the first card has no default fares; the fifth card's are listed all the same
		MainActivity defaults = open(app, R.id.layout_alldefault_listview4, MainActivity.class);
		assertTrue(shown(defaults, R.id.layout_listview));
		assertFalse(shown(defaults, R.id.txt_main_nolistview));
		// The one listed fare matches the count of 1 on the fifth panel.
		assertEquals(1, count(defaults));
	}

	@Test
	public void redPanelListsDefaultFaresAndGreenPanelOpensNothing() throws Exception {
		Default_All_Activity app = signedIn();
		MainActivity defaults = open(app, R.id.layout_alldefault_listview0, MainActivity.class);
		// A one-element array lets the anonymous observer increment a counter the test can read,
		// because captured locals must be effectively final.
		int[] changes = {0};
		((ListView) defaults.findViewById(R.id.listview_homescreen)).getAdapter()
				.registerDataSetObserver(new DataSetObserver() {
					@Override
					public void onChanged() {
						changes[0]++;
					}
				});
		assertEquals(" Work Card", text(defaults, R.id.txt_result_cardname));
		assertEquals(2, count(defaults));
		assertEquals("Town Hall Station to No Tap Off", rowText(row(defaults, 0), R.id.txt_source_dest).trim());
		// Checked after row 0 has been bound through getView, so binding a row must not notify
		// data-set observers.
		assertEquals("binding a row changes no data", 0, changes[0]);
		assertEquals("$4.70", rowText(row(defaults, 1), R.id.txt_cost));

		app.findViewById(R.id.layout_alldefault_listview1).performClick();
		// The second card has no default fares, and clicking its green panel starts no activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void tapRowOpensFareEnquiryAndHeadingDials() throws Exception {
		MainActivity trips = open(signedIn(), R.id.btn_alldefault_0, MainActivity.class);
		ListView list = (ListView) trips.findViewById(R.id.listview_homescreen);
		// performItemClick takes the row view, its position and its id; here the id passed equals
		// the position.
		list.performItemClick(row(trips, 1), 1, 1);
		assertNull("a row without Tap opens nothing", shadowOf(trips).getNextStartedActivity());
		// Row 2 is the trip whose source is No Tap On, and clicking it opens the enquiry for that
		// trip.
		list.performItemClick(row(trips, 2), 2, 2);
		Intent next = shadowOf(trips).getNextStartedActivity();
		FareEnquiryActivity enquiry = Robolectric.buildActivity(FareEnquiryActivity.class, next).setup().get();
		// The enquiry shows the card name without the leading space that the summary shows,
		// followed by contact details taken from the account data.
		assertEquals("Work Card", text(enquiry, R.id.txt_enq_rslt_name));
		assertEquals("1 George Street Sydney NSW 2000", text(enquiry, R.id.txt_enq_rslt_address));
		assertEquals("alex@mail.example", text(enquiry, R.id.txt_enq_rslt_email));
		assertEquals("0400 111 222", text(enquiry, R.id.txt_enq_rslt_mobile));
		assertEquals("05 Mar 2015", text(enquiry, R.id.txt_enq_rslt_dateoftravel));
		assertEquals("No Tap On to Bondi Junction", text(enquiry, R.id.txt_enq_rslt_location));
		assertEquals("3085 2200 1111 2222", text(enquiry, R.id.txt_enq_rslt_cardnumber).trim());

		enquiry.findViewById(R.id.txt_enquiry_heading).performClick();
		// Tapping the heading starts a dial intent with a tel URI, which opens the dialer rather
		// than placing the call.
		Intent dial = shadowOf(enquiry).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13 67 25", dial.getData().toString());
	}

	@Test
	public void aboutShowsVersionSupportMailAndDisclaimer() throws Exception {
		Default_All_Activity app = signedIn();
		app.findViewById(R.id.btn_img_more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_more_txt_about).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		// VERSION is read from the activity itself, so the check holds whatever the version string
		// is.
		assertEquals(app.VERSION, ((TextView) about.findViewById(R.id.dialog_version_text)).getText());
		about.findViewById(R.id.dialog_support_text).performClick();
		Intent mail = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The support text starts a send intent, and its first recipient is the support address.
		assertEquals("support@rallanor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		about.findViewById(R.id.dialog_disclaimer_text).performClick();
		Dialog disclaimer = ShadowDialog.getLatestDialog();
		assertTrue(disclaimer.isShowing());
		// Opening the disclaimer closes the About dialog.
		assertTrue(!about.isShowing());
	}

	@Test
	public void groupedScreenShowsFirstCardTripsByDate() throws Exception {
		signedIn();
		// Built without an intent after the sign-in above, this screen still shows the first
		// card's trips.
		TestExpandableListView grouped = Robolectric.buildActivity(TestExpandableListView.class).setup().get();
		ExpandableListAdapter groups = ((ExpandableListView) grouped.findViewById(R.id.lvExp))
				.getExpandableListAdapter();
		// There are seven headers for the first card's seven trips. Child 0 of group 2 shows the
		// same trip as row 2 of the trip list.
		assertEquals(7, groups.getGroupCount());
		// Null is passed for both convertView and parent, so the adapter inflates a fresh row
		// without attaching it.
		View header = groups.getGroupView(0, false, null, null);
		assertEquals("06/03/2015", ((TextView) header.findViewById(R.id.lblListHeader)).getText());
		View child = groups.getChildView(2, 0, true, null, null);
		assertEquals("No Tap On to Bondi Junction",
				((TextView) child.findViewById(R.id.lblListItem)).getText().toString().trim());
	}

	@Test
	public void plainScreenShowsSummaryLayout() {
		LogcatClass plain = Robolectric.buildActivity(LogcatClass.class).setup().get();
		assertTrue(plain.findViewById(R.id.layout_default0) != null);
		// Without any sign-in, the first card panel exists in this screen's layout but is not
		// visible.
		assertTrue(!shown(plain, R.id.layout_default0));
	}
}
