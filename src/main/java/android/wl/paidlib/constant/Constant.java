/*
 * Holds the endpoint addresses, message texts, theme keys and build-access codes that the library
 * shares as compile-time constants. Most endpoints join a versioned API base and a path, and end
 * in a slash so callers can append an identifier. A few point at the web host instead. The two
 * token validation addresses are written out in full.
 */
package android.wl.paidlib.constant;

public class Constant {

    private static final String BASE_API_URL = "https://api.epaper" +
            ".example/";
    /**
     * Each endpoint below picks v1 or v2 through its prefix, so moving a path to another version
     * only means changing which base it joins.
     */
    private static final String BASE_API_URL_V1 = BASE_API_URL + "v1/";
    private static final String BASE_API_URL_V2 = BASE_API_URL + "v2/";
    /**
     * Public web host rather than the API host; the checkout page and both cover image endpoints
     * are built from it.
     */
    public static final String READWHERE_URL = "https://www.epaper" +
            ".example/";

    public static final String SHELF_ALL_TITLES_URL =
            BASE_API_URL_V2 +
                    "user/shelf/titles/";
    public static final String SHELF_RECENT_URL =
            BASE_API_URL_V2 +
                    "user/shelf/recentissues/";
    public static final String SHELF_ARCHIVE_TITLE_URL =
            BASE_API_URL_V2 +
                    "user/shelf/archivetitle/";
    public static final String SHELF_UNARCHIVE_TITLE_URL =
            BASE_API_URL_V2 +
                    "user/shelf" + "/unarchivetitle/";
    /**
     * Subscribe and unsubscribe use the v1 base, while the other shelf calls use v2.
     */
    public static final String SHELF_SUBSCRIBE_TITLE_URL =
            BASE_API_URL_V1 +
                    "user/shelf/subscribe/";
    public static final String SHELF_UNSUBSCRIBE_TITLE_URL =
            BASE_API_URL_V1 +
                    "user/shelf" + "/unsubscribe/";
    public static final String SEARCH_API =
            BASE_API_URL_V2 +
                    "search/bypublisherid/";
    public static final String CART_REMOVE_URL =
            BASE_API_URL_V1 +
                    "cart/removeitem/";
    /**
     * Resolves to the same address as SHELF_UNSUBSCRIBE_TITLE_URL.
     */
    public static final String UNSUBSCRIBE_URL = BASE_API_URL_V1 +
            "user/shelf/unsubscribe/";
    public static final String CART_ADD_URL = BASE_API_URL_V1 +
            "cart/additem/";
    /**
     * Unlike most entries, it has no trailing slash and names a page on the web host, not an API
     * path.
     */
    public static final String CART_CHECKOUT_PAGE_URL = READWHERE_URL +
            "m/checkoutv2";
    public static final String LOAD_CART_API =
            BASE_API_URL_V1 + "cart/get/";
    public static final String RATING_API_URL =
            BASE_API_URL_V1 + "user/activity/dorate/";
    public static final String SUBSCRIPTION_URL = BASE_API_URL_V2
            + "whitelabel/subscribe/";
    public static final String START_SESSION_API = BASE_API_URL_V2 +
            "user/session/start/";
    public static final String ConfigUrl = BASE_API_URL_V2 +
            "post/getconfigbyapp/";
    public static final String TITLE_CLIPS_URL = BASE_API_URL_V1 +
            "clip/get/vol_id/";
    public static final String COVER_IMAGE_API = READWHERE_URL +
            "read/pagemeta/coverimage/";
    public static final String COVER_ISSUE_API = READWHERE_URL +
            "read/imageapi/coverforissue/";
    public static final String TITLE_DETAIL_API =
            BASE_API_URL_V2 +
                    "content/titledetail/";
    /**
     * Ends in the segment title_id/, so the caller appends only the id value.
     */
    public static final String ALL_ISSUE_URL =
            BASE_API_URL_V2 +
                    "content/titlevolumes/title_id/";
    public static final String
            ISSUE_DETAIL_URL =
            BASE_API_URL_V2 + "content/volumedetail/";
    public static final String CHECK_SUBSCRIPTION_URL = BASE_API_URL_V2 +
            "user/shelf/issubscribed/";


    public static final String CHECK_IN_SHELF_URL = BASE_API_URL_V2 +
            "user/shelf/isissueexists/";

    public static final int SESSION_EXPIRE_TAG = 1001;
    public static final String NONETWORK_TAG = "No Network";
    public static final String SESSION_MESSAGE_TAG = "User session has " +
            "been " +
            "invalidated.";
    /**
     * Holds the same text as NONETWORK_TAG.
     */
    public static final String NO_NETWORK_TAG = "No Network";
    public static final String BUILd_RESTRICT_MSG = "Library is " +
            "restricted for debug build";

    public static final String DepricatedUrl = BASE_API_URL_V2 +
            "android-wl-lib/getinfo/";
    /**
     * Version kept as a literal string; nothing here derives it from the build.
     */
    public static final String LibraryVersion = "10.3.1.0";

    public static final String THEME_Singletitle = "singletitle";
    /**
     * The multiple-title theme is keyed by the word collection.
     */
    public static final String THEME_MULTIPLEtitle = "collection";
    /**
     * Ends in pub_slug/, so the publisher slug is appended directly.
     */
    public static final String publisherCollectionBaseUrl =
            BASE_API_URL_V1 + "collection/getmeta/pub_slug/";
    public static final String FIRST_TIME = "FIRST_TIME";


    public static final String PUBLISHER_DETAIL_URL = BASE_API_URL_V1 +
            "content/publisherdetail/";
    /*
     * Access Type 0 - Debug , 1 - Release
     * */
    public static final int BUILD_TYPE_ACCESS = 0;
    /**
     * BUILD_TYPE_ACCESS equals ACCESS_TYPE_DEBUG, so comparing the two selects the debug access
     * type.
     */
    public static final int ACCESS_TYPE_DEBUG = 0;
    public static final int ACCESS_TYPE_RELEASE = 1;


    /**
     * Complete URLs with partner paths, not built from the versioned bases, so changing
     * BASE_API_URL does not move them.
     */
    public static final String TOKEN_VALIDATE_API_IE =
            "https://api.epaper" +
                    ".example/partner/metro/token/action/validate";
    public static final String TOKEN_VALIDATE_API_BELRETRA =
            "https://api.epaper.example/partner/gazette/token/action/validate";


}
