/*
 * Picks the base URL for viewer API calls from the Viewerlib singleton. GET calls choose by
 * whether a token is stored, and POST calls take the post base. Both pass through end, which
 * applies the server override property and adds the trailing slash.
 */
package com.android.viewerlib.helper;

import android.content.Context;

import com.android.viewerlib.Viewerlib;

/**
 * Base URLs of the viewer API, each ending with '/': GET requests use the logged-in base when a
 * token is stored, else the guest base; POST requests use the post base. The system property
 * belretra.api.base, when set, replaces all of them.
 */
public class APIURLHelper {

    private static String end(String base) {
        String override = System.getProperty(Helper.SERVER_OVERRIDE_PROPERTY);
        if (override != null && !override.trim().isEmpty()) base = override.trim();
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getAPIBaseURLForGetReq(Context context) {
        Viewerlib lib = Viewerlib.getInstance();
        String token = Helper.getRWToken(context);
        return end(token != null ? lib.getLoggedinGetApiBase() : lib.getGuestGetApiBase());
    }

    public static String getAPIBaseURLForPostReq() {
        return end(Viewerlib.getInstance().getPostApiBase());
    }
}
