package com.belretra.android.appmodels.model.menu;

import ec.a_2;
import ec.c_2;

/**
 * Notification prompt settings. The int fields default to 0 when their keys are missing, which
 * cannot be told apart from an explicit 0.
 */
public class NotificationBottomCard {
    @c_2("notificationFirstlaunch")
    @a_2
    private int notificationFirstlaunch;

    @c_2("notificationInterval")
    @a_2
    private int notificationInterval;

    /**
     * The active flag is a string, unlike the two int counters.
     */
    @c_2("notificationActive")
    @a_2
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
