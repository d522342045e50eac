/*
 * Read-only notification bottom card settings bound by Gson.
 */
package com.belretra.android.appmodels.model.menu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationBottomCard {
    /**
     * Both int fields stay 0 when their keys are absent, so a missing value cannot be told apart
     * from an explicit 0. notificationActive stays null instead.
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

    public String getNotificationActive() {
        return notificationActive;
    }

    public int getNotificationFirstlaunch() {
        return notificationFirstlaunch;
    }

    public int getNotificationInterval() {
        return notificationInterval;
    }
}
