/*
 * A Realm object and Gson target for the whole home feed. The blocks, the time stamp and the live
 * stream are stored together as one object.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The home feed answer (ApiInterface.getHomeFeed): its blocks under "list" and the time the
 * server made it ("request-datetime", dropped by RetrofitClientInstance.DataParser when it is not
 * a number), and the live TV stream. Stored in Realm for the offline home screen.
 */
public class HomeRoot extends RealmObject {

    /**
     * A boxed Long, so a missing or dropped time stays null rather than 0; unboxing it without a
     * null check throws.
     */
    @SerializedName("request-datetime")
    @Expose
    private Long requestDatetime;

    /**
     * Elements are this package's List blocks, kept in the order of the JSON array.
     */
    @SerializedName("list")
    @Expose
    private RealmList<List> list;

    /**
     * Null when the feed has no live_tv object.
     */
    @SerializedName("live_tv")
    @Expose
    private LiveTv liveTv;

    public Long getRequestDatetime() {
        return requestDatetime;
    }

    public void setRequestDatetime(Long requestDatetime) {
        this.requestDatetime = requestDatetime;
    }

    public RealmList<List> getList() {
        return list;
    }

    public void setList(RealmList<List> list) {
        this.list = list;
    }

    public LiveTv getLiveTv() {
        return liveTv;
    }

    public void setLiveTv(LiveTv liveTv) {
        this.liveTv = liveTv;
    }
}
