/*
 * Activity that only inflates the map_places layout, adding no behaviour of its own.
 */
package com.zaldavo.hospitals;

import android.app.Activity;
import android.os.Bundle;

public class MapPlaceActivity extends Activity{

		@Override
		public  void onCreate(Bundle onSavedInstanceSte){
			super.onCreate(onSavedInstanceSte);
			setContentView(R.layout.map_places);
		
		}
}
