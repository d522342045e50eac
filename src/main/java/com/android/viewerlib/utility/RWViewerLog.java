/*
 * Wraps android.util.Log so every log call can be switched off at runtime. Each method forwards to
 * the matching Log call only when its level flag and AppDebugFlag are both true, and otherwise
 * returns -1 without logging. The one-argument variants log under DEFAULT_TAG. The level flags are
 * constants chained off INFO_FLAG, so in practice AppDebugFlag is the only switch, and
 * ViewerClass.init clears it for non-debuggable apps.
 */
package com.android.viewerlib.utility;

import android.util.Log;

public class  RWViewerLog {
	
	public static final String DEFAULT_TAG = "Newsviewer";
	public static final Boolean INFO_FLAG = true;
	/**
	 * Each level flag copies the one above it, so changing INFO_FLAG changes all five levels at
	 * once.
	 */
	public static final Boolean VERBOSE_FLAG =INFO_FLAG;
	public static final Boolean DEBUG_FLAG = VERBOSE_FLAG;
	public static final Boolean WARN_FLAG =DEBUG_FLAG;
	public static final Boolean ERROR_FLAG = WARN_FLAG;
	/**
	 * It is static and mutable, so it affects every caller in the process; once it is false, every
	 * method returns -1 until something sets it back.
	 */
	public static boolean AppDebugFlag = true; // For apk debug

	// android.util.Log.d(String TAG, String msg)
	public static int d(String TAG, String msg) 
	{
		// The result is Log's own return value when a line is written and -1 when output is
		// suppressed, so a caller can tell the two cases apart.
		if (DEBUG_FLAG  && AppDebugFlag)
			return Log.d(TAG, msg);
		else
			return -1;
	}

	// android.util.Log.d(String msg);
	public static int d(String msg) {
		if (DEBUG_FLAG  && AppDebugFlag)
			return Log.d(DEFAULT_TAG, msg);
		else
			return -1;
	}
	
	// android.util.Log.d(String TAG, String msg, Throwable tr)
	public static int d(String TAG, String msg, Throwable tr) {
		if (DEBUG_FLAG  && AppDebugFlag)
			return Log.d(TAG, msg, tr);
		else
			return -1;
	}

	// android.util.Log.i(String TAG, String msg)
	public static int i(String TAG, String msg) {
		if (INFO_FLAG  && AppDebugFlag)
			return Log.i(TAG, msg);
		else
			return -1;
	}

	// android.util.Log.i(String msg);
	public static int i(String msg) {
		if (INFO_FLAG  && AppDebugFlag)
			return Log.i(DEFAULT_TAG, msg);
		else
			return -1;
	}
	
	// android.util.Log.i(String TAG, String msg, Throwable tr);
	public static int i(String TAG, String msg, Throwable tr) {
		if (INFO_FLAG  && AppDebugFlag)
			return Log.i(TAG, msg, tr);
		else
			return -1;
	}

	// android.util.Log.v(String TAG, String msg)
	public static int v(String TAG, String msg) {
		if (VERBOSE_FLAG  && AppDebugFlag)
			return Log.v(TAG, msg);
		else
			return -1;
	}

	// android.util.Log.v(String msg);
	public static int v(String msg) {
		if (INFO_FLAG  && AppDebugFlag)
			return Log.v(DEFAULT_TAG, msg);
		else
			return -1;
	}

	public static int v(String TAG, String msg, Throwable tr) {
		if (VERBOSE_FLAG  && AppDebugFlag)
			return Log.v(TAG, msg, tr);	
		else
			return -1;
	}
	
	/**
	 * Logs only the throwable's stack trace, with no message text.
	 */
	public static int w(String TAG, Throwable tr) {
		if (WARN_FLAG  && AppDebugFlag)
			return Log.w(TAG, tr);	
		else
			return -1;
	}

	// android.util.Log.w(String TAG, String msg)
	public static int w(String TAG, String msg) {
		if (WARN_FLAG  && AppDebugFlag)
			return Log.w(TAG, msg);	
		else
			return -1;
	}

	// android.util.Log.w(String msg);
	public static int w(String msg) {
		if (INFO_FLAG  && AppDebugFlag)
			return Log.w(DEFAULT_TAG, msg);
		else
			return -1;
	}
	
	public static int w(String TAG, String msg, Throwable tr) {
		if (WARN_FLAG  && AppDebugFlag)
			return Log.w(TAG, msg, tr);
		else
			return -1;
	}

	// android.util.Log.e(String TAG, String msg)
	public static int e(String TAG, String msg) {
		if (ERROR_FLAG  && AppDebugFlag)
			return Log.e(TAG, msg);
		else
			return -1;
	}

	// android.util.Log.e(String msg);
	public static int e(String msg) {
		if (INFO_FLAG  && AppDebugFlag)
			return Log.e(DEFAULT_TAG, msg);
		else
			return -1;
	}	
	
	public static int e(String TAG, String msg, Throwable tr) {
		if (ERROR_FLAG  && AppDebugFlag)
			return Log.e(TAG, msg, tr);
		else
			return -1;
	}
}
