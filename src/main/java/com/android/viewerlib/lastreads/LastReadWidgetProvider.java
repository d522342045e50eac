/*
 * Home-screen widget provider for last-read documents. onUpdate wires each widget instance's stack
 * view to LastReadWidgetService as its data source and sets a tap template that opens
 * WidgetViewerInterActivity. The static updateWidget asks the manager to refresh the stack data of
 * every placed instance, which makes each factory reload its documents. The remaining lifecycle
 * overrides only call the superclass.
 */
package com.android.viewerlib.lastreads;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.android.viewerlib.R;
import com.android.viewerlib.utility.RWViewerLog;

public class LastReadWidgetProvider extends AppWidgetProvider {

	private static final String TAG = "com.readwhere.app.v3.widget.LastReadWidgetProvider";
	public static String WIDGET_UPDATE = "com.readwhere.app.widget.WIDGET_UPDATE";
	public static final String EXTRA_ITEM = "com.readwhere.app.widget.EXTRA_ITEM";

	public void onReceive(Context context, Intent intent) {
		RWViewerLog.d(TAG, "onReceive ::start>>>>>" + intent.getAction());
		super.onReceive(context, intent);
		RWViewerLog.d(TAG, "onReceive ::end");
	}

	public static void updateWidget(Context context) {
		RWViewerLog.d(TAG, "updating widget data>>>>");
		ComponentName thisWidget = new ComponentName(context,
				LastReadWidgetProvider.class);
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		// Every placed instance of this provider; with none placed, the array is empty and the
		// notify below reaches nothing.
		int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget);
		// Refreshes only the collection data, without rebuilding the widget layout.
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds,
				R.id.stack_view);
	}

	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		RWViewerLog.d(TAG, "onReceive ::start>>>>>" + appWidgetIds.length);
		for (int i = 0; i < appWidgetIds.length; i++) {

			RWViewerLog.d(TAG, "onReceive ::i>>>>>" + i);
			int appWidgetId = appWidgetIds[i];
			Intent intent = new Intent(context, LastReadWidgetService.class);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			// Unique data URI so each widget gets its own adapter intent
			intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
			RemoteViews rv = new RemoteViews(context.getPackageName(),
					R.layout.widget);
			RWViewerLog.d(TAG, "setting remote adapter>>>");
			rv.setRemoteAdapter(appWidgetId, R.id.stack_view, intent);
			// The framework shows empty_view whenever the factory reports zero items.
			rv.setEmptyView(R.id.stack_view, R.id.empty_view);

			Intent clickIntent = new Intent(context,
					WidgetViewerInterActivity.class);
			clickIntent.setData(Uri.parse(clickIntent
					.toUri(Intent.URI_INTENT_SCHEME)));
			// FLAG_MUTABLE lets the framework merge each item's fill-in intent into this template,
			// and FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
			PendingIntent clickPI = PendingIntent.getActivity(context, 0,
					clickIntent,
					PendingIntent.FLAG_UPDATE_CURRENT
							| PendingIntent.FLAG_MUTABLE);
			rv.setPendingIntentTemplate(R.id.stack_view, clickPI);
			appWidgetManager.updateAppWidget(appWidgetIds[i], rv);
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}
}
