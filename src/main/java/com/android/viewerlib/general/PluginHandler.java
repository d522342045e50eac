/*
 * Turns a tap on a rendered page into a plugin action. Each entry point reloads the page's link
 * regions through PluginDelivery.loadCoardinates into the shared static list. It then converts the
 * tap into page-relative fractions using ZoomData's left, top, width and height, and tests each
 * region's rectangle. A hit goes to the activity by its type (page jump, URI, YouTube, uploaded
 * video, gallery or audio), followed by an analytics event. The PDF entry point compares the
 * display height with ZoomData.height to choose between a vertically offset, tolerant test and an
 * exact test; the image entry point always uses a tolerant test with no offset and acts on the
 * last hit only.
 */
package com.android.viewerlib.general;

import android.util.DisplayMetrics;

import com.android.viewerlib.activity.ImageViewerActivity;
import com.android.viewerlib.activity.PdfViewerActivity;
import com.android.viewerlib.core.CurrentVolume;
import com.android.viewerlib.core.PDFCoordinate;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;
import com.android.viewerlib.utility.ZoomData;

import java.util.ArrayList;

/**
 * Holds no instance state; both static methods overwrite the same linkArrlist, so the list always
 * reflects whichever page was loaded last.
 */
public class PluginHandler {
    private static final String TAG = "com.readwhere.app.v3.viewer.PluginHandler";
    /**
     * Region list of the page handled by the latest call; replaced wholesale by the loader's
     * result on each call.
     */
    private static ArrayList<PDFCoordinate> linkArrlist = new ArrayList<>();


    /**
     * Handles a tap at view coordinates x, y on page currentpageno of the PDF viewer. Unlike the
     * image variant, every matching region fires its action inside the loop, so overlapping
     * regions can trigger several actions and analytics events for one tap.
     */
    public static void checkLinkPluginClick(PdfViewerActivity pdfViewerActivity, int currentpageno, float x, float y) {
        // Emptying the list first forces the reload below on every call, so regions from a
        // previously handled page are never reused.
        if (linkArrlist != null) {
            linkArrlist.clear();
        }

        if (linkArrlist.size() == 0) {
            RWViewerLog.d(TAG, " checkPluginClick >>>  linkArrlist nulll");
            // The loader's list replaces the field; an empty result skips all of the work below.
            linkArrlist = PluginDelivery.loadCoardinates(pdfViewerActivity, currentpageno);
        }

        if (linkArrlist.size() > 0) {
            RWViewerLog.d(TAG, " checkPluginClick >>>  enter else");
            // Only the display height matters here: dv_width is read from heightPixels and is
            // compared with ZoomData.height.
            DisplayMetrics dm = new DisplayMetrics();
            pdfViewerActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int dvc_width = dm.widthPixels;
            float dv_width = dm.heightPixels;
            RWViewerLog.d(TAG, " checkPluginClick >>>  dv_width==" + dv_width);

            // When the display is taller than the page height recorded in ZoomData, the page is
            // treated as vertically centred and half the spare height is taken off the tap's y.
            // For example, a 1920 pixel display and a ZoomData.height of 1600 give relative_height
            // 160.
            if (dv_width > ZoomData.height) {
                float relative_height = 0.0f;
                if (dv_width > ZoomData.height)
                    relative_height = (dv_width - ZoomData.height) / 2;


                RWViewerLog.d(TAG, " checkPluginClick >>>  relative_height==" + relative_height);

                // Maps the tap to a fraction of the page: x plus the left offset, divided by the
                // page width. With x 300, left 100 and width 800 this gives 0.5; with y 500, top
                // 0, relative_height 160 and height 1600, relative_y is 340 / 1600 = 0.2125.
                float relative_x = (float) (x + ZoomData.left) / ZoomData.width;
                float relative_y = (float) (y + ZoomData.top - relative_height) / ZoomData.height;

                RWViewerLog.d(TAG, " checkPluginClick >>>  relative_x=" + relative_x + " , relative_y=" + relative_y);


                // Touch tolerance of 0.07 in relative page coordinates
                double relative_x_max_extreme = relative_x + (double) 0.07;
                // Together these bounds form a 0.14 by 0.14 box centred on the tap.
                double relative_x_min_extreme = relative_x - (double) 0.07;
                double relative_y_max_extreme = relative_y + (double) 0.07;
                double relative_y_min_extreme = relative_y - ((double) 0.07);

                RWViewerLog.d(TAG, "after checkPluginClick >>>  relative_x+0.03=" + relative_x_max_extreme + ">>relative_x-0.03=" + relative_x_min_extreme + ", relative_y+0.3=" + relative_y_max_extreme + ", relative_y-0.03=" + relative_y_min_extreme);
                PDFCoordinate _currentPageno = null;

                // _currentPageno is reset to null on each miss, so the dispatch below runs only
                // for the region tested in the same iteration.
                for (int i = 0; i < linkArrlist.size(); i++) {
                    // Region corners are stored as strings and parsed for every tap;
                    // Float.parseFloat throws on a non-numeric value, which ends the method before
                    // later regions are checked.
                    float x0_coor = Float.parseFloat(linkArrlist.get(i).getX0());
                    float y0_coor = Float.parseFloat(linkArrlist.get(i).getY0());
                    float x1_coor = Float.parseFloat(linkArrlist.get(i).getX1());
                    float y1_coor = Float.parseFloat(linkArrlist.get(i).getY1());
                    RWViewerLog.d(TAG, "x0_coor y0_coor x1_coor y1_coor" + x0_coor + " " + y0_coor + "  " + x1_coor + "  " + y1_coor);
                    // Overlap test between the tap box and the region: a region counts when it
                    // comes within 0.07 of the tap on both axes. A region spanning x 0.55 to 0.7
                    // matches a tap at x 0.5 because 0.55 <= 0.57.
                    if ((x0_coor <= (relative_x_max_extreme)) && (relative_x_min_extreme <= x1_coor) && (y0_coor <= (relative_y_max_extreme)) && (relative_y_min_extreme <= y1_coor)) {
                        RWViewerLog.d(TAG, " checkPluginClick >>>  coordinate match");
                        RWViewerLog.d(TAG, "x0_coor y0_coor x1_coor y1_coor" + x0_coor + " " + y0_coor + "  " + x1_coor + "  " + y1_coor);
                        _currentPageno = linkArrlist.get(i);
                        RWViewerLog.d(TAG, " checkPluginClick >>>  _currentPageno==" + _currentPageno.getValue());
                    } else {
                        _currentPageno = null;
                    }

                    if (_currentPageno != null) {
                        // Type strings are compared exactly; a region whose type matches none of
                        // these branches still logs the analytics event below.
                        if (_currentPageno.getType().equals("dest")) {
                            // A dest value is a page number and must parse as an int; the page is
                            // set before resetPages runs.
                            pdfViewerActivity.setCurrentPage(Integer.parseInt(_currentPageno.getValue()));
                            pdfViewerActivity.resetPages();
                        } else if (_currentPageno.getType().equals("uri")) {
                            pdfViewerActivity.openURIUrl(_currentPageno.getValue());
                        } else if (_currentPageno.getType().equals("youtube-link")) {
                            pdfViewerActivity.openYouTubeUrl(_currentPageno.getValue());
                        } else if (_currentPageno.getType().equals("upload_video")) {
                            pdfViewerActivity.openUploadPluginUrl(_currentPageno.getValue());
                        } else if (_currentPageno.getType().equals("gallery")) {
                            RWViewerLog.d(TAG, "  opening plugin gallery >>> ");
                            // Gallery regions pass their value set rather than the single value
                            // used by the other types.
                            pdfViewerActivity.openGallery(_currentPageno.getValueSet());
                        } else if (_currentPageno.getType().equals("audio")) {
                            pdfViewerActivity.openAudio(_currentPageno.getValue());
                        }

                        // The event label joins the volume id, the tapped page number and the
                        // region type.
                        Helper.AnalyticsEvent(pdfViewerActivity, "Plugin : ", CurrentVolume.getVolumeId() + " : " + currentpageno + " : " + _currentPageno.getType(), "PdfViewerActivity", 0);
                    }
                }
            } else {
                // Reached when the display is no taller than ZoomData.height, so the condition
                // below is false and relative_height stays 0: taps are mapped with no vertical
                // centring offset.
                float relative_height = 0.0f;
                if (dv_width > ZoomData.height)
                    relative_height = (dv_width - ZoomData.height) / 2;

                RWViewerLog.d(TAG, " checkPluginClick >>>  relative_height==" + relative_height);
                float relative_x = (float) (x + ZoomData.left) / ZoomData.width;
                float relative_y = (float) (y + ZoomData.top - relative_height) / ZoomData.height;

                RWViewerLog.d(TAG, " checkPluginClick >>>  relative_x=" + relative_x + " , relative_y=" + relative_y);
                PDFCoordinate _currentPageno = null;
                for (int i = 0; i < linkArrlist.size(); i++) {
                    float x0_coor = Float.parseFloat(linkArrlist.get(i).getX0());
                    float y0_coor = Float.parseFloat(linkArrlist.get(i).getY0());
                    float x1_coor = Float.parseFloat(linkArrlist.get(i).getX1());
                    float y1_coor = Float.parseFloat(linkArrlist.get(i).getY1());
                    RWViewerLog.d(TAG, "x0_coor y0_coor x1_coor y1_coor" + x0_coor + " " + y0_coor + "  " + x1_coor + "  " + y1_coor);
                    // Exact containment with no tolerance: relative_x 0.5 hits a region from 0.4
                    // to 0.6 but misses one starting at 0.55.
                    if ((x0_coor <= (relative_x)) && (relative_x <= x1_coor) && (y0_coor <= (relative_y)) && (relative_y <= y1_coor)) {
                        RWViewerLog.d(TAG, " checkPluginClick >>>  coordinate match");
                        _currentPageno = linkArrlist.get(i);
                        RWViewerLog.d(TAG, " checkPluginClick >>>  _currentPageno==" + _currentPageno.getValue());
                    } else {
                        _currentPageno = null;
                    }

                    if (_currentPageno != null) {
                        if (_currentPageno.getType().equals("dest")) {
                            pdfViewerActivity.setCurrentPage(Integer.parseInt(_currentPageno.getValue()));
                            pdfViewerActivity.resetPages();
                        } else if (_currentPageno.getType().equals("uri")) {
                            pdfViewerActivity.openURIUrl(_currentPageno.getValue());
                        } else if (_currentPageno.getType().equals("youtube-link")) {
                            pdfViewerActivity.openYouTubeUrl(_currentPageno.getValue());
                        } else if (_currentPageno.getType().equals("upload_video")) {
                            pdfViewerActivity.openUploadPluginUrl(_currentPageno.getValue());
                        } else if (_currentPageno.getType().equals("gallery")) {
                            RWViewerLog.d(TAG, "  opening plugin gallery >>> ");
                            pdfViewerActivity.openGallery(_currentPageno.getValueSet());
                        } else if (_currentPageno.getType().equals("audio")) {
                            RWViewerLog.d(TAG, "  opening plugin gallery >>> ");
                            pdfViewerActivity.openAudio(_currentPageno.getValue());
                        }
                        // Unlike the tolerant branch, this event carries a fixed label with no
                        // volume, page or type.
                        Helper.AnalyticsEvent(pdfViewerActivity, "Plugin", "clicked", "PdfViewerActivity", 0);
                    }
                }
            }
        }

    }

    /**
     * Image-viewer counterpart of checkLinkPluginClick: it reloads regions the same way but never
     * applies a vertical offset and always uses the 0.07 tolerance. Matches are only recorded
     * during the loop, and a single action fires afterwards for the last matching region in list
     * order.
     */
    public static void checkPluginClick(ImageViewerActivity pdfViewerActivity, int currentpageno, float x, float y) {
        if (linkArrlist != null) {
            linkArrlist.clear();
        }

        if (linkArrlist.size() == 0) {
            RWViewerLog.d(TAG, " checkPluginClick >>>  linkArrlist nulll");
            linkArrlist = PluginDelivery.loadCoardinates(pdfViewerActivity, currentpageno);
        }

        // Declared outside the size check so that, with no regions, the dispatch block is simply
        // skipped.
        PDFCoordinate _currentPageno = null;
        if (linkArrlist.size() > 0) {
            RWViewerLog.d(TAG, " checkPluginClick >>>  enter else");

            DisplayMetrics dm = new DisplayMetrics();
            pdfViewerActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The display height is only logged here; the mapping below does not depend on it.
            int dv_width = dm.heightPixels;
            RWViewerLog.d(TAG, " checkPluginClick >>>  dv_width==" + dv_width);
            // Fixed at 0, so relative_y is (y + top) / height; with y 400, top 200 and height 1200
            // it is 0.5.
            float relative_height = 0.0f;

            RWViewerLog.d(TAG, " checkPluginClick >>>  relative_height==" + relative_height);
            float relative_x = (float) (x + ZoomData.left) / ZoomData.width;
            float relative_y = (float) (y + ZoomData.top - relative_height) / ZoomData.height;

            RWViewerLog.d(TAG, " checkPluginClick >>>  relative_x=" + relative_x + " , relative_y=" + relative_y);
            for (int i = 0; i < linkArrlist.size(); i++) {
                float x0_coor = Float.parseFloat(linkArrlist.get(i).getX0());
                float y0_coor = Float.parseFloat(linkArrlist.get(i).getY0());
                float x1_coor = Float.parseFloat(linkArrlist.get(i).getX1());
                float y1_coor = Float.parseFloat(linkArrlist.get(i).getY1());
                RWViewerLog.d(TAG, "x0_coor y0_coor x1_coor y1_coor" + x0_coor + " " + y0_coor + "  " + x1_coor + "  " + y1_coor);

                // Touch tolerance of 0.07 in relative page coordinates; the last match wins
                if ((x0_coor <= (relative_x + (double) 0.07)) && ((double) (relative_x - 0.07) <= x1_coor) && (y0_coor <= (relative_y + (double) 0.07)) && ((double) (relative_y - 0.07) <= y1_coor)) {
                    RWViewerLog.d(TAG, " checkPluginClick >>>  coordinate match");
                    _currentPageno = linkArrlist.get(i);
                    RWViewerLog.d(TAG, " checkPluginClick >>>  _currentPageno==" + _currentPageno.getValue());
                }
            }
        }

        // Runs once per tap, after all regions have been scanned.
        if (_currentPageno != null) {
            if (_currentPageno.getType().equals("dest")) {
                pdfViewerActivity.setCurrentPage(Integer.parseInt(_currentPageno.getValue()));
                pdfViewerActivity.resetPages();
            } else if (_currentPageno.getType().equals("uri")) {
                pdfViewerActivity.openURIUrl(_currentPageno.getValue());
            } else if (_currentPageno.getType().equals("youtube-link")) {
                pdfViewerActivity.openYouTubeUrl(_currentPageno.getValue());
            } else if (_currentPageno.getType().equals("upload_video")) {
                pdfViewerActivity.openUploadPluginUrl(_currentPageno.getValue());
            } else if (_currentPageno.getType().equals("gallery")) {
                RWViewerLog.d(TAG, "  opening plugin gallery >>> ");
                pdfViewerActivity.openGallery(_currentPageno.getValueSet());
            } else if (_currentPageno.getType().equals("audio")) {
                pdfViewerActivity.openAudio(_currentPageno.getValue());
            }
            // Same label layout as the tolerant PDF branch: volume id, page number and type.
            Helper.AnalyticsEvent(pdfViewerActivity, "Plugin:", CurrentVolume.getVolumeId() + " : " + currentpageno + " : " + _currentPageno.getType(), "PdfViewerActivity", 0);
        }
    }


}
