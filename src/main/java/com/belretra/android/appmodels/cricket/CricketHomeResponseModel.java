/*
 * The Gson target for the score card feed. Each element is this package's List type, not
 * java.util.List, which is why the field spells the JDK type in full.
 */
package com.belretra.android.appmodels.cricket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The score card widget feed (ApiInterface.getCricketData): one entry per match under "list".
 */
public class CricketHomeResponseModel {

    /**
     * Null when the feed has no "list" key.
     */
    @SerializedName("list")
    @Expose
    private java.util.List<List> list;

    public java.util.List<List> getList() {
        return list;
    }

    public void setList(java.util.List<List> list) {
        this.list = list;
    }
}
