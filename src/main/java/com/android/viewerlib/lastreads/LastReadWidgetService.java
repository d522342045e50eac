/*
 * Gives the framework a new LastReadRemoteViewsFactory for each adapter intent, passing that
 * intent so the factory can read the widget id.
 */
package com.android.viewerlib.lastreads;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class LastReadWidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new LastReadRemoteViewsFactory(getApplicationContext(), intent);
	}
}
