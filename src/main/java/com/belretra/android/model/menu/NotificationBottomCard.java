/*
 * Holds notification card timing and an active flag, filled by Gson and stored by Realm. It has
 * getters only, so its values come only from deserialization or Realm.
 */
package com.belretra.android.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class NotificationBottomCard extends RealmObject {

    /**
     * These primitive ints default to 0 when the JSON lacks their keys, so 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("notificationFirstlaunch")
    @Expose
    private int notificationFirstlaunch;
    @SerializedName("notificationInterval")
    @Expose
    private int notificationInterval;
    @SerializedName("notificationActive")
    @Expose
    private String notificationActive;

    public int getNotificationFirstlaunch() {
        return notificationFirstlaunch;
    }

    public int getNotificationInterval() {
        return notificationInterval;
    }

    public String getNotificationActive() {
        return notificationActive;
    }
}
