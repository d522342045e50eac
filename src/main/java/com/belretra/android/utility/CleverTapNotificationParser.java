/*
 * Copies a fixed set of CleverTap push payload keys from a notification Bundle into a
 * CleverTapBean, one setter per key, reading each value through getKeyValueFromBundle.
 */
package com.belretra.android.utility;

import android.os.Bundle;

/**
 * Parser to retrieve received notification from clevertap
 */

public class CleverTapNotificationParser {

    public CleverTapBean parseNotificationData(Bundle bundle) {
        // Stays null for a null bundle, so callers get null rather than an empty bean.
        CleverTapBean cleverTapResponseBean = null;
        try {
            if (bundle != null) {
                cleverTapResponseBean = new CleverTapBean();
                cleverTapResponseBean.setFromCleverTap(getKeyValueFromBundle(bundle, "wzrk_pn"));
                cleverTapResponseBean.setTitle(getKeyValueFromBundle(bundle, "nt"));
                cleverTapResponseBean.setBody(getKeyValueFromBundle(bundle, "nm"));
                cleverTapResponseBean.setImageUrl(getKeyValueFromBundle(bundle, "wzrk_bp"));
                cleverTapResponseBean.setPostId(getKeyValueFromBundle(bundle, "post_id"));
                cleverTapResponseBean.setExternalUrl(getKeyValueFromBundle(bundle, "wzrk_dl"));
                cleverTapResponseBean.setSound(getKeyValueFromBundle(bundle, "wzrk_sound"));
                cleverTapResponseBean.setType(getKeyValueFromBundle(bundle, "type"));
                cleverTapResponseBean.setRedirection(getKeyValueFromBundle(bundle, "redirection_screen"));
            }
        } catch (Exception e) {
            // If a setter throws, the partly filled bean is returned with the later fields unset.
            return cleverTapResponseBean;
        }
        return cleverTapResponseBean;
    }

    private String getKeyValueFromBundle(Bundle bundle, String key) {
        String returnValue = "";
        try {
            // An absent key yields an empty string. A key holding a non-String value makes
            // getString return null instead.
            if (bundle != null && bundle.containsKey(key)) {
                returnValue = bundle.getString(key);
            }
        } catch (Exception e) {
        }
        // Errors are swallowed, so a bad key keeps the empty default.
        return returnValue;
    }


}
