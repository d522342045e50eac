/*
 * Wraps an Activity and reports whether the device has a connected active network, using that
 * activity's ConnectivityManager.
 */
package com.belretra.android.utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

public class WaitForInternetCallback {
    protected Activity activity;

    public WaitForInternetCallback(Activity activity) {
        this.activity = activity;
    }

    public boolean checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network returns false. Otherwise the result is that network's isConnected
        // value.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();

    }
}
