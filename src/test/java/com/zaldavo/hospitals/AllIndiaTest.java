/*
 * Robolectric tests of the offline browsing flow. start() launches the manifest's launcher
 * activity, advances the main looper by 4000 ms, and returns the Intent that activity started.
 * Because @Before runs start, every test begins with the database file already present. The tests
 * then drive each list screen and check three things: its row count, the Id and Name extras handed
 * to the next screen, and that imgBack finishes it.
 */
package com.zaldavo.hospitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.time.Duration;

/** Start, home, the all-India lists and the address screen, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AllIndiaTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Path of the database file that the tests expect the start flow to create in the app's
	 * database directory.
	 */
	private final File dbFile = context.getDatabasePath("db_hospital_sqlite");

	/** Starts the manifest's launcher activity and lets the splash time pass. */
	private Intent start() throws Exception {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is read from the manifest's launch intent, and Class.forName resolves
		// it at run time.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		// idleFor runs every main-looper task due within 4000 ms, so a switch delayed by up to
		// that long has already happened when isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertTrue(splash.isFinishing());
		// getNextStartedActivity removes the recorded intent from the queue and returns null when
		// nothing was started.
		return shadowOf(splash).getNextStartedActivity();
	}

	private static Intent extras(String id, String name) {
		return new Intent().putExtra("Id", id).putExtra("Name", name);
	}

	/** Checks the count of the activity's listDisplay, then taps the row at position. */
	private static void tapRow(Activity activity, int position, int count) {
		ListView list = (ListView) activity.findViewById(R.id.listDisplay);
		assertEquals(count, list.getAdapter().getCount());
		// With a null view, the list's item click listener gets the position as both position and
		// id.
		list.performItemClick(null, position, position);
	}

	private static Intent assertOpened(Activity activity, Class<? extends Activity> opened) {
		// Each call consumes the oldest started intent, so successive calls check successive
		// launches in order.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(opened.getName(), next.getComponent().getClassName());
		return next;
	}

	private static void assertBackImageFinishes(Activity activity) {
		activity.findViewById(R.id.imgBack).performClick();
		assertTrue(activity.isFinishing());
	}

	@Before
	public void copyDatabase() throws Exception {
		// Running start before each test leaves the database file in place. startCopiesDatabase
		// depends on this, because its delete must succeed.
		start();
	}

	@Test
	public void startCopiesDatabaseAndReachesMainPage() throws Exception {
		// delete returns false when no file exists, so this also proves that the @Before start
		// produced the file.
		assertTrue(dbFile.delete());
		Intent next = start();
		assertEquals(MainPage.class.getName(), next.getComponent().getClassName());
		assertTrue(dbFile.length() > 0);
		System.out.println("SplashScreen started; after 4000 ms it opened " + next.getComponent().getShortClassName());
	}

	@Test
	public void laterStartKeepsCopiedDatabase() throws Exception {
		// Stamps the existing file with a known time of 1000 ms. Reading the same value after
		// another start shows the file was not rewritten.
		assertTrue(dbFile.setLastModified(1000));
		start();
		assertEquals(1000, dbFile.lastModified());
	}

	@Test
	public void mainPageButtonsOpenScreensAndBackRunsExitAds() {
		MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
		page.findViewById(R.id.btnAllIndia).performClick();
		assertOpened(page, SecondPage.class);
		page.findViewById(R.id.btnNear).performClick();
		assertOpened(page, MainActivity.class);
		// The back key is delivered straight to onKeyDown, as a key-down event.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
		// ShadowLog keeps every Log call. Exactly one matching message means the back key
		// triggered a single landing-page ad call.
		assertEquals(1, ShadowLog.getLogsForTag("Airpush").stream().filter(l -> l.msg.equals("startLandingPageAd")).count());
	}

	@Test
	public void secondPageButtonsOpenStatesAndTerritories() {
		SecondPage page = Robolectric.buildActivity(SecondPage.class).setup().get();
		page.findViewById(R.id.imgStates).performClick();
		assertOpened(page, StateNamePage.class);
		page.findViewById(R.id.imgTerritories).performClick();
		assertOpened(page, TerritoriesPage.class);
	}

	@Test
	public void stateOpensItsDistricts() {
		StateNamePage page = Robolectric.buildActivity(StateNamePage.class).setup().get();
		// tapRow first checks that there are 28 rows, then taps row 13.
		tapRow(page, 13, 28);
		Intent next = assertOpened(page, DistrictNamePage.class);
		assertEquals("14", next.getStringExtra("Id"));
		assertEquals("Maharashtra", next.getStringExtra("Name"));
		assertBackImageFinishes(page);
	}

	@Test
	public void territoryOpensItsDistricts() {
		TerritoriesPage page = Robolectric.buildActivity(TerritoriesPage.class).setup().get();
		tapRow(page, 3, 8);
		Intent next = assertOpened(page, DistrictNamePage.class);
		assertEquals("32", next.getStringExtra("Id"));
		assertEquals("Delhi", next.getStringExtra("Name"));
		assertBackImageFinishes(page);
	}

	@Test
	public void districtOpensItsHospitals() {
		// The screen starts with the same Id and Name extras that a state row hands on.
		DistrictNamePage page = Robolectric.buildActivity(DistrictNamePage.class, extras("14", "Maharashtra")).setup().get();
		tapRow(page, 0, 2);
		Intent next = assertOpened(page, HospitalName.class);
		// The Id stays the state's "14" while Name becomes the district, so HospitalName receives
		// the state Id together with the district name.
		assertEquals("14", next.getStringExtra("Id"));
		assertEquals("Mumbai", next.getStringExtra("Name"));
		assertBackImageFinishes(page);
	}

	@Test
	public void stateWithoutHospitalsListsNoDistrict() {
		DistrictNamePage page = Robolectric.buildActivity(DistrictNamePage.class, extras("6", "Goa")).setup().get();
		// A state with no hospitals is expected to get an empty adapter, not a missing one.
		assertEquals(0, ((ListView) page.findViewById(R.id.listDisplay)).getAdapter().getCount());
	}

	@Test
	public void hospitalOpensItsAddress() {
		HospitalName page = Robolectric.buildActivity(HospitalName.class, extras("14", "Mumbai")).setup().get();
		tapRow(page, 1, 2);
		Intent next = assertOpened(page, ShowAddressPage.class);
		assertEquals("King Edward Memorial Hospital", next.getStringExtra("Name"));
		// The Address extra is passed on with its HTML markup still in it.
		assertEquals("<p style = \"text-align:justify;\">Acharya Donde Marg, Parel<br/>Mumbai - 400012</p>",
				next.getStringExtra("Address"));
		assertBackImageFinishes(page);
	}

	@Test
	public void playSpeaksAddressWithoutMarkup() {
		Intent intent = new Intent().putExtra("Name", "Tata Memorial Hospital")
				.putExtra("Address", "<p style = \"text-align:justify;\">Dr. E Borges Road, Parel<br/>Mumbai - 400012</p>");
		ShowAddressPage page = Robolectric.buildActivity(ShowAddressPage.class, intent).setup().get();
		assertEquals("Tata Memorial Hospital", ((TextView) page.findViewById(R.id.txtGuide)).getText().toString());
		page.findViewById(R.id.imgPlay).performClick();
		assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The expected spoken text keeps the address words and the quote marks, with runs of
		// spaces where the markup stood, for example two spaces between Parel and Mumbai.
		assertEquals(" \" \" Dr. E Borges Road, Parel  Mumbai - 400012  ",
				shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
		assertBackImageFinishes(page);
	}
}
