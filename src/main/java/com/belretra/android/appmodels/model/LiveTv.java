/*
 * A Realm object and Gson target that holds only the video id string.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The live TV stream of the home feed (HomeRoot.liveTv): the YouTube id of the video played in
 * the live strip.
 */
public class LiveTv extends RealmObject {

    /**
     * Null when the live_tv object has no video_id.
     */
    @SerializedName("video_id")
    @Expose
    private String video_id;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
