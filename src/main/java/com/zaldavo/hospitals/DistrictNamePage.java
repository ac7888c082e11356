/*
 * Shows the districts of one state as a list and opens the hospital list for a tapped district.
 * onCreate reads the "Id" and "Name" extras, loads that state's districts through SqliteAdapter
 * into alDistrict, and binds the inner adapter, which reads the same list for its count and rows.
 * A row tap sends the same "Id" on, with the tapped district as "Name", to HospitalName. The back
 * image only finishes the activity.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class DistrictNamePage extends Activity implements OnClickListener {
	public String sMainId,sStateName;
	ListView listView1;
	TextView txtChapterTitle;
	LinearLayout linear;
	ArrayList<Paragraph> alDistrict = new ArrayList<Paragraph>();
	Typeface tf, tf1;
	private SqliteAdapter mySQLiteAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		tf = Typeface.createFromAsset(getAssets(),"Kelt Caps Freehand.ttf");
		tf1 = Typeface.createFromAsset(getAssets(),
				"Shrewsbury-Titling.ttf");
		
		// Callers must send the "Id" and "Name" extras; without any extras getExtras() returns
		// null and the next line throws.
		Bundle extras = getIntent().getExtras();
		sMainId = extras.getString("Id");
		sStateName = extras.getString("Name");
		linear=(LinearLayout)findViewById(R.id.linear);	
		linear.setVisibility(View.VISIBLE);
		
		ImageView imgBack=(ImageView)findViewById(R.id.imgBack);
		imgBack.setOnClickListener(this);
		
		txtChapterTitle = (TextView) findViewById(R.id.tvHeading);
		
		mySQLiteAdapter = new SqliteAdapter(this);
		// Replaces the empty list made at declaration; the adapter and click handler both read
		// this field, so it is set before the adapter is attached.
		alDistrict = mySQLiteAdapter.fngetDistrictByState(sMainId);
		
		txtChapterTitle.setText(sStateName);
		txtChapterTitle.setTypeface(tf);
		txtChapterTitle.setTextSize(22);
		listView1 = (ListView) findViewById(R.id.listDisplay);
		listView1.setAdapter(new EfficientAdapter(getApplicationContext()));
		listView1.setClickable(true);
		
		listView1
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						
						// position maps straight into alDistrict because getCount returns its size
						// and getView draws rows in list order.
						Paragraph oPara = alDistrict.get(position);
						Intent myIntent = new Intent(DistrictNamePage.this,HospitalName.class);
						myIntent.putExtra("Id", sMainId);
						myIntent.putExtra("Name",oPara.sDistrict);
						startActivity(myIntent);
					}

				});

	}
	
	@Override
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
			return alDistrict.size();
		}

		/**
		 * Returns the position, not the Paragraph; the code here reads alDistrict directly
		 * instead.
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
			// A new row is inflated only when none is recycled; its text view is cached in a
			// ViewHolder tag so reused rows skip findViewById.
			if (convertView == null) {

				convertView = mLayoutInflater.inflate(R.layout.row1, null);
				holder = new ViewHolder();

				holder.textTitle = (TextView) convertView
						.findViewById(R.id.text1);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Paragraph oPara = alDistrict.get(position);
			holder.textTitle.setText(oPara.sDistrict);
			Log.v("Title", oPara.sDistrict);
			// Font, size and colour are applied on every bind, so a recycled row never keeps stale
			// styling.
			holder.textTitle.setTypeface(tf1);
			holder.textTitle.setTextSize(16);
			holder.textTitle.setTextColor(Color.parseColor("#B52429"));
			
			return convertView;
		}

		class ViewHolder {
			TextView textTitle;
		}
	}

}
