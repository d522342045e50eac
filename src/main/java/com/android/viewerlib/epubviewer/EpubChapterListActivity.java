package com.android.viewerlib.epubviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.Document;

/**
 * This class Shows the the list of Topics along with chapter no
 */

public class EpubChapterListActivity extends Activity {

	private Context mContext;
	private String userToken;
	private int current_page;

	/**
	 * Called when the activity is created.
	 * 
	 * @param savedInstanceState the saved instance
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		mContext = this;
		// current_page is 1-based; its default 0 highlights no row because the adapter compares
		// against current_page - 1.
		current_page = intent.getIntExtra("current_page", 0);
		final Bundle extras = getIntent().getExtras();
		// set the layout
		setContentView(R.layout.epubviewer_tableofcontents);

		userToken = Helper.getRWToken(mContext);
		// get the listview
		ListView listview = findViewById(R.id.toc);

		// create the adapter
		final Adapter adapter = new Adapter(this);

		// List divider
		listview.setDividerHeight(1);

		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				final Intent intent = new Intent();
				// Only the position is returned, as a string; the caller maps it to a TOC entry.
				intent.putExtra("Clicked Topic", "" + position);
				setResult(Activity.RESULT_OK, intent);
				Helper.AnalyticsEvent(mContext, "Toc", "selected", "EpubChapterListActivity", 0);

				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			}
		});

		// The "document" extra is required for the analytics title below.
		Document document = (Document) extras.getSerializable("document");

		// Analytics view
		String user_email = null;
		if (userToken != null) {
			user_email = Viewerlib.getInstance().getuser_email(mContext);
		}

		String analyticsAppendMsg = " #AppVersion : " + Helper.getAppVersion(getApplicationContext());

		String analyticsPageMsg;
		if (user_email != null) {
			analyticsPageMsg = "Epubviewer : TOC : " + document.get_titleid() + " : " + document.get_titlename() + " : "
					+ user_email + analyticsAppendMsg;
		} else {
			analyticsPageMsg = "Epubviewer : TOC : " + document.get_titleid() + " : " + document.get_titlename()
					+ analyticsAppendMsg;
		}
		Helper.AnalyticsPage(mContext, analyticsPageMsg);
	}

	/**
	 * Back finishes with no result set, so the caller receives RESULT_CANCELED and a null intent.
	 */
	private void goBack() {
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * Called for key up events.
	 * 
	 * @param keyCode the key code of key that is triggered
	 * @param msg the key event
	 * @return a flag indicating whether the event is handled or not
	 */
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyUp(keyCode, msg);
	}

	/************************* Adapter ************************************/
	/**
	 * Adapter for the Table of Contents with list of adapter objects
	 */

	protected class Adapter extends BaseAdapter {
		/** The context. */
		private Context context;

		/**
		 * Constructor
		 */
		public Adapter(Context context) {
			this.context = context;
		}

		/**
		 * Get the count of the table of contents entries
		 * 
		 * @return Number of entries
		 */
		public int getCount() {
			// Entries come from a static list on EpubViewerActivity, which must be filled before
			// this screen opens.
			return EpubViewerActivity.epub_tableofcontentsarraylist.size();
		}

		/**
		 * Get the Item for the corresponding position
		 * 
		 * @param position
		 * @return null
		 */
		public Object getItem(int position) {
			return null;
		}

		/**
		 * Get item Id from the position
		 * 
		 * @param position
		 * @return positon as item id
		 */
		public long getItemId(int position) {
			// position is already the id
			return position;
		}

		/**
		 * Get the View for this position
		 * 
		 * @param position
		 * @param convertView
		 * @param parent
		 *
		 * @return the inflated view
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call and convertView is ignored; this also keeps the
			// highlight background from appearing on recycled rows.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.epubviewer_adapterlayout, parent, false);

			TextView vname = v.findViewById(R.id.tv_chapter_name);
			vname.setText("" + EpubViewerActivity.epub_tableofcontentsarraylist.get(position).getName());

			TextView vauthor = v.findViewById(R.id.tv_chapter_no);
			vauthor.setText((position + 1) + ".");

			// highlight the current chapter
			if (position == (current_page - 1)) {
				LinearLayout chipter = v.findViewById(R.id.ll_chapter_container);
				chipter.setBackgroundResource(R.drawable.epubtoc_selectedstyle);
			}

			return v;
		}
	}
}
