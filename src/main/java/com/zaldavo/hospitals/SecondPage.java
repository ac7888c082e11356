/*
 * Menu screen whose two buttons open StateNamePage or TerritoriesPage, both styled with the same
 * font and size 16.
 */
package com.zaldavo.hospitals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class SecondPage extends Activity implements OnClickListener{
	Typeface tf;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondpage);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Loaded once and shared by both buttons; the font file must exist in assets or
		// createFromAsset throws.
		tf=Typeface.createFromAsset(getAssets(),"Kelt Caps Freehand.ttf");
		
		
		Button imgStates=(Button)findViewById(R.id.imgStates);
		imgStates.setOnClickListener(this);
		imgStates.setTypeface(tf);
		imgStates.setTextSize(16);
		
		Button imgTerritories =(Button)findViewById(R.id.imgTerritories);
		imgTerritories.setOnClickListener(this);
		imgTerritories.setTypeface(tf);
		imgTerritories.setTextSize(16);

	}
	@Override
	public void onClick(View v) {
		// Dispatch is by view id since one listener serves both buttons; each opens a new activity
		// over this one, which stays on the back stack.
		if(v.getId()==R.id.imgStates) {
			  Intent myIntent = new Intent(SecondPage.this, StateNamePage.class);
			  startActivity(myIntent);
		 }else if(v.getId()==R.id.imgTerritories) {
			  Intent myIntent = new Intent(SecondPage.this, TerritoriesPage.class);
			  startActivity(myIntent);
		 }
		
	}

	
}
