/*
 * A plain Gson target for one notification entry: Gson creates it with the implicit no-argument
 * constructor and copies each JSON key named in @SerializedName into the matching field, leaving
 * absent keys null. Every value, including the timestamp and the premium flag, is kept as the raw
 * string from the JSON, so callers parse or compare it themselves.
 */
package com.belretra.android.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {
        /**
         * The annotation pins the JSON key, so the Java field can be renamed freely, but changing
         * this string breaks the mapping.
         */
        @SerializedName("story_id")
        @Expose
        private String storyId;
        @SerializedName("story_title")
        @Expose
        private String storyTitle;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("site_for")
        @Expose
        private String siteFor;
        @SerializedName("site_type")
        @Expose
        private String siteType;
        /**
         * Held as text, so sorting by it orders strings, not numbers: "9" sorts after "10".
         */
        @SerializedName("timestamp")
        @Expose
        private String timestamp;

        /**
         * A string, not a Boolean; tests against it must compare text and handle null.
         */
        @SerializedName("is_premium")
        @Expose
        private String isPremium;

        public String getStoryId() {
                return storyId;
        }

        public void setStoryId(String storyId) {
                this.storyId = storyId;
        }

        public String getStoryTitle() {
                return storyTitle;
        }

        public void setStoryTitle(String storyTitle) {
                this.storyTitle = storyTitle;
        }

        public String getImage() {
                return image;
        }

        public void setImage(String image) {
                this.image = image;
        }

        public String getSiteFor() {
                return siteFor;
        }

        public void setSiteFor(String siteFor) {
                this.siteFor = siteFor;
        }

        public String getSiteType() {
                return siteType;
        }

        public void setSiteType(String siteType) {
                this.siteType = siteType;
        }

        public String getTimestamp() {
                return timestamp;
        }

        public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
        }

        public String getIsPremium() {
                return isPremium;
        }

        public void setIsPremium(String isPremium) {
                this.isPremium = isPremium;
        }
}
