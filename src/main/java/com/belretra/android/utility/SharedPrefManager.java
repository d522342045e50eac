/*
 * Static wrapper around one SharedPreferences file named after the app package. init opens it once
 * per process and wipes old data on the first run. After that, the typed read and write helpers
 * get and put values under the string key constants declared at the bottom. Every helper
 * dereferences the shared instance, so init must run first or they throw NullPointerException.
 */
package com.belretra.android.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {

    private static SharedPreferences mSharedPref;
    /**
     * Process-wide flag kept only in memory; it is not stored in the preferences and is false
     * again whenever the process restarts.
     */
    public static boolean fromCity = false;

    private SharedPrefManager() {
    }


    /**
     * Only the first call does anything, because the null check skips the rest; the first caller's
     * context decides which file is opened.
     */
    public static void init(Context context) {
        if (mSharedPref == null) {
            mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            boolean isUpdateRequired = mSharedPref.getBoolean("update_required", true);
            // The flag is missing on a fresh install, so the default true makes the first init
            // erase everything and then record false; later launches read false and keep their
            // data.
            if (isUpdateRequired) {
                SharedPreferences.Editor editor = mSharedPref.edit();
                // Editor.clear takes effect before the puts in the same editor whatever the call
                // order, so the false written next survives the wipe; apply updates memory at once
                // and writes to disk in the background.
                editor.clear();
                editor.putBoolean("update_required", false);
                editor.apply();
            }
        }
    }
    /**
     * Reads throw ClassCastException if the key holds another type, for example a string read of a
     * key stored by writeInt.
     */
    public static String read(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }

    public static Integer readInt(String key, int defValue) {
        return mSharedPref.getInt(key, defValue);
    }

    /**
     * Each write opens its own editor and applies it at once, so consecutive writes are separate
     * commits.
     */
    public static void write(String key, String value) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    /**
     * Passing null unboxes the Integer and throws NullPointerException.
     */
    public static void writeInt(String key, Integer value) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putInt(key, value).apply();
    }

    public static boolean read(String key, boolean defValue) {
        return mSharedPref.getBoolean(key, defValue);
    }

    /**
     * An int literal default resolves to this long overload: read(key, 0) calls getLong, which
     * fails on a key stored with writeInt.
     */
    public static long read(String key, long defValue) {
        return mSharedPref.getLong(key, defValue);
    }

    public static void write(String key, boolean value) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

    /**
     * Likewise write(key, 5) picks this overload and stores a long, which readInt cannot read
     * back.
     */
    public static void write(String key, long value) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putLong(key, value).apply();
    }

    /**
     * These key strings are what sits on disk; some differ in spelling and case from their
     * constant names, and changing a value leaves data saved under the old key unreachable.
     */
    public static final String PREF_IS_MEDIA = "PREF_IS_MEDIA";
    public static final String PREF_API_VERSION_URL = "api_version_url";
    public static final String PREF_AP1_URL = "ap1_url";
    public static final String PREF_AP2_URL = "ap2_url";
    public static final String PREF_HPAP_URL = "hpap_url";
    public static final String PREF_LPAP_URL = "lpap_url";
    public static final String FETCH_INTEREST_URL = "fetch_interest_url";
    public static final String DETAIL_PHOTO_URL = "detail_photo_url";
    public static final String SEND_INTEREST_URL = "send_interest_url";
    public static final String RELATED_URL = "related_url";
    public static final String ABOUT_US_URL = "about_us_url";
    public static final String TC_URL = "tc_url";
    public static final String PRIVACY_POLICY_URL = "privacy_policy_url";
    public static final String GET_BOOKMARK_URL = "get_bookmarkUrl";
    public static final String BOOKMARK_MIGRATE = "bookmark_migrate";
    public static final String DETAIL_ARTICLE_URL = "detail_article_url";
    public static final String UUID = "uuid";
    public static final String PREF_WEB_HEADER_KEY = "web_header_key";
    public static final String CFU_URL = "cfu_url";
    public static final String PLUUID = "pluuid";
    public static final String FPUUID = "fpuuid";
    public static final String POST_BOOKMARK_URL = "post_bookmarkUrl";
    public static final String PREF_NOTIFICATION_CENTER_ENABLE = "notification_center_enable";
    public static final String PREF_NOTIFICATION_CENTER_RIPPLE = "notification_center_ripple";
    public static final String PREF_NOTIFICATION_CENTER_URL = "notification_center_url";
    public static final String USER_CATEGORIES = "user_categories";
    public static final String NOTIFICATION_ACTIVE = "notification_active";
    public static final String NOTIFICATION_INTERVAL = "notification_interval";
    public static final String FORCE_UPDATE = "force_update";
    public static final String USER_CITY = "user_city";
    public static final String USER_CITY_NAME = "user_city_name";
    public static final String USER_CITY_URL = "user_city_url";
    public static final String USER_CITY_POSITION = "user_city_position";
    public static final String E_PAPER_SUMMIT_BASE_URL = "e_paper_summit_base_url";
    public static final String TAG_POSTS = "tag_posts";
    public static final String SECTION_POSTS = "section_posts";
    public static final String CHANNEL_ID = "channel_Id";
    public static final String LIVE_VIDEO_ID = "live_video_Id";
    public static final String USER_EMAIL_ADDRESS = "user_email_address";
    public static final String API_TO_SUBSCRIBE_NEWS_LETTER = "api_to_subscribe_news_letter";
    public static final String SETTING_FONT_SIZE="setting_font_size";
    public static final String SETTING_NIGHT_MODE="setting_night_mode";
    public static final String HOME_UPDATE_TIME="home_update_time";
    public static final String ENABLE_LIVE_TV_AOS="enable_live_tv_aos";
    public static final String IS_MEPAPER="is_mepaper";
    public static final String LOGIN_DAILY_NEWSLETTER_ENABLE="login_daily_newsletter_enable";
    public static final String LOGIN_DAILY_NEWSLETTER_SOURCE_URL= "login_daily_newsletter_source_url";
    public static final String LOGIN_SUBSCRIBE_DAILY_NEWSLETTER_URL="login_subscribe_daily_newsletter_url";
    public static final String SSO_SOCIAL_REDIRECT_URL="SSO_SOCIAL_REDIRECT_URL";
    public static final String SSO_SUBSCRIPTION_URL="SSO_SUBSCRIPTION_URL";
    public static final String SSO_GET_TOKEN="SSO_GET_TOKEN";
    public static final String UA_GEO_IP_URL="UA_GEO_IP_URL";
    public static final String ADS_JSON="ads_json";
    public static final String SHOW_BENEFITS_POPUP="show_benefits_popup";
    public static final String IS_USER_SUBSCRIBED="is_user_subscribed";
    public static final String EVENT_SIGN_IN="event_sign_in";
    public static final String NOTIFICATION_FIRST_LAUNCH="notification_first_launch";
    public static final String ELECTION_WIDGET_ACTIVE="election_widget_active";
    public static final String ELECTION_WIDGET_API="election_widget_api";
    public static final String ELECTION_WIDGET_PAGE_URL="election_widget_page_url";
    public static final String IS_ELECTION_FIELD_ENABLE="is_election_field_enable";
    public static final String IS_CFU_WIDGET_ACTIVE="is_cfu_widget_active";
    public static final String CFU_WIDGET_ARTICLE_LIST="cfu_widget_article_list";
    public static final String MULTIPLE_WIDGET="multiple_widget";
    public static final String LIVE_BLOG_API = "live_blog_api";

}
