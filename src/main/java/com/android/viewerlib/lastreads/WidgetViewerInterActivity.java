/*
 * Handles a tap on a widget item and shows no screen of its own. It reads the Document that the
 * factory's fill-in intent carried in its "document" extra and logs an analytics event. An epub
 * document goes out as a CALL_EPUB broadcast; any other type opens PdfViewerActivity with the
 * volume id. The activity then finishes at once.
 */
package com.android.viewerlib.lastreads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.viewerlib.activity.MyActivity;
import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.Document;
import com.android.viewerlib.utility.RWViewerLog;

public class WidgetViewerInterActivity extends MyActivity {
	private static final String TAG = "com.readwhere.app.v3.activity.WidgetViewerInterActivity";
	private WidgetViewerInterActivity _instance;
	private Context mContext;
	private Document _document;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		this.mContext = this;

		RWViewerLog.d(TAG, "onCreate");

		// Requires both the extras and the "document" entry; a launch without them throws a
		// NullPointerException here.
		_document = (Document) getIntent().getExtras().getSerializable(
				"document");

		Helper.AnalyticsEvent(
				mContext,
				"lastreadwidget : ",
				_document.get_Contenttype() + " : " + _document.get_VID(),
				"WidgetViewerInterActivity", 0);

		// Exact, case-sensitive match on "epub"; every other content type, or a differently cased
		// one, opens the PDF viewer.
		if (_document.get_Contenttype().equals("epub")) {
			Intent epubcontenturl = new Intent(
					VIEWERBroadcastConstant.CALL_EPUB);
			epubcontenturl.putExtra("document", _document);
			epubcontenturl.putExtra("Volume_type", _document.get_type());
			epubcontenturl.putExtra("Volume_name", _document.get_titlename());
			mContext.sendBroadcast(epubcontenturl);
		} else {
			Intent intent = new Intent(_instance, PdfViewerActivity.class);
			intent.putExtra("volume_id", _document.get_VID());
			startActivity(intent);
		}
		// Finishing right away keeps this pass-through activity off the back stack.
		finish();
	}

}
