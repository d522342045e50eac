/*
 * Base class that gives viewer screens a title helper, a short toast and a share action. A screen
 * sets the public SHARE_* fields and then calls share, which builds one ACTION_SEND intent from
 * the caption, mail text, mail subject and image fields.
 */
package com.android.viewerlib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Base screen of the viewer's own screens: action bar title, short toasts, and a share sheet
 * built from the SHARE_* fields the screen fills before calling share().
 */
public class MyActivity extends AppCompatActivity {
    public String SHARE_CAPTION_TEXT;
    public String SHARE_SMS_TEXT;
    public String SHARE_MAIL_TEXT;
    public String SHARE_MAIL_SUBJECT;
    public String SHARE_TWITTER_TEXT;
    public String SHARE_FACEBOOK_TEXT;
    public File SHARE_IMAGE_FILE;
    public Bitmap SHARE_IMAGE_BITMAP;

    public void setActionBarTitle(String title) {
        // Falls back to the window title when the theme provides no support action bar.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Opens the system share sheet with the caption (or mail text) and the image, if any. */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The caption takes precedence over the mail text; when neither is set, the intent carries
        // no text at all.
        String text = SHARE_CAPTION_TEXT != null ? SHARE_CAPTION_TEXT : SHARE_MAIL_TEXT;
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
        if (SHARE_MAIL_SUBJECT != null) intent.putExtra(Intent.EXTRA_SUBJECT, SHARE_MAIL_SUBJECT);
        Uri image = null;
        try {
            // A bitmap takes precedence over a file, and a file is used only if it exists. Either
            // one is inserted into the media store under the title "clip", so the receiving app
            // gets a content URI it can read.
            if (SHARE_IMAGE_BITMAP != null) {
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), SHARE_IMAGE_BITMAP, "clip", null);
                if (path != null) image = Uri.parse(path);
            } else if (SHARE_IMAGE_FILE != null && SHARE_IMAGE_FILE.exists()) {
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), SHARE_IMAGE_FILE.getAbsolutePath(), "clip", null);
                if (path != null) image = Uri.parse(path);
            }
        } catch (Exception e) {
            // Any failure while inserting the image drops it, and the share then goes out as plain
            // text instead of failing.
            image = null;
        }
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        startActivity(Intent.createChooser(intent, "Share via"));
    }
}
