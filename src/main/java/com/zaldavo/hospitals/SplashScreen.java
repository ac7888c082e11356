/*
 * Splash screen that makes sure the database file exists, plays a frame animation, then opens
 * MainPage after 4000 ms and finishes. If db_hospital_sqlite is missing from the app's database
 * folder, the folder is made and SqliteAdapter copies the database in. A failed copy is only
 * printed, and the splash continues.
 */
package com.zaldavo.hospitals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class SplashScreen extends Activity {

	public static final int DB_VERSION = 1;
	private static String DB_NAME = "db_hospital_sqlite";
	private SqliteAdapter mySQLiteAdapter;
	
	private final int SPLASH_DISPLAY_LENGHT = 4000;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.splash);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Calling File Copy
		Context myContext = this.getApplicationContext();

		mySQLiteAdapter = new SqliteAdapter(this);

			// The parent folder is needed for mkdir below; re-adding the name gives the same file
			// getDatabasePath named.
			String DB_PATH = getDatabasePath(DB_NAME).getParent() + "/";
			File dbFile = new File(DB_PATH + DB_NAME);

			//If datebase file does not exisit
			if (!dbFile.exists()) {
				File path = new File(DB_PATH);
				path.mkdir();
				Log.v("Me", "DB ");
				try {
					mySQLiteAdapter.fnCopyDatabase(myContext);
				} catch (IOException e) {
					e.printStackTrace();
				}

	   		}
	      	
	      	Log.v("getPackageName",getPackageName());
	      	
	      	ImageView img = (ImageView) findViewById(R.id.animView);
			img.setBackgroundResource(R.drawable.animation);

			AnimationDrawable frameAnimation = (AnimationDrawable) img
					.getBackground();
			frameAnimation.run();
			
			// Handler() binds to this thread's looper, the main one in onCreate, so the delayed
			// start runs on the UI thread; finish drops the splash from the back stack.
			new Handler().postDelayed(new Runnable() {

				public void run() {
					Intent mainIntent = new Intent(SplashScreen.this,
							MainPage.class);
					SplashScreen.this.startActivity(mainIntent);
					SplashScreen.this.finish();
				}
			}, SPLASH_DISPLAY_LENGHT);
			

	}
	}
