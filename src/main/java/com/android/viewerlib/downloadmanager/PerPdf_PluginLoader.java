/*
 * Loads the plugin overlays for one page (links, videos, audio, uploaded videos and galleries),
 * either by downloading the page's plugin JSON file or by parsing a copy already on disk. The
 * download constructor runs getperPluginData, which fetches the file only when it is missing,
 * records the outcome in status and then broadcasts VIEWER_PLUGIN_DOWNLOADED; it never parses the
 * file. The offline constructor reads the file with Helper.readData and passes the text to
 * handleJSON. handleJSON sends each category array to its own parse method, and each of those
 * appends PDFCoordinate items to the one list that getItemList returns, so only an instance built
 * offline ever holds items.
 */
package com.android.viewerlib.downloadmanager;

import android.content.Context;
import android.content.Intent;

import com.android.viewerlib.constant.VIEWERBroadcastConstant;
import com.android.viewerlib.core.PDFCoordinate;
import com.android.viewerlib.coredownloader.RWDownloader;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/* This class downloads the per page plugin data from the given url, or parses it from the local file */

public class PerPdf_PluginLoader {
    private final static String TAG = "com.readwhere.app.v3.viewer.PerPdf_PluginLoader";
    /**
     * Only the download constructor assigns this, so it stays false for instances built with the
     * offline constructor.
     */
    private Boolean status = false;
    /**
     * Items of every category in parse order: all links, then videos, audio, uploaded videos and
     * galleries. For example, a data object with two links and one video gives links at index 0
     * and 1 and the video at index 2.
     */
    private ArrayList<PDFCoordinate> linkArrlist = new ArrayList<PDFCoordinate>();


    /* constructor added for plugin data when it needs to download for the first time */
    public PerPdf_PluginLoader(final Context context, String perSource, String targetDir, String fileName, String tempfilePath, int pagenum) {
        // The check, download and broadcast run synchronously here, so the constructor does not
        // return until perpdfdownload has answered; PerPluginDownloaderAsync builds it on a
        // background thread.
        status = getperPluginData(context, perSource, targetDir, fileName, tempfilePath, pagenum);
    }

    /* constructor added for plugin data when its offline*/
    public PerPdf_PluginLoader(final Context context, final String tempfilePath) {
        // check if plugin already exists
        File fileDir = PathHelper.checkFileExist(context, tempfilePath);
        RWViewerLog.d(TAG," PerPdf_PluginLoader : :file="+fileDir);
        // A null from checkFileExist means there is no file; then nothing is parsed and the list
        // stays empty.
        if (fileDir != null) {
            RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader getData : file exists");
            String jsonObj = Helper.readData(fileDir);
            // handleJSON swallows parse errors, so a corrupt file just leaves fewer items or none.
            handleJSON(context, jsonObj);
        }
    }

    /* for files which doesnt exist it process the response from URL*/
    public Boolean getperPluginData(final Context context, String perSource, String targetDir, String fileName, String tempfilePath, int pagenum) {
        // Starts true, so a file that is already present counts as success without being read or
        // validated.
        boolean response = true;
        RWViewerLog.d(TAG," getperPluginData :perSource"+perSource);
        // checking if plugin file already exists
        File fileDir = PathHelper.checkFileExist(context, tempfilePath);
        RWViewerLog.d(TAG," getperPluginData : :file="+fileDir);
        if (fileDir != null) {
            RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader getData : file exists");
        } else {
            try {
                // Success is confirmed below by checking tempfilePath, so that path has to point
                // to where this download is saved.
                RWDownloader Downloader = new RWDownloader(context, perSource, targetDir, fileName);
                if (Downloader.perpdfdownload()) {
                    // checking if plugin exists
                    File fileDir1 = PathHelper.checkFileExist(context, tempfilePath);
                    if (fileDir1 == null) {
                        response = false;
                        RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader getData : plugins not loaded");
                    } else {
                        RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader getData : file now exists");
                    }
                } else {
                    response = false;
                    RWViewerLog.v("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","getperPluginMemDownData :file download failed");
                }
            } catch (Exception ex) {
                // Any exception from the downloader becomes a false result instead of reaching the
                // constructor.
                response = false;
            }
        }
        // Sent on every path (file already present, download succeeded or download failed), so a
        // receiver cannot treat it as proof that the file exists.
        broadCast(context, pagenum);
        return response;
    }

    private void broadCast(Context context, int pagenum) {
        Intent intent = new Intent();
        // Receivers read the page from the int extra "pagenum"; the intent carries no success
        // flag.
        intent.setAction(VIEWERBroadcastConstant.VIEWER_PLUGIN_DOWNLOADED);
        intent.putExtra("pagenum", pagenum);
        context.sendBroadcast(intent);
    }

    public Boolean getPluginStatus() {
        return status;
    }

    /* parses the plugin JSON and stores the coordinates into the arraylist */
    private void handleJSON(Context context, String JSONObj) {
        RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader :handleJSON starts jsonObj "+ JSONObj);
        try {
            // The root must contain an object under "data". If it is missing, getJSONObject throws
            // and the catch below leaves the list empty.
            JSONObject jObj_parent = new JSONObject(JSONObj);
            JSONObject jObj = jObj_parent.getJSONObject("data");

            // Every category is optional because has() skips absent keys. A key whose value is not
            // an array throws, which stops all later categories but keeps the items already added.
            if (jObj.has("link")) {
                JSONArray linkArr = jObj.getJSONArray("link");
                if (linkArr != null && linkArr.length() > 0) {
                    parseLinkJson(linkArr);
                }
            }
            if (jObj.has("video")) {
                JSONArray videoArr = jObj.getJSONArray("video");
                if (videoArr != null && videoArr.length() > 0) {
                    parseVideoJson(videoArr);
                }
            }
            if (jObj.has("audio")) {
                JSONArray audioArr = jObj.getJSONArray("audio");
                if (audioArr != null && audioArr.length() > 0) {
                    parseAudioJson(audioArr);
                }
            }

            if (jObj.has("upload_video")) {
                JSONArray uploadvideoArr = jObj.getJSONArray("upload_video");
                if (uploadvideoArr != null && uploadvideoArr.length() > 0) {
                    parseUploadedVideoJson(uploadvideoArr);
                }
            }

            if (jObj.has("gallery")) {
                JSONArray galleryArr = jObj.getJSONArray("gallery");
                if (galleryArr != null && galleryArr.length() > 0) {
                    parseGalleryJson(galleryArr);
                }
            }
        } catch (Exception e) {
            // Catches every exception type, not just JSONException, and only logs it, so the
            // constructor never sees a parse failure.
            RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader Exception e " + e.getMessage());
        }
    }

    /* handles link plugins and puts them in array list*/
    private void parseLinkJson(JSONArray linkArr) {

        RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseLinkJson : linkArr="+linkArr);
        // Each element is parsed inside its own try, so one bad entry is skipped and the rest of
        // the array is still read.
        for (int i = 0; i < linkArr.length(); i++) {
            PDFCoordinate linkitem = new PDFCoordinate();
            JSONObject jobj;

            JSONObject attributes;
            try {
                jobj = linkArr.getJSONObject(i);


                // Each entry keeps its fields inside an "attributes" object; an entry without one
                // throws and is skipped.
                attributes = jobj.getJSONObject("attributes");

                // Links are the only category that reads the type from the JSON; every other
                // category sets a fixed type string.
                linkitem.setValue(attributes.getString("value"));
                linkitem.setType(attributes.getString("type"));
                // Coordinates are stored as text. getString turns numeric JSON values into
                // strings, so 12.5 becomes "12.5".
                linkitem.setX0(attributes.getString("x0"));
                linkitem.setX1(attributes.getString("x1"));
                linkitem.setY0(attributes.getString("y0"));
                linkitem.setY1(attributes.getString("y1"));
                linkitem.setPage_key(attributes.getString("page_key"));


                // The item is added only after every field has been read, so a missing key never
                // leaves a half-filled item in the list.
                linkArrlist.add(linkitem);
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseLinkJson : linkArrlist="+linkArrlist.size());
            } catch (JSONException e) {
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader Exception e " + e.getMessage());
            }


        }
    }

    private void parseVideoJson(JSONArray videoArr) {

        RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseVideoJson : videoArr="+videoArr);
        for (int i = 0; i < videoArr.length(); i++) {
            PDFCoordinate videoitem = new PDFCoordinate();
            JSONObject jobj;

            JSONObject attributes;
            try {
                jobj = videoArr.getJSONObject(i);


                attributes = jobj.getJSONObject("attributes");

                // The "youtube-link" attribute becomes the value, and the fixed type
                // "youtube-link" marks the item for consumers.
                videoitem.setValue(attributes.getString("youtube-link"));
                videoitem.setType("youtube-link");
                videoitem.setX0(attributes.getString("x0"));
                videoitem.setX1(attributes.getString("x1"));
                videoitem.setY0(attributes.getString("y0"));
                videoitem.setY1(attributes.getString("y1"));

                videoitem.setPage_key(attributes.getString("page_key"));


                linkArrlist.add(videoitem);
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseLinkJson : linkArrlist="+linkArrlist.size());
            } catch (JSONException e) {
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader Exception e " + e.getMessage());
            }


        }
    }


    /* handles audio plugins and puts them in array list*/
    private void parseAudioJson(JSONArray audioArr) {

        RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseAudioJson : audioArr="+audioArr);
        for (int i = 0; i < audioArr.length(); i++) {
            PDFCoordinate audioitem = new PDFCoordinate();
            JSONObject jobj;

            JSONObject attributes;
            try {
                jobj = audioArr.getJSONObject(i);


                attributes = jobj.getJSONObject("attributes");

                // The value is the "audio-embed-code" text, and the type is fixed as "audio".
                audioitem.setValue(attributes.getString("audio-embed-code"));
                audioitem.setType("audio");
                audioitem.setX0(attributes.getString("x0"));
                audioitem.setX1(attributes.getString("x1"));
                audioitem.setY0(attributes.getString("y0"));
                audioitem.setY1(attributes.getString("y1"));

                audioitem.setPage_key(attributes.getString("page_key"));


                linkArrlist.add(audioitem);
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseLinkJson : linkArrlist="+linkArrlist.size());
            } catch (JSONException e) {
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader Exception e " + e.getMessage());
            }


        }

    }


    private void parseUploadedVideoJson(JSONArray videoArr) {

        RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseVideoJson : videoArr="+videoArr);
        for (int i = 0; i < videoArr.length(); i++) {
            PDFCoordinate videoitem = new PDFCoordinate();
            JSONObject jobj;

            JSONObject attributes;
            try {
                jobj = videoArr.getJSONObject(i);


                attributes = jobj.getJSONObject("attributes");

                // Uploaded videos store "video_url" as the value and are tagged "upload_video",
                // which keeps them apart from YouTube entries.
                videoitem.setValue(attributes.getString("video_url"));
                videoitem.setType("upload_video");
                videoitem.setX0(attributes.getString("x0"));
                videoitem.setX1(attributes.getString("x1"));
                videoitem.setY0(attributes.getString("y0"));
                videoitem.setY1(attributes.getString("y1"));

                videoitem.setPage_key(attributes.getString("page_key"));


                linkArrlist.add(videoitem);
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseLinkJson : linkArrlist="+linkArrlist.size());
            } catch (JSONException e) {
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader Exception e " + e.getMessage());
            }


        }
    }


    private void parseGalleryJson(JSONArray galleryArr) {

        RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseVideoJson : galleryArr="+galleryArr);
        for (int i = 0; i < galleryArr.length(); i++) {
            PDFCoordinate videoitem = new PDFCoordinate();
            JSONObject jobj;

            JSONObject attributes;
            JSONArray imageArr;
            try {
                jobj = galleryArr.getJSONObject(i);


                attributes = jobj.getJSONObject("attributes");

                // A gallery stores the whole "images" array through setValueSet instead of a
                // single value; an entry without "images" throws and is skipped.
                imageArr = attributes.getJSONArray("images");
                videoitem.setValueSet(imageArr);

                videoitem.setType("gallery");
                videoitem.setX0(attributes.getString("x0"));
                videoitem.setX1(attributes.getString("x1"));
                videoitem.setY0(attributes.getString("y0"));
                videoitem.setY1(attributes.getString("y1"));

                videoitem.setPage_key(attributes.getString("page_key"));


                linkArrlist.add(videoitem);
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader","parseLinkJson : linkArrlist="+linkArrlist.size());
            } catch (JSONException e) {
                RWViewerLog.d("com.readwhere.app.v3.viewer.PerPdf_PluginLoader Exception e " + e.getMessage());
            }


        }
    }


    public ArrayList<PDFCoordinate> getItemList() {
        // Returns the list field itself, not a copy, so any change the caller makes also changes
        // this loader's list.
        return linkArrlist;
    }

}
