/*
 * Shows one place's details. onCreate starts LoadSinglePlaceDetails with the "reference" extra,
 * the background step calls getPlaceDetails, and onPostExecute either fills the four TextViews or
 * shows a toast. The toast appears when the call threw or the status was not OK.
 */
package com.zaldavo.hospitals;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shows one place's name, address, phone and location, fetched by the "reference" extra.
 */
public class SinglePlaceActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.single_place);
		// getStringExtra returns null when the extra is absent.
		new LoadSinglePlaceDetails().execute(getIntent().getStringExtra("reference"));
	}

	/** Fetches the details off the UI thread, then shows them. */
	class LoadSinglePlaceDetails extends AsyncTask<String, Void, PlaceDetails> {

		@Override
		protected PlaceDetails doInBackground(String... params) {
			try {
				return new GooglePlaces().getPlaceDetails(params[0]);
			} catch (IOException e) {
				// The exception is logged and turned into null, so onPostExecute shows the toast
				// instead of crashing the task.
				Log.v("Exception LoadSinglePlaceDetails", String.valueOf(e.getMessage()));
				return null;
			}
		}

		@Override
		protected void onPostExecute(PlaceDetails placeDetails) {
			// NOT_FOUND, INVALID_REQUEST and any other non-OK status all show this toast and leave
			// the views empty.
			if (placeDetails == null || !"OK".equals(placeDetails.status)) {
				Toast.makeText(SinglePlaceActivity.this, "No details for this place", Toast.LENGTH_LONG).show();
				return;
			}
			Place place = placeDetails.result;
			((TextView) findViewById(R.id.name)).setText(place.name);
			((TextView) findViewById(R.id.address)).setText(place.formatted_address);
			((TextView) findViewById(R.id.phone)).setText(place.formatted_phone_number);
			((TextView) findViewById(R.id.location)).setText(place.geometry.location.lat + ", "
					+ place.geometry.location.lng);
		}
	}
}
