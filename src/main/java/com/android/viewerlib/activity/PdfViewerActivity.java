/*
 * Works as a relay with no layout of its own. onCreate makes sure the viewer library is
 * initialised, works out the volume's Document and the opening page, wraps the type and price into
 * a VolumeReadTracker, starts ImageViewerActivity and then finishes. Each Document source is tried
 * only when the one before it found nothing, and the last one always builds an object from the
 * intent. The public methods at the end store shared zoom and page state or start other screens.
 */
package com.android.viewerlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.serviceManager.DBDownloadService;
import com.android.viewerlib.utility.Document;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.ViewerClass;
import com.android.viewerlib.utility.VolumeReadTracker;
import com.android.viewerlib.utility.ZoomData;

import java.util.ArrayList;

/**
 * Entry screen of a PDF volume (Viewerlib.openViewer "pdf", the download notification, the
 * widget, the switch from SD). Pages are shown by the image viewer (page images, SD): this screen
 * hands the volume on to ImageViewerActivity with the extras it reads and closes.
 * Extras read: volume_id, readingmode ("preview"), viewer_type, document, current_page_no,
 * read_mode_analytics, and optionally price / title_id / title_name / volume_name. Without a
 * "document" the volume's details come from its last-read record or its download-queue row.
 * The hotspot (plugin) actions of the HD page views are also answered here.
 */
public class PdfViewerActivity extends Activity {
    /**
     * Log tag for this screen's debug messages.
     */
    private static final String TAG = "com.android.viewerlib.activity.PdfViewerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the library from the application context when nothing has set it up yet.
        if (Viewerlib.checkInstance() == null) {
            Viewerlib.init(getApplicationContext());
        }
        Intent in = getIntent();
        String volumeId = in.getStringExtra("volume_id");
        // Without a volume id there is nothing to open, so the screen closes before starting
        // anything.
        if (volumeId == null) {
            RWViewerLog.d(TAG, "no volume_id");
            finish();
            return;
        }
        boolean isPreview = "preview".equals(in.getStringExtra("readingmode"));
        Document document = (Document) in.getSerializableExtra("document");
        if (document == null) document = findDocument(volumeId);
        if (document == null) document = queuedDocument(volumeId);
        // Last fallback, built from the intent's own extras; for example, with only volume_id "v1"
        // the Document is named "v1", typed "pdf", has empty title fields and has price "0.00".
        if (document == null) {
            String price = in.getStringExtra("price");
            document = Document.createObject(volumeId, str(in.getStringExtra("volume_name"), volumeId), "", "",
                    "pdf", str(in.getStringExtra("title_id"), ""), str(in.getStringExtra("title_name"), ""),
                    str(price, "0.00"));
        }
        int page = in.getIntExtra("current_page_no", 0);
        // A missing or non-positive page extra falls back to the Document's page number, raised to
        // at least 1; a stored page of 0 opens page 1, and a stored page of 7 opens page 7.
        if (page <= 0) page = Math.max(1, document.get_pageno());

        float price = 0f;
        // A price that is null or not a number counts as 0, so the tracker always gets a value;
        // "0.00" gives 0.0 and "abc" gives 0.
        try {
            price = Float.parseFloat(document.get_price());
        } catch (Exception e) {
            price = 0f;
        }
        VolumeReadTracker tracker = VolumeReadTracker.createObject(volumeId, document.get_titleid(), "",
                document.get_type(), "", price);

        Intent viewer = new Intent(this, ImageViewerActivity.class);
        viewer.putExtra("document", document);
        viewer.putExtra("volReadTracker", tracker);
        viewer.putExtra("current_page_no", page);
        // Preview is passed twice, as a boolean and as the readingmode string, which is empty when
        // not previewing.
        viewer.putExtra("is_preview", isPreview);
        viewer.putExtra("readingmode", isPreview ? "preview" : "");
        // The HD switch is offered only when the native renderer can be had.
        viewer.putExtra("show_HD_switch_dialog", !"SD".equals(in.getStringExtra("viewer_type")));
        // The analytics extra is copied to the viewer only when the caller supplied it.
        if (in.getStringExtra("read_mode_analytics") != null) {
            viewer.putExtra("read_mode_analytics", in.getStringExtra("read_mode_analytics"));
        }
        startActivity(viewer);
        // Finishing right after the start keeps this relay out of the back stack, so back from the
        // viewer skips it.
        finish();
    }

    /**
     * Falls back only on null; an empty string is returned as it is.
     */
    private static String str(String value, String fallback) {
        return value != null ? value : fallback;
    }

    /** The last-read record of the volume, when it has one. */
    private static Document findDocument(String volumeId) {
        // Scans every document in order and returns the first whose volume id matches; a failure
        // while reading them is logged and treated as not found.
        try {
            ArrayList<Document> all = Document.getAllDocuments();
            if (all != null) {
                for (Document d : all) {
                    if (volumeId.equals(d.get_VID())) return d;
                }
            }
        } catch (Exception e) {
            RWViewerLog.d(TAG, "findDocument " + e);
        }
        return null;
    }

    /** The volume's details as the download queue keeps them (Viewerlib.downloadViewer / dispatchVolumeToDB), when it is queued. */
    private static Document queuedDocument(String volumeId) {
        Cursor c = new DBDownloadService().getdata(volumeId);
        // A null or empty cursor means the volume is not queued; after this check the cursor is
        // closed on every path.
        if (c == null) return null;
        try {
            if (c.getCount() == 0) return null;
            // A null name falls back to the volume id and a null price to "0.00", the same
            // fallbacks the intent path uses.
            return Document.createObject(volumeId, str(c.getString(c.getColumnIndex("name")), volumeId),
                    c.getString(c.getColumnIndex("desc")), c.getString(c.getColumnIndex("thumbURL")),
                    c.getString(c.getColumnIndex("type")), c.getString(c.getColumnIndex("title_id")),
                    c.getString(c.getColumnIndex("title_name")), str(c.getString(c.getColumnIndex("price")), "0.00"));
        } finally {
            c.close();
        }
    }

    // ------------------------------------------------------------- calls of the HD page views

    public void setzoomdetails(Rect bounds, int wid, int ht) {
        // A missing rectangle or a zero width or height is ignored, which also keeps the divisions
        // below from dividing by zero.
        if (bounds == null || wid == 0 || ht == 0) return;
        // Stores the rectangle as fractions of the page size in static ZoomData fields; for
        // example, left 100 on a width of 400 gives 0.25, and a rectangle 200 wide gives a width
        // of 0.5.
        ZoomData.left = bounds.left / (float) wid;
        ZoomData.top = bounds.top / (float) ht;
        ZoomData.width = bounds.width() / (float) wid;
        ZoomData.height = bounds.height() / (float) ht;
    }

    public void setCurrentPage(int currentPage) {
        // Records the page in CurrentVolume's static state rather than in this short-lived screen.
        CurrentVolume.setCurrentPageNum(currentPage);
    }

    public void resetPages() {
    }

    public void openURIUrl(String data) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
    }

    public void openYouTubeUrl(String data) {
        // Handled exactly like a plain link.
        openURIUrl(data);
    }

    public void openUploadPluginUrl(String data) {
        Intent videoIntent = new Intent(Intent.ACTION_VIEW);
        // Typed as video, so the system offers apps that play video for this URI.
        videoIntent.setDataAndType(Uri.parse(data), "video/*");
        startActivity(videoIntent);
    }

    public void openGallery(ArrayList<String> imagelist) {
        Intent gallery = new Intent(this, RWGalleryActivity.class);
        // The image list goes to the gallery screen as its "images_list" extra.
        gallery.putStringArrayListExtra("images_list", imagelist);
        startActivity(gallery);
    }

    public void openAudio(String data) {
        Intent audio = new Intent(this, AudioViewerActivity.class);
        // The audio data goes to the audio screen as its "audioData" extra.
        audio.putExtra("audioData", data);
        startActivity(audio);
    }
}
