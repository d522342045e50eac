/*
 * Reports a page-read event for a priced volume to a tracking endpoint. createObject sets the
 * volume fields once. Each trackVolumeRead call combines those fields with the page, the user
 * token and app details, and posts them through MyVolley with this object as the callback
 * mediator. VResponse and VError only log the outcome.
 */
package com.android.viewerlib.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.android.viewerlib.Viewerlib;
import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.volley.MyVolley;
import com.android.viewerlib.volley.iMyVolleyMediator;
import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VolumeReadTracker implements Serializable, iMyVolleyMediator {
    private static final long serialVersionUID = 1L;
    private static final String TRACK_API = "https://tracker.newsviewer.example/ntracker/track/dotrack";
    private static final String TRACK_VOLUME_READ_VOLLEY_TAG = "track.vol.read.volley.tag";

    private String pageNo = "";
    private String pageKey = "";
    private String volId = "";
    private String titleId = "";
    private String pubId = "";
    private String contentType = "";
    private String language = "";
    private float price = 0;
    private String userId = "";
    private String platform = "android";
    private String appPackage = "";
    private String appVersion = "";
    private String institutionalReference = "";


    /**
     * Fields not set here keep their initial values; trackVolumeRead takes the user, package and
     * version from fresh lookups rather than from fields.
     */
    public static VolumeReadTracker createObject(String volId, String titleId, String pubId, String contentType, String language, float price) {
        VolumeReadTracker obj = new VolumeReadTracker();
        obj.volId = volId;
        obj.titleId = titleId;
        obj.pubId = pubId;
        obj.contentType = contentType;
        obj.language = language;
        obj.price = price;
        return obj;
    }

    public void trackVolumeRead(Context context, String pageNo,String pageKey){
        String userId = Helper.getRWToken(context);

        // Sends nothing unless three things hold: a user token is present, the price is above
        // zero, and tracking is enabled in Viewerlib. A price of 0 is never tracked, and !(price >
        // 0) also rejects NaN.
        if (userId == null || !(price > 0) || !Viewerlib.getInstance().getInfiniteEnableTracking()) {
            return;
        }

        MyVolley myVolley = new MyVolley(context, this);
        HashMap<String, String> params = new HashMap<>();
        // Any failure while gathering parameters, such as a failed package lookup, ends the call
        // before a request is made.
        try{
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            params.put("event", "vol_read");
            params.put("page_key", pageKey);
            params.put("page_no", pageNo);
            params.put("vol_id", this.volId);
            params.put("title_id", this.titleId);
            params.put("pub_id", this.pubId);
            params.put("vol_type", this.contentType);
            params.put("language", this.language);
            params.put("user_id", userId);
            params.put("platform", "android");
            params.put("app_package", context.getPackageName());
            params.put("app_version", pinfo.versionName);
            params.put("institutional_reference", Viewerlib.getInstance().getInfiniteInstitutionReference());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Log.d("infinite>>", "Call to track volume ");
        // VResponse and VError compare their callType with this tag to recognise the request.
        myVolley.getPOSTJsonObject(Helper.mapToServer(TRACK_API), TRACK_VOLUME_READ_VOLLEY_TAG, params);

    }

    @Override
    public void VPreExecute() {

    }

    @Override
    public void VResponse(JSONObject jSONObject, String callType) {

        if (callType.equalsIgnoreCase(TRACK_VOLUME_READ_VOLLEY_TAG)){
            try {
                // Success needs a status field that reads as boolean true. A null object or a
                // missing field is logged as an error, and a JSONException from a non-boolean
                // status is caught and ignored.
                if(jSONObject != null && jSONObject.has("status") && jSONObject.getBoolean("status")) {
                    Log.d("infinite>>", "Volume read event tracked");
                } else {
                    Log.d("infinite>>", "Error in tracking volume read");
                }
            } catch (JSONException e) {}
        }

    }

    @Override
    public void VError(VolleyError volleyError, String callType) {

        // Failures of this request are only logged and never retried.
        if (callType.equalsIgnoreCase(TRACK_VOLUME_READ_VOLLEY_TAG))
            Log.d("infinite>>", "Error in tracking volume read");
    }
}
