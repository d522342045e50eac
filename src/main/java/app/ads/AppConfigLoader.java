/*
 * Turns the downloaded menu into the many pref values that the screens read later. It also answers
 * questions about that stored menu and about site URLs, and talks to the bookmark and
 * recommendation servers. saveMenuRoot must run before anything that reads those prefs:
 * getSectionInfo re-reads the menu JSON it saved, and the bookmark and CFU calls read the URLs and
 * the web header key it wrote. The link helpers work out a 6–9 digit post id and a post type from
 * a URL, and isValidDigitCode decides whether that pair can be opened natively. The server calls
 * all share api(), origin() and bearer(). Each reports back through its callback, either
 * synchronously when a precondition fails or later from the Retrofit callback.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.belretra.android.activity.Home;
import com.belretra.android.appmodels.bookmarkmodels.Bookmark;
import com.belretra.android.appmodels.bookmarkmodels.MigrateBookmarkData;
import com.belretra.android.appmodels.bookmarkmodels.MigrateBookmarkRequest;
import com.belretra.android.appmodels.bookmarkmodels.RemoveBookmarkRequest;
import com.belretra.android.appmodels.bookmarkmodels.SaveBookmarkRequest;
import com.belretra.android.appmodels.model.Item;
import com.belretra.android.appmodels.model.SectionInfo;
import com.belretra.android.appmodels.model.cfuWidget.CfcWidgetCallback;
import com.belretra.android.appmodels.model.cfuWidget.CfuWidgetResponse;
import com.belretra.android.appmodels.model.menu.CfuWidget;
import com.belretra.android.appmodels.model.menu.Detail;
import com.belretra.android.appmodels.model.menu.ElectionWidget;
import com.belretra.android.appmodels.model.menu.IFrameWidget;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.menu.Newsletter;
import com.belretra.android.appmodels.model.menu.NotificationBottomCard;
import com.belretra.android.appmodels.model.menu.Quiz;
import com.belretra.android.appmodels.model.menu.Scorecard;
import com.belretra.android.appmodels.model.menu.Section;
import com.belretra.android.appmodels.model.menu.Splashscreen;
import com.belretra.android.appmodels.model.menu.SubList;
import com.belretra.android.appmodels.model.menu.TelmeDex;
import com.belretra.android.kotlin.article_detail_page.view.ApiService;
import com.belretra.android.utility.AppUtil;
import com.belretra.android.utility.CommonFun;
import com.belretra.android.utility.Constants;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiInterface;
import com.google.gson.Gson;

import app.article.list.ResponseCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Ref;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The menu/config bootstrap (saveMenuRoot writes the menu JSON and the config keys the screens
 * read), site-link parsing (post id and type of a site URL), and the server bookmark sync.
 */
public final class AppConfigLoader {
    private static final String TAG = "AppConfigLoader";

    private AppConfigLoader() {
    }

    // ------------------------------------------------------------------ menu / config

    /** Stores the menu (pref "menuJson") and every config value the app reads from prefs. */
    public static void saveMenuRoot(Context context, MenuRoot menu) {
        // A null menu leaves every stored value untouched.
        if (menu == null) return;
        // The whole menu is kept as JSON so that storedMenu() can rebuild it later without a
        // network call.
        SharedPrefManager.write("menuJson", new Gson().toJson(menu));

        Splashscreen app = menu.getAppConfig();
        if (app != null) {
            writeStr(SharedPrefManager.PREF_HPAP_URL, app.getHpap());
            writeStr(SharedPrefManager.PREF_LPAP_URL, app.getLpap());
            writeStr(SharedPrefManager.ABOUT_US_URL, app.getAboutUsURL());
            writeStr(SharedPrefManager.TC_URL, app.getTermsAndConditionUrl());
            writeStr(SharedPrefManager.PRIVACY_POLICY_URL, app.getPrivacyPolicyUrl());
            // The web header key written here is sent by every interest, CFU and widget request
            // made later.
            writeStr(SharedPrefManager.PREF_WEB_HEADER_KEY, app.getWvAccessKey());
            writeStr(SharedPrefManager.E_PAPER_SUMMIT_BASE_URL, app.getEpaperSummitBaseUrl());
            writeStr(SharedPrefManager.PREF_NOTIFICATION_CENTER_URL, app.getNotificationCenterUrl());
            // Switch-like strings are turned into booleans by isOn, so a missing or unknown value
            // is stored as false rather than left as it was.
            SharedPrefManager.write(SharedPrefManager.PREF_NOTIFICATION_CENTER_ENABLE, isOn(app.getNotificationCenterEnableAos()));
            SharedPrefManager.write(SharedPrefManager.ENABLE_LIVE_TV_AOS, isOn(app.getEnableLiveTVAos()));
            writeStr(SharedPrefManager.GET_BOOKMARK_URL, app.getGet_bookmarkUrl());
            writeStr(SharedPrefManager.POST_BOOKMARK_URL, app.getPost_bookmarkUrl());
            writeStr(SharedPrefManager.BOOKMARK_MIGRATE, app.getBookmark_migrate());
            writeStr(SharedPrefManager.PREF_API_VERSION_URL, app.getApi_version());
            writeStr(SharedPrefManager.CHANNEL_ID, String.valueOf(app.getChannelId()));
            writeStr(SharedPrefManager.IS_MEPAPER, app.getIs_mepaper());
            SharedPrefManager.write(SharedPrefManager.PREF_IS_MEDIA, app.isIs_media());
            SharedPrefManager.write(SharedPrefManager.FORCE_UPDATE, app.isForceUpdate());
            writeStr(SharedPrefManager.SSO_SOCIAL_REDIRECT_URL, app.getSsoSocialRedirectUrl());
            writeStr(SharedPrefManager.SSO_SUBSCRIPTION_URL, app.getSsoSubscriptionURL());
            writeStr(SharedPrefManager.SSO_GET_TOKEN, app.getSsoGetToken());
            writeStr(SharedPrefManager.UA_GEO_IP_URL, app.getUaGeoIpUrl());

            // The service base URLs and keys live in their own file, read by the SSO/user-id code.
            SharedPreferences parsing = context.getSharedPreferences(Constants.PREF_PARSING, Context.MODE_PRIVATE);
            // Unlike writeStr, nz stores a null as "", so a field missing from the menu clears the
            // value in this file instead of keeping the old one.
            parsing.edit()
                    .putString(Constants.UA_API_URL, nz(app.getUaAPIUrl()))
                    .putString(Constants.SSO_BASE_URL, nz(app.getSsoBaseUrl()))
                    .putString(Constants.SSO_REDIRECT_URL, nz(app.getSsoRedirectUrl()))
                    .putString(Constants.SSO_ORDER_URL, nz(app.getSsoMyOrderURL()))
                    .putString(Constants.EPAPER_API_KEY, nz(app.getEpaperAPIKey()))
                    .putString(Constants.EPAPER_SDK_BASE_URL, nz(app.getEpaperSDKBaseUrl()))
                    .apply();
        }

        // Each detail URL joins the base URL named by baseAPI with its relative path; if either
        // part is null, join returns null and writeStr keeps the old value.
        Detail detail = menu.getDetail();
        if (detail != null) {
            if (detail.getArticle() != null)
                writeStr(SharedPrefManager.DETAIL_ARTICLE_URL, join(menu, detail.getArticle().getBaseAPI(), detail.getArticle().getRelativeAPI()));
            if (detail.getPhoto() != null)
                writeStr(SharedPrefManager.DETAIL_PHOTO_URL, join(menu, detail.getPhoto().getBaseAPI(), detail.getPhoto().getRelativeAPI()));
            if (detail.getRelated() != null)
                writeStr(SharedPrefManager.RELATED_URL, join(menu, detail.getRelated().getBaseAPI(), detail.getRelated().getRelativeAPI()));
            if (detail.getTagposts() != null)
                writeStr(SharedPrefManager.TAG_POSTS, join(menu, detail.getTagposts().getBaseAPI(), detail.getTagposts().getRelativeAPI()));
            if (detail.getSectionposts() != null)
                writeStr(SharedPrefManager.SECTION_POSTS, join(menu, detail.getSectionposts().getBaseAPI(), detail.getSectionposts().getRelativeAPI()));
        }

        NotificationBottomCard card = menu.getNotificationBottomCard();
        if (card != null) {
            writeStr(SharedPrefManager.NOTIFICATION_ACTIVE, card.getNotificationActive());
            // These are written as ints straight from the card, without the null filtering that
            // writeStr applies.
            SharedPrefManager.writeInt(SharedPrefManager.NOTIFICATION_INTERVAL, card.getNotificationInterval());
            SharedPrefManager.writeInt(SharedPrefManager.NOTIFICATION_FIRST_LAUNCH, card.getNotificationFirstlaunch());
        }

        Quiz quiz = menu.getQuiz();
        if (quiz != null) {
            writeStr("quizApi", quiz.getUrl());
            writeStr("isQuizApiEnable", quiz.getIsQuizEnable());
        }

        Newsletter newsletter = menu.getNewsletter();
        if (newsletter != null) {
            writeStr("isNewsLetterApiEnable", newsletter.getIsNewsLetterEnable());
            writeStr("newsLetterApi", newsletter.getNewsLetterApi());
            SharedPrefManager.write(SharedPrefManager.LOGIN_DAILY_NEWSLETTER_ENABLE, isOn(newsletter.getLoginDailyNewsletterEnable()));
            writeStr(SharedPrefManager.LOGIN_DAILY_NEWSLETTER_SOURCE_URL, newsletter.getLoginDailyNewsletterSourceUrl());
            writeStr(SharedPrefManager.LOGIN_SUBSCRIBE_DAILY_NEWSLETTER_URL, newsletter.getLoginSubscribeDailyNewsletterUrl());
        }

        Scorecard scorecard = menu.getScorecard();
        if (scorecard != null) {
            writeStr("isScoreCardEnable", scorecard.getScorecard_active());
            writeStr("scorecardApi", scorecard.getScorecard_api());
        }

        if (menu.getUserJourney() != null) {
            writeStr("userJourneyApi", menu.getUserJourney().getUserjourney_api());
        }

        TelmeDex telmeDex = menu.getTelmeDex();
        if (telmeDex != null) {
            writeStr("telmeDexApi", telmeDex.getTelmeDexApi());
            writeStr("isTelmeDexApiEnable", telmeDex.getIsTelmeDexEnable());
        }

        if (menu.getLiveBlog() != null) {
            writeStr(SharedPrefManager.LIVE_BLOG_API, menu.getLiveBlog().getLiveblog_api());
        }

        ElectionWidget election = menu.getElectionWidget();
        if (election != null) {
            SharedPrefManager.write(SharedPrefManager.ELECTION_WIDGET_ACTIVE, isOn(election.getElectionWidget_active()));
            writeStr(SharedPrefManager.ELECTION_WIDGET_API, election.getElectionWidget_api());
            writeStr(SharedPrefManager.ELECTION_WIDGET_PAGE_URL, election.getElectionWebPageUrl());
            SharedPrefManager.write(SharedPrefManager.IS_ELECTION_FIELD_ENABLE, election.isElectionFieldEnable());
        }

        CfuWidget cfu = menu.getCfuWidget();
        if (cfu != null) {
            SharedPrefManager.write(SharedPrefManager.IS_CFU_WIDGET_ACTIVE, cfu.isCfuWidgetActive());
            writeStr(SharedPrefManager.CFU_URL, cfu.getCfuUrl());
            writeStr(SharedPrefManager.SEND_INTEREST_URL, cfu.getSendInterestUrl());
            writeStr(SharedPrefManager.FETCH_INTEREST_URL, cfu.getFetchInterestUrl());
        }

        if (menu.getMultipleWidget() != null) {
            // The multiple-widget block is stored as its own JSON and is not spread into separate
            // keys.
            SharedPrefManager.write(SharedPrefManager.MULTIPLE_WIDGET, new Gson().toJson(menu.getMultipleWidget()));
        }

        IFrameWidget iFrame = menu.getiFrameWidget();
        if (iFrame != null) {
            SharedPrefManager.write("isIFrameEnable", iFrame.isiFrameEnable());
            writeStr("iFrameUrl", iFrame.getiFrameUrl());
            writeStr("iFrameRedirectionUrl", iFrame.getiFrameRedirectionUrl());
        }

        // Screen labels come from the language feed named by the menu.
        if (menu.getLanguage() != null && !nz(menu.getLanguage().getLanguage_api()).isEmpty()) {
            // The language feed is requested last, and any exception it throws is only logged, so
            // every value above is already saved even when the feed fails.
            try {
                CommonFun.dynamicText(context, menu.getLanguage().getLanguage_api());
            } catch (Exception e) {
                Log.e(TAG, "language feed: " + e.getMessage());
            }
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static void writeStr(String key, String value) {
        // A null value leaves whatever was stored under the key before, so a field dropped from a
        // later menu keeps its old value.
        if (value != null) SharedPrefManager.write(key, value);
    }

    /** Menu switches come as "YES"/"yes"/"true". */
    private static boolean isOn(String flag) {
        // "yes" and "true" match in any case, but "1" must match exactly; null and any other text
        // give false.
        return flag != null && (flag.equalsIgnoreCase("yes") || flag.equalsIgnoreCase("true") || flag.equals("1"));
    }

    /** Base URL of the named server + "/" + relative path (no doubled slash). */
    private static String join(MenuRoot menu, String baseKey, String relative) {
        // A null result tells the caller to skip the write.
        if (baseKey == null || relative == null) return null;
        String base = AppUtil.getBaseApi(menu, baseKey.trim());
        // The three cases avoid a doubled or missing slash: "b/" + "/r" gives "b/r", "b/" + "r"
        // gives "b/r", and "b" + "r" gives "b/r".
        if (base.endsWith("/") && relative.startsWith("/")) return base + relative.substring(1);
        if (base.endsWith("/") || relative.startsWith("/")) return base + relative;
        return base + "/" + relative;
    }

    /** The stored menu, or null. */
    private static MenuRoot storedMenu() {
        // Any parse failure, or no saved menu at all, gives null instead of throwing. The JSON is
        // parsed again on every call.
        try {
            String json = SharedPrefManager.read("menuJson", "");
            return json.isEmpty() ? null : new Gson().fromJson(json, MenuRoot.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Section (or sub-section) of the stored menu with this key, with its list URL; null if none. */
    public static SectionInfo getSectionInfo(String key) {
        MenuRoot menu = storedMenu();
        if (menu == null || menu.getSections() == null || key == null) return null;
        // Sections are searched in menu order, and each section's own key is checked before its
        // sub-list. So a matching sub-key inside an earlier section wins over a later top-level
        // section with the same key. Keys match without regard to case.
        for (Section section : menu.getSections()) {
            if (key.equalsIgnoreCase(section.getKey())) {
                // The listing path is appended directly to the base URL, with none of the slash
                // handling that join applies.
                return new SectionInfo(nz(section.getKey()), nz(section.getName()),
                        AppUtil.getBaseApi(menu, nz(section.getBaseAPI()).trim()) + nz(section.getListing()), nz(section.getListing()));
            }
            if (section.getSubList() != null) {
                for (SubList sub : section.getSubList()) {
                    if (key.equalsIgnoreCase(sub.getKey())) {
                        return new SectionInfo(nz(sub.getKey()), nz(sub.getName()),
                                AppUtil.getBaseApi(menu, nz(sub.getBaseAPI()).trim()) + nz(sub.getListing()), nz(sub.getListing()));
                    }
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ site links

    private static boolean isPostId(String id) {
        // Only a purely numeric string of 6 to 9 characters counts; "12345" and "1234567890" are
        // both rejected.
        return id != null && id.length() > 5 && id.length() < 10 && AppUtil.isNumeric(id);
    }

    /**
     * The 6–9 digit post id of a site URL: the text after the last '-', else the last numeric
     * piece, else the last path segment, else the last 6–9 digit run; "" when none.
     */
    public static String extractDigitCode(String url) {
        // Each fallback below runs only if the one before it did not give a valid post id.
        if (url == null || url.isEmpty()) return "";
        String id = "";
        try {
            // Takes the text after the last '-' and drops one trailing '/'. For
            // "some-title-1234567/" this gives "1234567". With no '-' at all, the whole URL is
            // taken and fails the check. Any exception leaves id as "".
            id = url.substring(url.lastIndexOf("-") + 1, url.endsWith("/") ? url.length() - 1 : url.length());
        } catch (Exception ignored) {
        }
        if (!isPostId(id)) {
            // Keeps the last numeric piece longer than five characters after splitting on commas,
            // spaces, dashes, dots and slashes. For "news/1234567.cms" this gives "1234567". A
            // longer piece found later replaces it and then fails the check.
            for (String piece : url.split("[, -./]+")) {
                if (piece.length() > 5 && AppUtil.isNumeric(piece)) {
                    id = piece;
                }
            }
        }
        if (!isPostId(id)) {
            // Falls back to the last '/'-separated segment, which is valid only if that segment is
            // itself the bare number.
            String[] segments = url.split("/");
            id = segments.length > 0 ? segments[segments.length - 1] : "";
        }
        if (!isPostId(id)) {
            id = "";
            // The last resort scans every digit run and keeps the last one of 6–9 digits. The
            // result is "" when no run fits, which is why id is reset first.
            Matcher matcher = Pattern.compile("\\d+").matcher(url);
            while (matcher.find()) {
                String val = matcher.group();
                if (val.length() > 5 && val.length() < 10) {
                    id = val;
                }
            }
        }
        return id;
    }

    public static String getPostId(String url) {
        return extractDigitCode(url);
    }

    public static String extractPostId(String url) {
        return extractDigitCode(url);
    }

    /** Post type from the URL path: audio, video, photo, else article. */
    public static String getUrlType(String url) {
        if (url == null) return "";
        // The checks are ordered, so a URL that contains both "/audio/" and "/videos/" is typed as
        // audio, and anything unmatched is typed as article.
        if (url.contains("/audio/")) {
            return "audio";
        } else if (url.contains("/videos/") || url.contains("/news-video/")) {
            return "video";
        } else if (url.contains("/photos/") || url.contains("/picture-gallery/")) {
            return "photo";
        }
        return "article";
    }

    public static String getPostType(String url) {
        return getUrlType(url);
    }

    public static String extractPostType(String url) {
        return getUrlType(url);
    }

    /** True when a type is given and the id is a 6–9 digit number, i.e. a native screen can open it. */
    public static boolean isValidDigitCode(String type, String id) {
        // A blank or null type fails before the id is even checked; the type text itself is never
        // compared against the known types.
        return type != null && !type.trim().isEmpty() && isPostId(id);
    }

    public static boolean isSupportedPostType(String type, String id) {
        return isValidDigitCode(type, id);
    }

    public static boolean isValidPost(String type, String id) {
        return isValidDigitCode(type, id);
    }

    /** YouTube video id of an embed iframe or a YouTube URL; null when there is none. */
    public static String getYoutubeId(String value) {
        if (value == null || value.isEmpty()) return null;
        // The iframe parser is tried first, and the regex below handles plain links.
        String id = CommonFun.extractVideoIdFromIframe(value);
        if (id != null) return id;
        // Accepts embed, watch?v= and shorts links and short youtu.be links. The id is six or more
        // characters from letters, digits, '_' and '-', so "youtu.be/abcdefg?t=5" gives "abcdefg".
        Matcher m = Pattern.compile("(?:youtube\\.com/(?:embed/|watch\\?v=|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{6,})").matcher(value);
        return m.find() ? m.group(1) : null;
    }

    public static String randomAlphanumeric(int length) {
        return AppUtil.getRandomString(length);
    }

    public static String randomKey(int length) {
        return AppUtil.getRandomString(length);
    }

    /** "N minutes ago" for a "yyyy-MM-dd HH:mm:ss" time. */
    public static String timeAgo(String timestamp) {
        return timestamp == null ? "" : CommonFun.getTimeAgo(timestamp);
    }

    // ------------------------------------------------------------------ server calls

    static ApiService api() {
        return network.ApiClient.getApiService();
    }

    static String bearer(Context context) {
        // The token is read from the login-credential prefs file, and an empty result is what the
        // bookmark calls treat as signed out.
        String token = context.getSharedPreferences(Constants.LOGIN_CREDENTIAL, Context.MODE_PRIVATE)
                .getString(Constants.BEARER_TOKEN, "");
        return token == null ? "" : token;
    }

    /** "scheme://host" of a URL, sent as the Origin header. */
    static String origin(String url) {
        try {
            Uri uri = Uri.parse(url);
            // Only the scheme and host are kept, so the port and path are dropped. A relative URL
            // or one that cannot be parsed gives "".
            if (uri.getScheme() != null && uri.getHost() != null) {
                return uri.getScheme() + "://" + uri.getHost();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** Sends the user's interests (pref user_categories) and city to the recommendation server. */
    public static void sendUserInterest(Context context) {
        ApiHelper.sendUserInterest(context);
    }

    /** Loads the "recommended for you" articles. */
    public static void fetchCfuWidget(Context context, CfcWidgetCallback callback) {
        // The callback is always called exactly once: synchronously when no CFU URL is stored, and
        // otherwise from the response or failure below.
        String url = SharedPrefManager.read(SharedPrefManager.CFU_URL, "");
        if (url.isEmpty()) {
            callback.onFailure("No CFU url");
            return;
        }
        api().getUserCfu(url, origin(url), SharedPrefManager.read(SharedPrefManager.PREF_WEB_HEADER_KEY, ""))
                .enqueue(new Callback<CfuWidgetResponse>() {
                    @Override
                    public void onResponse(Call<CfuWidgetResponse> call, Response<CfuWidgetResponse> response) {
                        // A successful response with no body or no article summaries is still
                        // reported as a failure, carrying the HTTP code.
                        if (response.isSuccessful() && response.body() != null && response.body().getArticleSummaries() != null) {
                            callback.onSuccess(response.body().getArticleSummaries());
                        } else {
                            callback.onFailure("CFU response " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<CfuWidgetResponse> call, Throwable t) {
                        callback.onFailure(String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * Maps any 2xx to the given success text and any other status to its code. A network failure
     * passes on its message, and String.valueOf turns a null message into "null".
     */
    private static Callback<ResponseBody> forward(ResponseCallback callback, String okMessage) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(okMessage);
                } else {
                    callback.onFailure("Request failed: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(String.valueOf(t.getMessage()));
            }
        };
    }

    /** Saves the article as a bookmark of the signed-in user on the server. */
    public static void saveBookmark2(Context context, Item item, ResponseCallback callback) {
        String url = SharedPrefManager.read(SharedPrefManager.POST_BOOKMARK_URL, "");
        String token = bearer(context);
        // The checks run before any request is made, so a signed-out user, a missing URL or an
        // item without an id fails at once without a network call.
        if (url.isEmpty() || token.isEmpty() || item == null || item.getId() == null) {
            callback.onFailure("Not signed in or no bookmark url");
            return;
        }
        SaveBookmarkRequest request = new SaveBookmarkRequest(8, item.getId(), "android", "", nz(item.getParentsection()));
        api().saveBookmark(url, "Bearer " + token, origin(url), request).enqueue(forward(callback, "Bookmark saved successfully."));
    }

    /** Removes the article from the signed-in user's bookmarks on the server. */
    public static void removeBookmark2(Context context, Item item, ResponseCallback callback) {
        String url = SharedPrefManager.read(SharedPrefManager.POST_BOOKMARK_URL, "");
        String token = bearer(context);
        if (url.isEmpty() || token.isEmpty() || item == null || item.getId() == null) {
            callback.onFailure("Not signed in or no bookmark url");
            return;
        }
        // Removal posts to the same URL as saving, and the request type tells the two apart; here
        // the id is sent as a string along with the post URL.
        RemoveBookmarkRequest request = new RemoveBookmarkRequest(8, String.valueOf(item.getId()), "belretra", "TEXT", nz(item.getPostUrl()));
        api().removeBookmark(url, "Bearer " + token, origin(url), request).enqueue(forward(callback, "Bookmark removed successfully."));
    }

    /** Uploads the bookmarks saved on this device before sign-in; marks the migration done. */
    public static void migrateBookmarks(Context context, ResponseCallback callback) {
        String url = SharedPrefManager.read(SharedPrefManager.BOOKMARK_MIGRATE, "");
        String token = bearer(context);
        if (url.isEmpty() || token.isEmpty()) {
            callback.onFailure("Not signed in or no migrate url");
            return;
        }
        List<MigrateBookmarkData> data = new ArrayList<>();
        // Local bookmarks without an id are skipped, so the count reported on success covers only
        // the items actually sent. An empty store still sends a request with an empty list.
        for (Item item : BookmarkStore.getInstance(context).all()) {
            if (item.getId() != null) {
                data.add(new MigrateBookmarkData(item.getId().longValue(), nz(item.getParentsection()), ""));
            }
        }
        MigrateBookmarkRequest request = new MigrateBookmarkRequest(8, "android", data);
        api().migrateBookmark(url, "Bearer " + token, origin(url), request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The migrated flag is written only after a successful response, so a failed
                    // attempt can be run again.
                    SharedPrefManager.write("BookmarksMigratedSuccessfullyKey", true);
                    callback.onSuccess("Bookmarks migrated: " + data.size());
                } else {
                    callback.onFailure("Migration failed: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Reads the user's server bookmarks and loads every article not yet stored on this device
     * into Home's bookmark store; reports success once all of them have been handled.
     */
    public static void fetchBookmarks(Context context, ResponseCallback callback) {
        String url = SharedPrefManager.read(SharedPrefManager.GET_BOOKMARK_URL, "");
        String token = bearer(context);
        if (url.isEmpty() || token.isEmpty()) {
            callback.onFailure("Not signed in or no bookmark url");
            return;
        }
        api().getBookmark(url, "Bearer " + token, origin(url)).enqueue(new Callback<List<Bookmark>>() {
            @Override
            public void onResponse(Call<List<Bookmark>> call, Response<List<Bookmark>> response) {
                List<Bookmark> bookmarks = response.body();
                // Both a non-2xx status and a missing body are reported as failures, and the local
                // store is left untouched.
                if (!response.isSuccessful() || bookmarks == null) {
                    callback.onFailure("Bookmarks request failed: " + response.code());
                    return;
                }
                // Local ids are compared as strings, so each server content id is turned into a
                // string the same way before the lookup.
                Set<String> stored = new HashSet<>();
                for (Item item : BookmarkStore.getInstance(context).all()) {
                    stored.add(String.valueOf(item.getId()));
                }
                List<String> missing = new ArrayList<>();
                for (Bookmark bookmark : bookmarks) {
                    String id = String.valueOf(bookmark.getCentralContentId());
                    // Ids already on the device are skipped, and repeated server ids are added
                    // only once, so each missing article is requested a single time.
                    if (!stored.contains(id) && !missing.contains(id)) missing.add(id);
                }
                // When the context is not Home, success is reported without loading anything, even
                // if articles are missing.
                if (missing.isEmpty() || !(context instanceof Home)) {
                    callback.onSuccess("Bookmarks up to date.");
                    return;
                }
                Home home = (Home) context;
                // The counter is given the number of missing articles, and each article request
                // bumps it when it completes. Success is reported through it rather than from this
                // method.
                BookmarkCounter counter = new BookmarkCounter(new Ref.IntRef(), missing.size(), callback);
                ApiInterface contentApi = network.ApiClient.getClient().create(ApiInterface.class);
                String template = SharedPrefManager.read(SharedPrefManager.DETAIL_ARTICLE_URL, "");
                for (String id : missing) {
                    // If the detail URL template contains a {…} placeholder, every placeholder is
                    // replaced with the id; otherwise the id is appended. So "detail/{id}" with
                    // 1234567 gives "detail/1234567".
                    String articleUrl = template.matches(".*\\{.*?\\}.*") ? template.replaceAll("\\{.*?\\}", id) : template + id;
                    contentApi.getArticleList(articleUrl).enqueue(new BookmarkUpdateCallback(() -> {
                        counter.updateCount();
                        return kotlin.Unit.INSTANCE;
                    }, home));
                }
            }

            @Override
            public void onFailure(Call<List<Bookmark>> call, Throwable t) {
                callback.onFailure(String.valueOf(t.getMessage()));
            }
        });
    }
}
