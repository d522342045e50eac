/*
 * Supplies the item views for the last-read stack widget. onDataSetChanged reloads the document
 * list, getCount reports its size, and getViewAt builds one item per position with a thumbnail,
 * the document name and a fill-in intent carrying the document. The thumbnail comes from the saved
 * per-volume file, otherwise from the document's URL, otherwise a placeholder bitmap.
 * LastReadWidgetService creates one factory per adapter intent.
 */
package com.android.viewerlib.lastreads;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.android.viewerlib.R;
import com.android.viewerlib.downloadmanager.PathHelper;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.Document;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.ViewerClass;

import java.io.File;
import java.util.ArrayList;

class LastReadRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

	private static final String TAG = "com.readwhere.app.v3.widget.LastReadRemoteViewsFactory";
	private int mAppWidgetId;
	private Context mContext;
	private ArrayList<Document> _documentArrList = new ArrayList<Document>();
	
	public LastReadRemoteViewsFactory(Context context, Intent intent) {
		mContext = context;
		mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID);		
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDataSetChanged() {
		// The framework calls this after LastReadWidgetProvider.updateWidget notifies a data
		// change, and the whole list reference is replaced.
		_documentArrList = Document.getAllDocuments();
		RWViewerLog.d(TAG, "onDataSetChanged array count>>>" + _documentArrList.size());
	}

	@Override
	public void onDestroy() {
		_documentArrList.clear();
	}

	@Override
	public int getCount() {
		return _documentArrList.size();
	}

	@Override
	public RemoteViews getViewAt(int position) {
	 
		RemoteViews rv = new RemoteViews(mContext.getPackageName(),
				R.layout.last_read_widget_item);
		// With an empty list, the bare item layout is returned with no image, text or click
		// intent.
		if (_documentArrList != null && _documentArrList.size() > 0) {
			RWViewerLog.d(TAG, "array count>>>" + _documentArrList.size());
			Document document = _documentArrList.get(position);
			
			Bitmap _bitmap = null;
			String thumbpath = PathHelper.getPerpdfThumbFullPath(mContext,
					document.get_VID(), 1);

			RWViewerLog.d(TAG, "thumb file>>" + thumbpath);

			File file = new File(thumbpath);

			if (file.exists()) {
				RWViewerLog.d(TAG, "creating bitmap from saved file  >>" + document.get_name());
				_bitmap = Helper.getBitmapFromFilePath(file);
			} else if (document.get_thumbURL() != null) {
				RWViewerLog.d(TAG, "creating bitmap from url  >>" + document.get_name());
				// Downloads synchronously inside getViewAt, which the framework calls off the main
				// thread.
				_bitmap = Helper.getBitmapFromURL(document.get_thumbURL());
			}

			if (_bitmap == null) {
				_bitmap = ViewerClass.img_not_found;
			}
			
			rv.setImageViewBitmap(R.id.iv_item_image, _bitmap);
			rv.setTextViewText(R.id.tv_item_name, document.get_name());
			Bundle extras = new Bundle();
			// This extra is merged into the pending intent template from
			// LastReadWidgetProvider.onUpdate, so a tap hands the Document to
			// WidgetViewerInterActivity.
			extras.putSerializable("document", document);
			Intent fillInIntent = new Intent();
			fillInIntent.putExtras(extras);
			rv.setOnClickFillInIntent(R.id.iv_item_image, fillInIntent);
		}
		return rv;
	}

	@Override
	public RemoteViews getLoadingView() {
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so the stable ids follow list order, not particular documents.
		return (long) position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

}
