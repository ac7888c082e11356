/*
 * Stand-in for the Airpush ad SDK, which is not rebuilt here: it shows no ads and only logs the
 * name of each call that MainPage makes.
 */
package com.gcxwiegp.nynvjzkw148725;

import android.content.Context;
import android.util.Log;

public class Airpush {
	private static final String TAG = "Airpush";

	public Airpush(Context context, Object adCallbackListener) {
		Log.v(TAG, "Airpush");
	}

	public void startSmartWallAd() {
		Log.v(TAG, "startSmartWallAd");
	}

	public void startIconAd() {
		Log.v(TAG, "startIconAd");
	}

	public void startPushNotification(boolean test) {
		Log.v(TAG, "startPushNotification");
	}

	public void startAppWall() {
		Log.v(TAG, "startAppWall");
	}

	public void startDialogAd() {
		Log.v(TAG, "startDialogAd");
	}

	public void startLandingPageAd() {
		Log.v(TAG, "startLandingPageAd");
	}
}
