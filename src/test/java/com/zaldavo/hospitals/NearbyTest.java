/*
 * Robolectric tests of the nearby-hospitals screens against a PlacesStandIn HTTP server fed from a
 * tab-separated data file. @Before starts the server on a free port, points
 * GooglePlaces.PLACES_URL at it and grants fine location; @After stops it. nearby() sets a GPS
 * fix, starts MainActivity, and pumps the main looper until the list has an adapter or a toast
 * appears. The pumping is needed because the search runs on an AsyncTask background thread.
 */
package com.zaldavo.hospitals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

import places.PlacesStandIn;

/** Nearby hospitals, place details and the map button, against the Places stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
	private PlacesStandIn standIn;

	@Before
	public void startStandIn() throws Exception {
		// Port 0 lets the server bind any free port, which getPort then reads back.
		standIn = new PlacesStandIn(0, "stubs/places/hospitals.tsv");
		// The trailing slash is needed because GooglePlaces appends "nearbysearch/json" and
		// "details/json" directly to this string.
		GooglePlaces.PLACES_URL = "http://127.0.0.1:" + standIn.getPort() + "/";
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@After
	public void stopStandIn() {
		standIn.stop();
	}

	/** Runs the main looper until done holds, while the background search goes on. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Allows up to 500 rounds of 20 ms, about 10 seconds, then returns without failing. The
		// assertions that follow report a timeout.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			// idle runs whatever the background task has posted to the main looper by now, such as
			// onPostExecute.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts MainActivity with the phone at latLng (none when it is empty) and waits for its answer. */
	private static MainActivity nearby(double... latLng) throws InterruptedException {
		// Any other count, including none, sets no last known location, so MainActivity shows "No
		// location" and starts no search.
		if (latLng.length == 2) {
			Location location = new Location(LocationManager.GPS_PROVIDER);
			location.setLatitude(latLng[0]);
			location.setLongitude(latLng[1]);
			Context context = RuntimeEnvironment.getApplication();
			shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
					.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Either outcome ends the wait. An adapter is set only for an OK answer; a toast appears
		// for a missing location or a failed or empty search.
		waitFor(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
		return activity;
	}

	private static String nameAt(ListView list, int position) {
		// SimpleAdapter items are the HashMaps built by MainActivity, so the "name" key gives the
		// name shown in the row.
		return ((Map<?, ?>) list.getAdapter().getItem(position)).get("name").toString();
	}

	@Test
	public void listsOnlyTheNearHospitalsNearestFirst() throws Exception {
		// The expected two results and their order come from the data file's hospital entries
		// within 5000 m of this point.
		ListView list = (ListView) nearby(19.0015, 72.8418).findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("King Edward Memorial Hospital", nameAt(list, 0));
		assertEquals("Tata Memorial Hospital", nameAt(list, 1));
	}

	@Test
	public void noLocationSaysSoAndListsNothing() throws Exception {
		MainActivity activity = nearby();
		assertEquals("No location", ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
	}

	@Test
	public void nothingNearSaysSo() throws Exception {
		// With no hospital entry within 5000 m, the server answers ZERO_RESULTS, which
		// MainActivity treats as not OK.
		MainActivity activity = nearby(22.0, 65.0);
		assertEquals("No hospitals found near you", ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
	}

	@Test
	public void tappedPlaceShowsItsDetails() throws Exception {
		MainActivity activity = nearby(28.5672, 77.2100);
		((ListView) activity.findViewById(R.id.list)).performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SinglePlaceActivity.class.getName(), intent.getComponent().getClassName());
		SinglePlaceActivity details = Robolectric.buildActivity(SinglePlaceActivity.class, intent).setup().get();
		TextView name = (TextView) details.findViewById(R.id.name);
		// Details are also loaded in the background, so the wait is for the name TextView to be
		// filled.
		waitFor(() -> name.length() > 0);
		assertEquals("All India Institute of Medical Sciences", name.getText().toString());
		assertEquals("Sri Aurobindo Marg, Ansari Nagar, New Delhi 110029",
				((TextView) details.findViewById(R.id.address)).getText().toString());
		assertEquals("011 2658 8500", ((TextView) details.findViewById(R.id.phone)).getText().toString());
		// The data's 77.2100 arrives as the double 77.21 and is printed that way.
		assertEquals("28.5672, 77.21", ((TextView) details.findViewById(R.id.location)).getText().toString());
	}

	@Test
	public void asksForLocationPermissionWhenNotGranted() {
		// This overrides the grant made in @Before, so onCreate takes the requestPermissions
		// branch.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void mapButtonOpensMap() throws Exception {
		// Even without a location, MainActivity starts and its map button works.
		MainActivity activity = nearby();
		activity.findViewById(R.id.btnMaps).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapPlaceActivity.class.getName(), intent.getComponent().getClassName());
		// Only checks that MapPlaceActivity can be set up from the recorded intent without
		// throwing.
		Robolectric.buildActivity(MapPlaceActivity.class, intent).setup();
	}
}
