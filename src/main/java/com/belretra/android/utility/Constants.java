/*
 * Holds string and number constants shared across the app: analytics screen labels, login and
 * profile preference keys, notification tab and content type tags, font size labels, other apps'
 * package names and a store URL. The only computed value is userAgentValue, built once when the
 * class loads, and KEY_SPLASH is the single mutable static, which any caller can change.
 */
package com.belretra.android.utility;

import android.os.Build;

import java.util.Locale;

public class Constants {

    /**
     * Except EPAPER_APP_PACKAGE, a package name, entries in this group hold upper-case name text
     * rather than URLs; SSO_BASE_URL's value does not match its constant name, so search by value
     * when tracing its uses.
     */
    public static final String EPAPER_API_KEY =  "EPAPER_API_KEY";
    public static final String EPAPER_APP_PACKAGE =  "com.belretra.epaper";
    public static final String EPAPER_SDK_BASE_URL =  "EPAPER_SDK_BASE_URL";
    public static final String SSO_BASE_URL =  "SSP_BASE_URL";
    public static final String SSO_REDIRECT_URL =  "SSO_REDIRECT_URL";
    public static final String SSO_ORDER_URL =  "SSO_ORDER_URL";
    public static final String UA_API_URL =  "UA_API_URL";
    public static final String FROM_EMAIL =  "FROM_EMAIL";
    public static final String FROM_MOBILE =  "FROM_MOBILE";
    public static final String FROM_SETTINGS =  "FROM_SETTINGS";


    /**
     * Screen and action labels for analytics; spacing and case differ between entries, some using
     * underscores and some spaces, so reuse the constants rather than retyping the text.
     */
    public static final String GA_KEY_SPLASH = "Splash Screen";
    public static final String GA_KEY_SIGN_IN = "Sign In";
    public static final String GA_KEY_SIGN_UP = "Sign Up";
    public static final String GA_KEY_SIGN_IN_WITH_GOOGLE = "Sign In With Google";
    public static final String GA_KEY_SIGN_IN_WITH_FACEBOOK = "Sign In With Facebook";
    public static final String GA_KEY_FORGOT_PASSWORD = "Forgot_Password";
    public static final String GA_KEY_EDIT_PROFILE = "Edit_Profile";
    public static final String GA_KEY_EDIT_ADDRESS = "Edit Address";
    public static final String GA_KEY_EDIT_MOBILE = "Edit_Mobile";
    public static final String GA_KEY_EDIT_EMAIL = "Edit_Email";
    public static final String GA_KEY_DELETE_ACCOUNT = "Delete Account";
    public static final String GA_KEY_CUSTOMIZE_TOPICS = "Customize Topics";
    public static final String GA_KEY_CUSTOMIZE_CITY = "Customize City";
    public static final String GA_KEY_CHANGE_PASSWORD = "Change Password";
    public static final String GA_KEY_OTP_VERIFICATION = "OTP_Verification";
    public static final String GA_KEY_LOAD_MORE = "Load_More";
    public static final String GA_KEY_MENU = "Menu";
    public static final String GA_KEY_T_C = "Terms and Conditions";
    public static final String GA_KEY_ABOUT_US = "About US";
    public static final String GA_KEY_CONTACT_US = "Contact US";
    public static final String GA_KEY_PRIVACY_POLICY = "Privacy Policy";
    public static final String GA_KEY_MORE = "More";
    public static final String GA_KEY_EXIT_POP = "EXIT_POPUP";
    public static final String GA_KEY_TOP_NAV = "Top Nav";
    public static final String GA_KEY_YOUR_SAVES = "Your Saves";
    public static final String GA_KEY_SETTINGS = "Settings";
    public static final String GA_KEY_LOGOUT = "Logout";
    public static final String GA_KEY_EPAPER = "E-Paper";
    public static final String GA_KEY_SIGNIN_EPAPER = "SignIn_Epaper";
    public static final String GA_KEY_FOREGROUND = "APP_FOREGROUND";


    /**
     * Login-method labels, one per sign-in path.
     */
    public static final String LOGGED_IN_VIA_EMAIL = "Logged in via Email";
    public static final String LOGGED_IN_VIA_FACEBOOK = "Logged in via Facebook";
    public static final String LOGGED_IN_VIA_GOOGLE = "Logged in via Google";

    public static final String DYNAMIC_ARTICLE = "Dynamic article";
    public static final String WEBVIEW_ARTICLE = "Webview article";
    public static final String WEBVIEW_PHOTO = "Webview photo";
    public static final String WEBVIEW_VIDEO = "Webview video";

    /**
     * Same text as NOTIFICATION_WEBVIEW, so the two compare equal.
     */
    public static final String KEY_WEBVIEW = "webview";

    public static final String DYNAMIC_LINK_FOR_APP_EXCLUSIVE = "https://applinks.example/app_exclusive";
    public static final String DYNAMIC_LINK_APP_DOWNLOAD = "https://applinks.example/LS_app";

    public static final int ARTICLE_COUNT = 10;
    public static final String PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=com.belretra.android";

    // shared pref keys
    public static final String LOGIN_CREDENTIAL = "login_credential";
    /**
     * LOGIN_CREDENTIAL names the preferences file, while LOGIN_STATUS, BEARER_TOKEN, USER_EMAIL
     * and ACTYPE are keys that AppUtil.saveUserDetails writes inside it; LOGIN_STATUS's stored
     * text is "isConnected", not its constant name.
     */
    public static final String LOGIN_STATUS = "isConnected";
    public static final String BEARER_TOKEN = "bearer_token";
    public static final String USER_ID = "user_id";
    public static final String USER_EMAIL = "user_email";
    public static final String ACTYPE = "actype";
    public static final String USER_F_NAME = "user_f_Name";
    public static final String USER_L_NAME = "user_l_Name";
    public static final String USER_DOB = "user_dob";
    public static final String USER_MOBILE = "user_mobile";
    public static final String USER_CITY = "user_city";
    public static final String USER_GENDER = "user_gender";
    public static final String USER_STATE = "user_state";
    public static final String USER_PINCODE = "user_pincode";
    public static final String USER_STREET = "user_street";
    public static final String USER_COUNTRY = "user_country";
    public static final String PAYMENT_DONE = "payment_done";

    public static final String USER_PLAN_CURRENT_STATUS = "user_plan_current_status";
    public static final String PREF_PARSING = "pref_parsing";

    public static final String INITIAL_SCREEN = "initial_screen";

    /**
     * Font sizes as numeric text, 10 through 28 in steps of 2.
     */
    public static final String FONT_10 = "10";
    public static final String FONT_12 = "12";
    public static final String FONT_14 = "14";
    public static final String FONT_16 = "16";
    public static final String FONT_18 = "18";
    public static final String FONT_20 = "20";
    public static final String FONT_22 = "22";
    public static final String FONT_24 = "24";
    public static final String FONT_26 = "26";
    public static final String FONT_28 = "28";


    public static final String topStories = "topStories";
    /**
     * Package ids of other apps.
     */
    public static final String comTwitterAndroid = "com.twitter.android";
    public static final String facebookPackage = "com.facebook.katana";
    public static final String whatsappPackage = "com.whatsapp";


    /**
     * The only mutable field here: a process-wide flag that any code can set without
     * synchronization, starting as false on each launch.
     */
    public static boolean KEY_SPLASH = false;
    public static final String KEY_FROM = "from";

    /**
     * Preference key text for the app-open counter.
     */
    public static final String APP_OPEN_COUNT = "app_open_count";



    // ga params
    public static final String KEY_GA_SECTION = "KEY_GA_SECTION";
    public static final String KEY_GA_SOURCE = "KEY_GA_SOURCE";
    public static final String KEY_GA_KEY = "KEY_GA_KEY";

    public static final String KEY_POSITION = "position";
    public static final String KEY_POST_TYPE = "post_type";
    public static final String KEY_POST_ID = "post_id";

    public static final String PODCAST_PRIORITY = "podcast_priority";

    /**
     * Notification preference key texts.
     */
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String NOTIFICATION_SAVE = "notification_save";
    public static final String NOTIFICATION_ON_OFF = "notification_on_off";

    /**
     * Tab target tokens; each value is distinct lowercase text.
     */
    public static final String NOTIFICATION_TAB_STORY_PLAY = "story_play";
    public static final String NOTIFICATION_TAB_SUBSCRIBE = "subscribe_tab";
    public static final String NOTIFICATION_TAB_EPAPER = "epaper_tab";
    public static final String NOTIFICATION_TAB_SAVED = "saved_tab";
    public static final String NOTIFICATION_TAB_BRIEF = "brief";

    public static final String NOTIFICATION_TAB_CUSTOM_SECTION = "customize_tab_section";
    public static final String NOTIFICATION_TAB_CUSTOM_CITY = "customize_tab_city";

    public static final String NOTIFICATION_WEBVIEW = "webview";

    /**
     * Content type tags; the *_PROMOTION values add a "_promotion" suffix, and POST_PROMOTION's
     * base word is "post" rather than ARTICLE's "article".
     */
    public static final String VIDEO = "video";
    public static final String AUDIO = "audio";
    public static final String PHOTO = "photo";
    public static final String ARTICLE = "article";
    public static final String PHOTO_PROMOTION = "photo_promotion";
    public static final String VIDEO_PROMOTION = "video_promotion";
    public static final String POST_PROMOTION = "post_promotion";
    public static final String PODCAST_PROMOTION = "podcast_promotion";

    public static final String PODCAST_RECENTELYUPDATED = "podcast_recentelyupdated";


    /**
     * Built once at class load from Build fields and the default locale's language at that moment,
     * so a later locale change is not reflected; the layout is "ANDROID-LS/<version> (Android
     * release; model; brand device; language)".
     */
    public static final String userAgentValue = String.format(Locale.US, "%s/%s (Android %s; %s; %s %s; %s)",
            "ANDROID-LS", "", Build.VERSION.RELEASE,
            Build.MODEL, Build.BRAND, Build.DEVICE, Locale.getDefault()
                    .getLanguage());
    /**
     * SPLASH is plain lowercase text, separate from the boolean KEY_SPLASH flag.
     */
    public static final String SPLASH = "splash";
    /**
     * KEY_VIDEO holds a hyphenated slug, unlike the underscored keys elsewhere.
     */
    public static final String KEY_VIDEO = "latest-videos";
}
