// Stand-in for the MoEngage SDK (not on the class path): records events and user attributes in memory;
// nothing is sent. The real class is a Kotlin object: Kotlin calls MoEAnalyticsHelper.f(..), Java calls
// MoEAnalyticsHelper.INSTANCE.f(..); static members serve both.
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoEAnalyticsHelper {
    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    /** One tracked event: its name and attributes. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;

        Event(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = Collections.unmodifiableMap(attributes);
        }
    }

    private static final List<Event> events = new ArrayList<>();
    private static final Map<String, Object> userAttributes = new LinkedHashMap<>();

    private MoEAnalyticsHelper() {
    }

    public static synchronized void trackEvent(Context context, String eventName, Properties properties) {
        events.add(new Event(eventName, new LinkedHashMap<>(properties.getAttributes())));
    }

    public static synchronized void setUniqueId(Context context, String uniqueId) {
        userAttributes.put("USER_ATTRIBUTE_UNIQUE_ID", uniqueId);
    }

    public static synchronized void setEmailId(Context context, String emailId) {
        userAttributes.put("USER_ATTRIBUTE_USER_EMAIL", emailId);
    }

    public static synchronized void setMobileNumber(Context context, String mobileNumber) {
        userAttributes.put("USER_ATTRIBUTE_USER_MOBILE", mobileNumber);
    }

    public static synchronized void setFirstName(Context context, String firstName) {
        userAttributes.put("USER_ATTRIBUTE_USER_FIRST_NAME", firstName);
    }

    public static synchronized void setLastName(Context context, String lastName) {
        userAttributes.put("USER_ATTRIBUTE_USER_LAST_NAME", lastName);
    }

    public static synchronized void setBirthDate(Context context, String birthDate) {
        userAttributes.put("USER_ATTRIBUTE_USER_BDAY", birthDate);
    }

    public static synchronized void setAppStatus(Context context, AppStatus status) {
        userAttributes.put("APP_STATUS", status);
    }

    /**
     * Read-back for checks, returning copies of the in-memory log; the real helper sends events
     * and attributes and offers no such getters.
     */
    public static synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized Map<String, Object> getUserAttributes() {
        return new LinkedHashMap<>(userAttributes);
    }

    /** Used by MoECoreHelper.logoutUser. */
    public static synchronized void clearUser() {
        userAttributes.clear();
    }
}
