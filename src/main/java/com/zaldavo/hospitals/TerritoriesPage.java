/*
 * Lists the territories stored in tbl_Union and opens DistrictNamePage for the chosen one, working
 * the same way StateNamePage does for tbl_main. onCreate fills alStates once from
 * SqliteAdapter.fngetByTerritories before attaching EfficientAdapter. The adapter and the item
 * click listener both look rows up in alStates by position. The extras use the same "Id" and
 * "Name" keys as the state screen, so DistrictNamePage receives a territory in the same form as a
 * state.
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
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class TerritoriesPage extends Activity implements OnClickListener {

	ListView listView1;

	private SqliteAdapter mySQLiteAdapter;
	ArrayList<Chapter> alStates = new ArrayList<Chapter>();
	TextView txtChapterTitle;
	public String sStateName, sStatePosition, sMainId;
	Typeface tf, tf1;

	LinearLayout linear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the listview layout with the state screen; only the heading text and the data
		// source differ.
		setContentView(R.layout.listview);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
		imgBack.setOnClickListener(this);
		// These font assets must be present, or createFromAsset fails and the screen never opens.
		tf = Typeface.createFromAsset(getAssets(), "Kelt Caps Freehand.ttf");
		tf1 = Typeface.createFromAsset(getAssets(), "Shrewsbury-Titling.ttf");

		mySQLiteAdapter = new SqliteAdapter(this);

		// The field keeps the name alStates though it holds territory rows; fngetByTerritories
		// returns an empty list if the read fails.
		alStates = mySQLiteAdapter.fngetByTerritories();

		linear = (LinearLayout) findViewById(R.id.linear);
		linear.setVisibility(View.VISIBLE);
		txtChapterTitle = (TextView) findViewById(R.id.tvHeading);
		txtChapterTitle.setText("Territories Names");

		txtChapterTitle.setTypeface(tf);
		txtChapterTitle.setTextSize(22);

		listView1 = (ListView) findViewById(R.id.listDisplay);

		LayoutAnimationController controller = AnimationUtils
				.loadLayoutAnimation(this, R.anim.list_layout_controller);
		 // The animation from list_layout_controller plays when the rows are first laid out.
		 listView1.setLayoutAnimation(controller);

		listView1.setAdapter(new EfficientAdapter(getApplicationContext()));
		listView1.setClickable(true);
		listView1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent myIntent = new Intent(TerritoriesPage.this,
						DistrictNamePage.class);
				// Looks the tapped row up by position, valid because the adapter shows alStates in
				// list order.
				Chapter oChapter = alStates.get(position);
				myIntent.putExtra("Id", oChapter.sMain_id);
				Log.v("PUTID VALUE TERRITORIES", oChapter.sMain_id);
				myIntent.putExtra("Name", oChapter.sState_name);
				Log.v("NAmebsb0",oChapter.sState_name);

				startActivity(myIntent);
			}
		});
	}

	


	class EfficientAdapter extends BaseAdapter {

		private LayoutInflater mLayoutInflater;

		Context _mContext;

		public EfficientAdapter(Context context) {
			mLayoutInflater = LayoutInflater.from(context);

			_mContext = context;
		}

		@Override
		public int getCount() {
			// Bounds the positions used by getView and the click listener to the rows actually
			// loaded.
			return alStates.size();
		}

		@Override
		public Object getItem(int position) {
			// Hands back the position itself, not the Chapter; row data is read from alStates.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("unused")
		@Override
		public View getView(int position, View v, final ViewGroup parent)
				throws NullPointerException {
			ViewHolder mViewHolder;

			// A new row view is inflated only when none is offered for reuse; otherwise its holder
			// is taken from the tag set at inflation.
			if (v == null) {

				v = mLayoutInflater.inflate(R.layout.row1, null);
				mViewHolder = new ViewHolder();
				mViewHolder.textTitle = (TextView) v.findViewById(R.id.text1);

				v.setTag(mViewHolder);

			} else {
				mViewHolder = (ViewHolder) v.getTag();

			}
			Chapter oChapter = alStates.get(position);
			mViewHolder.textTitle.setText(oChapter.sState_name);
			Log.v("Title", oChapter.sState_name);

			// Styling runs on each bind, so a reused view is always styled the same as a new one.
			mViewHolder.textTitle.setTypeface(tf1);
			mViewHolder.textTitle.setTextSize(16);
			mViewHolder.textTitle.setTextColor(Color.parseColor("#B52429"));
			return v;
		}

		class ViewHolder {
			TextView textTitle;

		}
	}

	@Override
	public void onClick(View v) {
		// Only imgBack is registered with this listener, so only that id closes the screen.
		switch (v.getId()) {
		case R.id.imgBack:
			finish();
			break;
		}

	}
}
