/*
 * Shows an update prompt over a blank screen. Update clears Helper.showUpdatePopUp and opens the
 * store page for this app's package name, while Later only closes the prompt. Either button
 * finishes the activity.
 */
package com.android.viewerlib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.viewerlib.helper.Helper;

/** Asks the user to update the app (after a certificate-pinning failure); opens its store page. */
public class UpdateAppPopUpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle("Update required")
                .setMessage("A newer version of the app is needed to read this content.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is cleared only on Update; choosing Later leaves it set.
                        Helper.showUpdatePopUp = false;
                        try {
                            // The link is built from this app's own package name, so it always
                            // points at the installed package.
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        } catch (Exception e) {
                            // no store app
                        }
                        // Reached whether or not the store page could be opened.
                        finish();
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
