/*
 * The Gson target for the ads feed: a list of ad-unit sets, one per key. AdsItem has only getters,
 * so its values come from Gson, which sets the private fields directly.
 */
package com.belretra.android.appmodels.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ads feed (ApiInterface.getAdsFeed): per section key the ad unit of each slot. AdsHelper
 * caches it and picks a slot's unit by key, falling back to the "other" entry.
 */
public class AdsItemHome {

    /**
     * One entry per section key. The "other" fallback is just another entry here, told apart only
     * by its key.
     */
    @SerializedName("ads_items")
    @Expose
    private java.util.List<AdsItem> ads_items;

    public java.util.List<AdsItem> getAds_items() {
        return ads_items;
    }

    public void setAds_items(java.util.List<AdsItem> ads_items) {
        this.ads_items = ads_items;
    }

    /**
     * The ad units of one section key: home page top/middle/bottom/sticky (hpt, hpm, hpb, hps) and
     * article screen top/middle/bottom/sticky (ast, asm, asb, ass).
     */
    public static class AdsItem {
        /**
         * The key a lookup matches against. Entries with the same key are all kept; nothing here
         * removes duplicates.
         */
        @SerializedName("key")
        @Expose
        private String key;
        /**
         * Each slot is null when the feed omits it; nothing in this class falls back to another
         * slot.
         */
        @SerializedName("hpt")
        @Expose
        private String hpt;
        @SerializedName("hpm")
        @Expose
        private String hpm;
        @SerializedName("hpb")
        @Expose
        private String hpb;
        @SerializedName("hps")
        @Expose
        private String hps;
        @SerializedName("ast")
        @Expose
        private String ast;
        @SerializedName("asm")
        @Expose
        private String asm;
        @SerializedName("asb")
        @Expose
        private String asb;
        @SerializedName("ass")
        @Expose
        private String ass;

        /**
         * There are no setters, so the values stay as parsed.
         */
        public String getKey() {
            return key;
        }

        public String getHpt() {
            return hpt;
        }

        public String getHpm() {
            return hpm;
        }

        public String getHpb() {
            return hpb;
        }

        public String getHps() {
            return hps;
        }

        public String getAst() {
            return ast;
        }

        public String getAsm() {
            return asm;
        }

        public String getAsb() {
            return asb;
        }

        public String getAss() {
            return ass;
        }
    }
}
