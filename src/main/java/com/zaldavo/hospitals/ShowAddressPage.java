/*
 * Shows one hospital's name and HTML address, and reads the address aloud on request. onCreate
 * takes the "Name" and "Address" extras, makes a tag-stripped copy of the address for speech, and
 * creates the TextToSpeech engine. It then wraps the address in a styled HTML head and loads it
 * into the WebView. The play image speaks that copy; onInit sets English once the engine is ready,
 * and onDestroy stops and releases it. fontsize holds the current size and is pushed to the
 * WebView's default font size.
 */
package com.zaldavo.hospitals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class ShowAddressPage extends Activity implements OnClickListener,
		TextToSpeech.OnInitListener {
	String sId, sName,sAddress, sPara_description, sColor, sPlayValue, sDistrict, sState;
	private SqliteAdapter mySQLiteAdapter = new SqliteAdapter(
			this);
	int fontsize;

	ImageView imgBack,imgPlay;
	Typeface tf, tf1;
	TextView textTitle, txtView;
	WebView webDetails1;
	private TextToSpeech tts;
	final String mimeType="text/html";
	final String encoding="utf-8";

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.descriptionport);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		Bundle extras = getIntent().getExtras();
		sId = extras.getString("Id");
		sName = extras.getString("Name");
		sAddress = extras.getString("Address");
		
		imgPlay=(ImageView)findViewById(R.id.imgPlay);
		imgBack=(ImageView)findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
		
		tf = Typeface.createFromAsset(getAssets(),
				"Kelt Caps Freehand.ttf");
		
		tf1 = Typeface.createFromAsset(getAssets(),
				"Shrewsbury-Titling.ttf");
		
		txtView=(TextView)findViewById(R.id.tvShow);
		txtView.setTypeface(tf);
		textTitle = (TextView) findViewById(R.id.txtGuide);
		textTitle.setText(sName);
		
		// Strip the markup fragments so the address can be read aloud
		// Order matters. ">" is replaced before "<br/" and "</p", so each tag fragment leaves only
		// spaces. Quote characters around the style value are not removed.
		sPlayValue = sAddress.replace("<p style = "," ").replace("text-align:justify;"," ").replace(">",
				" ").replace("<br/"," ").replace("</p"," ");


		System.out.println(sPlayValue);
		// Must follow the findViewById for imgPlay, since init attaches the play listener to it.
		init();
		
		// Declares MyCustomFont from the Bamini files and falls back to Verdana, Arial or
		// sans-serif; the address is appended right after the opening body tag.
		String sStyle = "<html><head>" + 
				 "<style type=\"text/css\">"
				 + "@font-face {"
				 + "font-family: 'MyCustomFont';"
				 + "font-size : 20;"
				 + "color:#000000;"    
				 + "src: url(\"Bamini.eot\") "
				 + "} @font-face { "
				 + "font-family: MyCustomFont; "     
				 + "src: url(\"file:///android_asset/Bamini.ttf\") "   
				 + "} body,p {"  
				 + "font-family: MyCustomFont, Verdana, Arial, sans-serif; "
				 + "font-size: medium; "
				 + "color: black }"      
			+"</style></head>" + 
				 "<body>";
		sPara_description =sStyle+ sAddress;
		Log.v("Paradescription", sPara_description);
		webDetails1=(WebView)findViewById(R.id.webview);
		
		webDetails1.getSettings().setJavaScriptEnabled(true);
		webDetails1.getSettings().setBuiltInZoomControls(true);
		webDetails1.getSettings().setSupportZoom(true);
		webDetails1.loadDataWithBaseURL("file:///android_asset/",
				"<div style='background:" + sColor + "'>"
						+ sPara_description + "</div>", mimeType, encoding, "");
		webDetails1.setBackgroundColor(Color.TRANSPARENT);
		// Starts two below the WebView's default size; a default of 16 gives 14.
		fontsize=webDetails1.getSettings().getDefaultFontSize();
		fontsize=fontsize-2;
		Log.v("fontsize", fontsize+"");
		this.resetFontSize(fontsize);
		// Runs last, so its load replaces the div-wrapped page loaded above.
		fnCreateList();
		
	}

	private void init() {
		tts = new TextToSpeech(this, this);
		
		imgPlay.setOnClickListener(

		new View.OnClickListener() {

			public void onClick(View arg0) {

				speakMethod(sPlayValue);
				Log.v("ADDRESS", sAddress);
			}

		});

	}
	
	/**
	 * Reloads the page inside a div with the given background; sPara_description must already be
	 * built by onCreate.
	 */
	public void fnLoadWebview(String sColor) {
		
		webDetails1.loadDataWithBaseURL("file:///android_asset/",
				"<div style='background:" + sColor + "'>"
						+ sPara_description + "</div>", mimeType, encoding, "");
		
	}

	
	private void fnCreateList() {

		webDetails1.getSettings().setJavaScriptEnabled(true);
		webDetails1.loadDataWithBaseURL("fake://not/needed", sPara_description, mimeType,
				encoding, "");
		
	}

	private void fontSizePlus() {

		// No upper bound; each call adds 2.
		fontsize += 2;
		Log.v("Font Size", fontsize + "");
		this.resetFontSize(fontsize);
	}

	private void resetFontSize(int fontsize1) {
		
			webDetails1.getSettings().setDefaultFontSize(fontsize1);
	}

	private void fontSizeMinus() {
		// Keeps the size at 1 or more: 3 drops to 1, while 2 or less stays unchanged.
		if (fontsize >= 3) {
			fontsize = fontsize - 2;

			this.resetFontSize(fontsize);
		}

	}

	
	public void onClick(View v) {
		if(v.getId()==R.id.imgBack) {
			finish();
		}
		
	}
	
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			tts.setLanguage(Locale.ENGLISH);
		}
	}

private void speakMethod(String message) {

	// QUEUE_FLUSH drops speech still queued, so tapping play again restarts the address.
	tts.speak(message, TextToSpeech.QUEUE_FLUSH, null);

}
@Override
protected void onDestroy() {
	// Stops any speech and releases the engine before the activity goes.
	if (tts != null) {
		tts.stop();
		tts.shutdown();
	}
	super.onDestroy();
}



}
