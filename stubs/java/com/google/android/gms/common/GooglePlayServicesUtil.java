// Stand-in for play-services-base's GooglePlayServicesUtil (not on the class path; its light base class is):
// the error dialog is a plain alert naming the error.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public final class GooglePlayServicesUtil extends GooglePlayServicesUtilLight {
    private GooglePlayServicesUtil() {
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (errorCode == ConnectionResult.SUCCESS) return null;
        // requestCode is unused; the library's dialog starts the resolution with it.
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services error: " + getErrorString(errorCode))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
