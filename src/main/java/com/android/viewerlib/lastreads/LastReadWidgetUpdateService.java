/*
 * Refreshes the widget data once per start: onStartCommand posts updatewidget, which calls
 * LastReadWidgetProvider.updateWidget and then stops the service. The Handler created in onCreate
 * uses the main looper, so the update runs on the main thread after onStartCommand returns.
 */
package com.android.viewerlib.lastreads;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class LastReadWidgetUpdateService extends Service {
	private static final String TAG = "com.readwhere.app.v3.widget.LastReadWidgetUpdateService";
	private Handler handle;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handle.post(updatewidget);
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handle = new Handler();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.stopSelf();
	}

	Runnable updatewidget = new Runnable() {

		@Override
		public void run() {
			LastReadWidgetProvider.updateWidget(getApplicationContext());
			// Stops after a single update, so every further refresh needs another start.
			LastReadWidgetUpdateService.this.stopSelf();
		}
	};

}
