/*
 * Sends screen-view and event hits to up to two Google Analytics trackers, a client one and an
 * optional master one, both held in static fields shared by all callers. initialize must run once
 * first so the stored context is set. Each tracking call re-runs initialize while either tracker
 * is null, so with no usable master id it repeats on every call. When Helper.isDebuggable reports
 * true, hits are only logged; otherwise they are sent, and any exception is caught and logged.
 */
package com.android.viewerlib.utility;

import android.content.Context;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.helper.Helper;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {

  private static final String TAG = Analytics.class.getName();
	private static Tracker clientTracker;
	private static Tracker masterTracker;
	/**
	 * Context from the last initialize call, reused by the tracking methods for lazy
	 * initialization and the debuggable check.
	 */
	private static Context mcontext;
	
	public static void initialize(Context context){
		mcontext = context;
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		if(clientTracker == null)
		{
			clientTracker = analytics.newTracker(Viewerlib.getInstance().getClientAnalyticsId());
		}
		if(masterTracker == null)
		{
			String masterAnalyticsId = Viewerlib.getInstance().getMasterAnalyticsId();
			RWViewerLog.i(TAG, "Debug Tracked master analytics Id>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + masterAnalyticsId);
			// The master tracker is built only for a real id: null, empty, or the literal text
			// "null" in any case (e.g. "NULL") leaves it null, and hits then go to the client
			// tracker alone.
			if(masterAnalyticsId != null && !masterAnalyticsId.isEmpty() && !masterAnalyticsId.equalsIgnoreCase("null"))
			{
				masterTracker = analytics.newTracker(masterAnalyticsId);
			}
		}
	}

	public static void trackPageView(String activity){
		try {
			if((clientTracker == null) || (masterTracker == null)) {
				initialize(mcontext);
			}

			if (Helper.isDebuggable(mcontext)) {
				if (clientTracker != null) {
					RWViewerLog.i(TAG, "Debug Tracked pageviews Client>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + activity);
				}
				if (masterTracker != null) {
					RWViewerLog.i(TAG, "Debug Tracked pageviews Master>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + activity);
				}
			} else {

				// The screen name is set on each tracker before sending because the screen-view
				// hit takes the tracker's current screen name.
				clientTracker.setScreenName(activity);
				clientTracker.send(new HitBuilders.ScreenViewBuilder().build());

				if(masterTracker!=null){
					masterTracker.setScreenName(activity);
					masterTracker.send(new HitBuilders.ScreenViewBuilder().build());
				}
			}

		}catch (Exception e){
			RWViewerLog.i(TAG, "EXCEPTION::" + e);
		}
	}

	public static void trackEvent(String category,String action, String label, int opt_value){
		try {
			if ((clientTracker == null) || (masterTracker == null)) {
				initialize(mcontext);
			}
			if (Helper.isDebuggable(mcontext)) {
				if (clientTracker != null) {
					RWViewerLog.i(TAG, "Debug Tracked Event Client >>>>>>>>>>>>>>>>>>" + "category= " + category + " action= " + action + " label= " + label + " opt_value= " + opt_value);
				}
				if (masterTracker != null) {
					RWViewerLog.i(TAG, "Debug Tracked Event Master >>>>>>>>>>>>>>>>>>" + "category= " + category + " action= " + action + " label= " + label + " opt_value= " + opt_value);
				}
			} else {
				// Each tracker receives its own event hit, with opt_value passed unchanged as the
				// event value.
				clientTracker.send(new HitBuilders.EventBuilder()
						.setCategory(category)
						.setAction(action)
						.setLabel(label)
						.setValue(opt_value)
						.build());
				if (masterTracker != null) {
					masterTracker.send(new HitBuilders.EventBuilder()
							.setCategory(category)
							.setAction(action)
							.setLabel(label)
							.setValue(opt_value)
							.build());
				}
			}
		}catch (Exception e){
			RWViewerLog.i(TAG, "EXCEPTION::" + e);
		}
	}

}
