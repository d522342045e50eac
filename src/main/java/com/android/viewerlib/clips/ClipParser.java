/*
 * Turns a clips API JSON object into a list of Clips. parseDataAsClipArray expects the clips array
 * under data.clips, and parseData expects it directly under data. Any JSON error is printed and
 * swallowed, leaving the list as it was before the call, which is empty for a new parser. getData
 * and getClipList both return the same list.
 */
package com.android.viewerlib.clips;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClipParser {

    /**
     * Starts empty, so a failed parse or a false status yields an empty list instead of null.
     */
    private ArrayList<Clips> _clipsList = new ArrayList<>();

    public ClipParser(Context context) {
    }

    public void parseDataAsClipArray(JSONObject object) {
        try {
            // getBoolean throws when status is missing, and the catch below then leaves the list
            // unchanged.
            Boolean api_status = object.getBoolean("status");

            if (!api_status)
                return;
            JSONObject data = object.getJSONObject("data");

            // A data object without a clips key returns quietly with the list unchanged.
            if (!data.has("clips"))
                return;

            JSONArray clips = data.getJSONArray("clips");
            _clipsList = getClipsListByJsonArray(clips);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseData(JSONObject object) {
        try {
            Boolean api_status = object.getBoolean("status");
            if (!api_status)
                return;
            // Here data must itself be the array; if it is an object, getJSONArray throws and the
            // list stays unchanged.
            JSONArray clips = object.getJSONArray("data");
            _clipsList = getClipsListByJsonArray(clips);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each key is read in its own try, so a missing key leaves only that field null while the rest
     * are still filled. org.json's getString returns numeric values in their string form.
     */
    private static Clips getClipListByJsonObj(JSONObject jsonObject) {
        Clips clip = new Clips();
        try {
            clip.setId(jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setx0(jsonObject.getString("x0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.sety0(jsonObject.getString("y0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setx1(jsonObject.getString("x1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.sety1(jsonObject.getString("y1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setPageId(jsonObject.getString("page_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setVolumeId(jsonObject.getString("volume_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setTitleId(jsonObject.getString("title_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setTitleType(jsonObject.getString("title_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setKey(jsonObject.getString("key"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setDeleted(jsonObject.getString("deleted"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setCreated(jsonObject.getString("created"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setIsFeatured(jsonObject.getString("is_featured"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setFeaturedOn(jsonObject.getString("featured_on"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setPageNum(jsonObject.getString("page_num"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setTitleName(jsonObject.getString("title_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setVolumeName(jsonObject.getString("volume_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setThumbUrl(jsonObject.getString("thumb_url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setOriginalUrl(jsonObject.getString("original_url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            clip.setCaption(jsonObject.getString("caption"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return clip;
    }

    /**
     * Entries that are not JSON objects are printed and skipped, so the result can be shorter than
     * the input; for three entries where the second is a number, two clips come back.
     */
    public static ArrayList<Clips> getClipsListByJsonArray(JSONArray jsonArray) {

        ArrayList<Clips> clips = new ArrayList<>();
        for (int j = 0; j < jsonArray.length(); j++) {
            try {
                clips.add(getClipListByJsonObj(jsonArray.getJSONObject(j)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return clips;
    }

    /**
     * Both getters return the same list reference without copying it.
     */
    public ArrayList<Clips> getData() {
        return this._clipsList;
    }

    public ArrayList<Clips> getClipList() {
        return this._clipsList;
    }
}
