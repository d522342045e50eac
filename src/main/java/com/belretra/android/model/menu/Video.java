/*
 * A Realm-persisted pair of API strings that Gson fills from the keys baseAPI and relativeAPI;
 * either is null when its key is absent from the JSON.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Read and write through the accessors, since Realm routes managed-object access through them.
 */
public class Video extends RealmObject {
        @SerializedName("baseAPI")
        @Expose
        private String baseAPI;

        @SerializedName("relativeAPI")
        @Expose
        private String relativeAPI;

        public String getBaseAPI() {
                return baseAPI;
        }

        public void setBaseAPI(String baseAPI) {
                this.baseAPI = baseAPI;
        }

        public String getRelativeAPI() {
                return relativeAPI;
        }

        public void setRelativeAPI(String relativeAPI) {
                this.relativeAPI = relativeAPI;
        }
}
