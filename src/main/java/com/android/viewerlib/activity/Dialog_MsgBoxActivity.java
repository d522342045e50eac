/*
 * Hosts a yes/no dialog over an otherwise empty screen. Every way out (yes, no, or cancelling the
 * dialog) finishes the activity, so it never stays behind. Yes restarts the volume in
 * PdfViewerActivity with viewer_type "HD", but only when a volume id was passed in.
 */
package com.android.viewerlib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shown when the HD renderer has been downloaded: offers to reopen volume "volume_id" in the HD
 * viewer.
 */
public class Dialog_MsgBoxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String volumeId = getIntent().getStringExtra("volume_id");
        new AlertDialog.Builder(this)
                .setMessage("The HD viewer is ready. Switch to HD?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a volume id there is nothing to reopen, so Yes then behaves like
                        // No.
                        if (volumeId != null) {
                            Intent intent = new Intent(Dialog_MsgBoxActivity.this, PdfViewerActivity.class);
                            intent.putExtra("volume_id", volumeId);
                            intent.putExtra("viewer_type", "HD");
                            startActivity(intent);
                        }
                        // Finishing after starting the viewer keeps this prompt out of the back
                        // stack, so back from the viewer does not return here.
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancelling with back or an outside tap would otherwise close the dialog and
                    // leave this blank screen open.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
