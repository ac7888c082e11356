/*
 * Lists the hospitals of one district and opens the address page for a tapped one. onCreate takes
 * "Id" and the district "Name" from the intent, asks SqliteAdapter for hospitals matching both,
 * and keeps them in alHospitalName. The inner adapter and the row click handler both index that
 * list by position. A tap sends the id, the hospital's name and its address to ShowAddressPage,
 * and the back image finishes the activity.
 */
package com.zaldavo.hospitals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class HospitalName extends Activity implements OnClickListener {
	public String sMainId,sDistrict;
	ListView listView1;
	TextView txtChapterTitle;
	ArrayList<Paragraph> alHospitalName = new ArrayList<Paragraph>();
	Typeface tf, tf1;
	private SqliteAdapter mySQLiteAdapter;
	ImageView imgBack;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		tf = Typeface.createFromAsset(getAssets(),"Kelt Caps Freehand.ttf");
		tf1 = Typeface.createFromAsset(getAssets(),
				"Shrewsbury-Titling.ttf");
		
		Bundle extras = getIntent().getExtras();
		sMainId= extras.getString("Id");
		// Here "Name" holds the district that DistrictNamePage took from its tapped row.
		sDistrict = extras.getString("Name");
		
		
		imgBack=(ImageView)findViewById(R.id.imgBack);
		imgBack.setOnClickListener(this);
		
		txtChapterTitle=(TextView)findViewById(R.id.tvHeading);
		
		mySQLiteAdapter = new SqliteAdapter(this);
		// Must be set before the adapter is attached; both getCount and the click handler read
		// this field.
		alHospitalName = mySQLiteAdapter.fngetHospitalName(sMainId,sDistrict);
		
		txtChapterTitle.setText(sDistrict);
		txtChapterTitle.setTextSize(23);
		txtChapterTitle.setTypeface(tf);
		txtChapterTitle.setTextColor(Color.WHITE);
		
		listView1 = (ListView) findViewById(R.id.listDisplay);
		listView1.setAdapter(new EfficientAdapter(getApplicationContext()));
		listView1.setClickable(true);
		
		listView1
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						Paragraph oPara = alHospitalName.get(position);
						// The address goes as an extra string; ShowAddressPage strips its markup
						// for speech and renders it as HTML.
						Intent myIntent = new Intent(HospitalName.this,ShowAddressPage.class);
						myIntent.putExtra("Id", sMainId);
						myIntent.putExtra("Name",oPara.sName);
						myIntent.putExtra("Address",oPara.sAddress);
						
						startActivity(myIntent);
					}

				});

	}	@Override
	public void onClick(View v) {
		finish();
		
	}
	class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mLayoutInflater;
		Context _mContext;

		public EfficientAdapter(Context context) {
			mLayoutInflater = LayoutInflater.from(context);
			this._mContext = context;
		}

		public int getCount() {
			return alHospitalName.size();
		}

		/**
		 * Returns the position, not the row record; rows are read from alHospitalName instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
				throws NullPointerException {
			ViewHolder holder;
			// Inflates row1 only when no view is recycled and caches its text view in a ViewHolder
			// tag for reuse.
			if (convertView == null) {

				convertView = mLayoutInflater.inflate(R.layout.row1, null);
				holder = new ViewHolder();

				holder.textTitle = (TextView) convertView
						.findViewById(R.id.text1);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Paragraph oPara = alHospitalName.get(position);
			holder.textTitle.setText(oPara.sName);
			// Logs the row's district, while the text shown is the hospital name.
			Log.v("Title", oPara.sDistrict);
			holder.textTitle.setTypeface(tf1);
			// Styling is set on each bind so reused rows stay consistent; names use size 13,
			// smaller than the district list's 16.
			holder.textTitle.setTextSize(13);
			holder.textTitle.setTextColor(Color.parseColor("#B52429"));
			return convertView;
		}

		class ViewHolder {
			TextView textTitle;
		}
	}
}
