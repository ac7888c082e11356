/*
 * Home screen that starts the ad SDK's smart-wall, icon and push-notification ads on creation, and
 * sends its two buttons to SecondPage or MainActivity. On back, the first key-down shows three
 * more ad types and finishes the activity.
 */
package com.zaldavo.hospitals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.gcxwiegp.nynvjzkw148725.Airpush;

public class MainPage extends Activity implements OnClickListener {
	Typeface tf;
	Button imgBack,btnAllHospital,btnBest,btnNearest;
	Airpush airpush;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstpage);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		tf=Typeface.createFromAsset(getAssets(),"Kelt Caps Freehand.ttf");
		
		// Kept in a field because onKeyDown calls the same ad object again when leaving.
		airpush=new Airpush(MainPage.this,null);
		airpush.startSmartWallAd();
		airpush.startIconAd();
		airpush.startPushNotification(false);
		
		btnAllHospital=(Button)findViewById(R.id.btnAllIndia);
		btnAllHospital.setOnClickListener(this);
		btnAllHospital.setTypeface(tf);
		btnAllHospital.setTextSize(16);
		btnNearest=(Button)findViewById(R.id.btnNear);
		btnNearest.setOnClickListener(this);
		btnNearest.setTypeface(tf);
		btnNearest.setTextSize(16);

	}
	@Override
	public void onClick(View v) {
		// One listener serves both buttons, told apart by view id; any other id does nothing.
		if(v.getId()==R.id.btnAllIndia) {
			  Intent myIntent = new Intent(MainPage.this, SecondPage.class);
			  startActivity(myIntent);
		 }else if(v.getId()==R.id.btnNear) {
			  Intent myIntent = new Intent(MainPage.this, MainActivity.class);
			  startActivity(myIntent);
		 }
		
	}
	@Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
	       // getRepeatCount() == 0 limits the exit ads to the first key-down, so holding back does
	       // not repeat them; the event still goes to super.
	       if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				airpush.startAppWall();
				airpush.startDialogAd();
				airpush.startLandingPageAd();
				finish();
			  }  
	       return super.onKeyDown(keyCode, event);
	   }
	
}
