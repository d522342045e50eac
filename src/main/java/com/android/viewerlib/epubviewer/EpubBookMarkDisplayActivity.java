/*
 * Shows the bookmarks passed in the launching intent's "bkmrklist" extra and hands the list,
 * possibly edited, back to the caller as the activity result. A tap finishes with RESULT_OK plus
 * the tapped index. A long press opens a dialog whose Remove button deletes that entry from the
 * list and sets the changed flag. The back key finishes with RESULT_CANCELED. Both exits carry the
 * same list and flag, so removals are kept either way, and the inner adapter reads that same list,
 * so edits show once notifyDataSetChanged runs.
 */
package com.android.viewerlib.epubviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.viewerlib.R;
import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.Document;
import com.android.viewerlib.utility.RWViewerLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Activity for the Book Marks
 */

public class EpubBookMarkDisplayActivity extends Activity {

	private static String TAG = "com.readwhere.app.v3.epubviewer.EpubBookMarkDisplayActivity";
	/**
	 * Shared by the adapter and both exit paths; entries are removed from it in place, and it is
	 * the same list that is sent back.
	 */
	private ArrayList<EpubBookMark> bookmarks; // arraylist for the bookmarks
	/**
	 * Starts false and becomes true after any removal; it is returned under "Changed Flag" on both
	 * exits so the receiver can tell whether the list was edited.
	 */
	private boolean bookmarkschanged = false;
	private Context mContext;
	private String userToken;

	/**
	 * Called when the activity is created.
	 * 
	 * @param savedInstanceState the saved instance
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		final Bundle extras = getIntent().getExtras(); // get the intent extras

		mContext = this;
		// Unchecked cast: the caller must put an ArrayList of EpubBookMark under "bkmrklist", and
		// the extras bundle must not be null.
		bookmarks = (ArrayList<EpubBookMark>) extras.getSerializable("bkmrklist");

		// set the layout
		setContentView(R.layout.epubviewer_bookmarkdisplay);

		userToken = Helper.getRWToken(mContext);

		// get the listview
		ListView listview = findViewById(R.id.toc);

		// create the adapter
		final Adapter bkmrkAdapter = new Adapter(this);

		// List divider
		listview.setDividerHeight(1);
		listview.setAdapter(bkmrkAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				RWViewerLog.v(TAG, "clicked::pos " + position);
				final Intent intent = new Intent();
				intent.putExtra("bkmrklist", bookmarks);
				// The index is sent as a string, e.g. tapping the third row sends "2", and it
				// refers to the list as it is after any removals made here.
				intent.putExtra("Clicked Bookmark", "" + position);
				intent.putExtra("Changed Flag", bookmarkschanged);
				setResult(Activity.RESULT_OK, intent);
				Helper.AnalyticsEvent(mContext, "Bookmark", "selected", "EpubBookMarkDisplayActivity", 0);
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

			}
		});
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

				RWViewerLog.v(TAG, "long clicked::pos " + position);
				AlertDialog.Builder builder = new AlertDialog.Builder(EpubBookMarkDisplayActivity.this);
				builder.setTitle("Remove bookmark");
				builder.setCancelable(true);
				// The positive button is labelled Cancel and only dismisses the dialog; removal
				// sits on the negative button.
				builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});

				builder.setNegativeButton("Remove", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The row index is captured at long-press time; removing it shifts later
						// entries down by one, and the redraw renumbers the rows so they stay
						// consecutive.
						bookmarks.remove(position);
						bkmrkAdapter.notifyDataSetChanged();
						bookmarkschanged = true;
						Helper.AnalyticsEvent(mContext, "Bookmark-delete-dialog", "deleted",
								"EpubBookMarkDisplayActivity", 0);
					}
				});
				AlertDialog alert1 = builder.create();
				alert1.show();

				Helper.AnalyticsEvent(mContext, "Bookmark-delete-dialog", "open", "EpubBookMarkDisplayActivity", 0);
				// Returning true consumes the long press so the ordinary click listener does not
				// also fire and close the activity.
				return true;
			}
		});

		// Used only for the analytics label, but its getters are called unconditionally, so a
		// "document" extra must be present.
		Document document = (Document) extras.getSerializable("document");

		// Analytics view
		String user_email = null;
		// The email is added to the analytics label only when a token exists and the lookup
		// returns non-null.
		if (userToken != null) {
			user_email = Viewerlib.getInstance().getuser_email(mContext);
		}

		String analyticsAppendMsg = " #AppVersion : " + Helper.getAppVersion(getApplicationContext());

		String analyticsPageMsg;
		if (user_email != null) {
			analyticsPageMsg = "Epubviewer : Bookmarks : " + document.get_titleid() + " : " + document.get_titlename()
					+ " : " + user_email + analyticsAppendMsg;
		} else {
			analyticsPageMsg = "Epubviewer : Bookmarks : " + document.get_titleid() + " : " + document.get_titlename()
					+ analyticsAppendMsg;
		}
		Helper.AnalyticsPage(mContext, analyticsPageMsg);
	}

	private void goBack() {
		Intent intent = new Intent();
		intent.putExtra("bkmrklist", bookmarks);
		intent.putExtra("Changed Flag", bookmarkschanged);
		// RESULT_CANCELED marks that no bookmark was chosen, yet the list and flag still go back
		// so removals are not lost.
		setResult(Activity.RESULT_CANCELED, intent);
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
		// Returning true skips the default back handling in super.onKeyUp, so the result set by
		// goBack is the one delivered.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyUp(keyCode, msg);
	}

	/************************* Adapter ************************************/
	/**
	 * Adapter for the list of Bookmarks
	 */

	protected class Adapter extends BaseAdapter {
		/**
		 * Constructor
		 */
		public Adapter(Context context) {
			this.context = context;
		}

		/**
		 * Get the count of the Bookmarks in ArrayList
		 * 
		 * @return Bookmark Array List length
		 */
		public int getCount() {
			return bookmarks.size();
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
		 * @return 0
		 */
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Get the View for this position
		 * 
		 * @param position
		 * @param convertView
		 * @param parent
		 *
		 * @return convertView
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a view is inflated only when none is offered, and every text
			// field below is rewritten so a reused row shows no stale data.
			if (convertView == null) {
				LayoutInflater inflater =
						(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.epubviewer_bookmark, parent, false);
			}

			// bookmark location name
			TextView locationname = convertView.findViewById(R.id.tv_epubbookmarklocationname);
			// Prefixing "" turns a null location name into the text "null" instead of failing.
			String bkmrklocationname = "" + bookmarks.get(position).getLocationName();
			locationname.setText(bkmrklocationname);

			// bookmark name
			TextView name = convertView.findViewById(R.id.tv_epubbookmarkname);
			String bkmrkname = "" + bookmarks.get(position).getName();
			name.setText(bkmrkname);

			// bookmark no.
			TextView displaypos = convertView.findViewById(R.id.tv_epubbookmarkno);
			// Row numbers are 1-based, e.g. position 0 shows "1.".
			displaypos.setText((position + 1) + ".");
			RWViewerLog.i(TAG, "name::" + bookmarks.get(position).getName());

			// display date here
			Date bmdate = bookmarks.get(position).getDate();
			TextView displayDate = convertView.findViewById(R.id.tv_epubbookmarkdate);
			// The date shows as the short month, day and year, followed by a 12-hour time with an
			// AM/PM marker from the second formatter.
			SimpleDateFormat dateformatter = new SimpleDateFormat("LLL dd, yyyy ");
			displayDate.setText("Bookmarked on: " + dateformatter.format(bmdate));
			TextView displayTime = convertView.findViewById(R.id.tv_epubbookmarktime);
			SimpleDateFormat timeformatter = new SimpleDateFormat("hh:mm aa");
			displayTime.setText(" At: " + timeformatter.format(bmdate));

			return convertView;
		}

		/** The context. */
		private Context context;
	}

}
