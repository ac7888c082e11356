/*
 * Lists the hospitals within RADIUS of the device's last known location and opens their details or
 * a map from there. onCreate wires the list and the map button, then either loads places at once
 * or asks for ACCESS_FINE_LOCATION; the answer to that request arrives in
 * onRequestPermissionsResult. fnLoadPlaces picks a location fix and hands it to LoadPlaces.
 * LoadPlaces searches on a background thread, then fills nearPlaces and the ListView on the UI
 * thread. Row clicks index nearPlaces.results by position, so the rows and the results must stay
 * in the same order.
 */
package com.zaldavo.hospitals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the hospitals near the phone's last known location; tapping one opens its details, and
 * btnMaps opens MapPlaceActivity.
 */
public class MainActivity extends Activity implements OnClickListener {
	/** Search radius in metres. */
	public static final double RADIUS = 5000;
	ListView lv;
	/**
	 * Set only when a search answers OK, in the same step that creates the rows, so a row can
	 * never be clicked while this is still null.
	 */
	PlacesList nearPlaces;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Button btnMaps = (Button) findViewById(R.id.btnMaps);
		btnMaps.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.list);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent myIntent = new Intent(MainActivity.this, SinglePlaceActivity.class);
				// The position indexes results directly. This works because the adapter holds
				// exactly one row per result, in the same order.
				myIntent.putExtra("reference", nearPlaces.results.get(position).reference);
				startActivity(myIntent);
			}
		});

		// checkSelfPermission and requestPermissions are Activity methods from API level 23. The
		// answer comes back through onRequestPermissionsResult.
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
		} else {
			fnLoadPlaces();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The request code is not checked. A cancelled request, which gives an empty grantResults,
		// shows the same toast as a denial.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			fnLoadPlaces();
		} else {
			Toast.makeText(this, "No location", Toast.LENGTH_LONG).show();
		}
	}

	private void fnLoadPlaces() {
		LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		// A GPS fix is preferred, and the network provider is asked only when GPS has none. Either
		// provider gives null if it has never produced a fix.
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			Toast.makeText(this, "No location", Toast.LENGTH_LONG).show();
			return;
		}
		// A new task is created on every call because an AsyncTask instance can be executed only
		// once.
		new LoadPlaces().execute(location);
	}

	/** Runs the nearby search off the UI thread, then lists the names. */
	class LoadPlaces extends AsyncTask<Location, Void, PlacesList> {

		@Override
		protected PlacesList doInBackground(Location... params) {
			try {
				// Any IOException, including an HTTP error status, becomes a null result after
				// logging. onPostExecute treats null the same way as a non-OK status.
				return new GooglePlaces().search(params[0].getLatitude(), params[0].getLongitude(), RADIUS);
			} catch (IOException e) {
				// String.valueOf turns a null exception message into the text "null" before it is
				// logged.
				Log.v("Exception LoadPlaces", String.valueOf(e.getMessage()));
				return null;
			}
		}

		@Override
		protected void onPostExecute(PlacesList result) {
			// ZERO_RESULTS and every other non-OK status end here. The list and nearPlaces keep
			// whatever they held before.
			if (result == null || !"OK".equals(result.status)) {
				Toast.makeText(MainActivity.this, "No hospitals found near you", Toast.LENGTH_LONG).show();
				return;
			}
			nearPlaces = result;
			ArrayList<HashMap<String, String>> placesListItems = new ArrayList<HashMap<String, String>>();
			for (Place p : result.results) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("reference", p.reference);
				map.put("name", p.name);
				placesListItems.add(map);
			}
			// The "reference" and "name" keys fill R.id.reference and R.id.name in list_item,
			// pairing the two arrays by index.
			lv.setAdapter(new SimpleAdapter(MainActivity.this, placesListItems, R.layout.list_item,
					new String[] { "reference", "name" }, new int[] { R.id.reference, R.id.name }));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnMaps) {
			startActivity(new Intent(MainActivity.this, MapPlaceActivity.class));
		}
	}
}
