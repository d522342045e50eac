/*
 * Builds Retrofit clients for two backends through a single cache slot. Each public getter works
 * out a base URL and then calls build. build returns the kept client only when the base URL, token
 * and device id all match the last call. Because there is only one slot, switching between the SSO
 * and analytics clients rebuilds the client on every switch. The slot is read and written only
 * under the class lock.
 */
package com.belretra.android.ssoClient;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belretra.android.appmodels.model.menu.MenuRoot;
import com.belretra.android.appmodels.model.menu.Splashscreen;
import com.belretra.android.utility.Constants;
import com.belretra.android.utility.SharedPrefManager;
import com.belretra.android.webapi.ApiBase;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the SSO (sign-in) API and the user-analytics ("follow") API used through
 * {@link SsoApiInterface}. The base URLs come from the saved menu config ({@code Splashscreen.ssoBaseUrl}
 * and {@code uaAPIUrl}), or from the preference keys {@link Constants#SSO_BASE_URL} and
 * {@link Constants#UA_API_URL} when those were stored. Clients for a logged-in user send the bearer
 * token in an Authorization header. The last client is kept until the token or base URL changes,
 * or until {@link #resetClient()} (called on logout).
 */
public class SsoRetrofitClient {

    /**
     * Log tag for menu config parse failures.
     */
    private static final String TAG = "SsoRetrofitClient";

    /** Used only when no base URL has been saved yet (before the menu config has loaded). */
    private static final String DEFAULT_SSO_BASE_URL = "https://accounts.media-group.example/api/v2/sso/";
    private static final String DEFAULT_UA_BASE_URL = "https://ua.news.example/api/";

    /**
     * The one cached client and the key it was built for. Both are written only inside
     * synchronized methods.
     */
    private static Retrofit retrofit;
    /**
     * The base URL, bearer and device id joined with "|"; for a guest SSO call it ends in
     * "|null|null".
     */
    private static String retrofitKey;

    private SsoRetrofitClient() {
    }

    /** SSO client for a guest. */
    public static Retrofit getClient(Context context) {
        // A null bearer means no Authorization header is sent.
        return getClient(context, null);
    }

    /** SSO client that sends {@code bearer} when it is not empty. */
    public static Retrofit getClient(Context context, String bearer) {
        // The device id is null, so SSO calls never carry a device-id header.
        return build(ssoBaseUrl(context), bearer, null);
    }

    /** User-analytics client for a guest, identified by the device id. */
    public static Retrofit getClientFollow(Context context, String deviceId) {
        return getClientFollow(context, deviceId, null);
    }

    /** User-analytics client identified by the device id, with the bearer token when logged in. */
    public static Retrofit getClientFollow(Context context, String deviceId, String bearer) {
        // This shares the cache slot with the SSO client, so calling the two in turn rebuilds each
        // time.
        return build(uaBaseUrl(context), bearer, deviceId);
    }

    /** Client for the related-stories click tracking ({@code capture/event/}) on the analytics API. */
    public static Retrofit getRetrofitClientForTelmeDex() {
        // Passing null skips the preference-file read, so only the saved menu config or the
        // default decides the URL. No token or device id is sent.
        return build(uaBaseUrl(null), null, null);
    }

    /** Drops the kept client, so that the next call builds one without the old token. */
    public static synchronized void resetClient() {
        // Both fields are cleared together, so the next build always misses the cache.
        retrofit = null;
        retrofitKey = null;
    }

    private static synchronized Retrofit build(String baseUrl, String bearer, String deviceId) {
        // Concatenation turns null into "null", so a null bearer and an empty one give different
        // keys and two builds, even though neither sends a header. Example: base "a/", bearer "t"
        // and a null device give "a/|t|null".
        String key = baseUrl + "|" + bearer + "|" + deviceId;
        if (retrofit != null && key.equals(retrofitKey)) {
            return retrofit;
        }
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        // The lambda captures this call's bearer and deviceId, so each built client keeps sending
        // the values it was built with.
        http.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder()
                    .header("User-Agent", Constants.userAgentValue);
            if (!TextUtils.isEmpty(bearer)) {
                // The token is taken with or without the prefix: "abc" is sent as "Bearer abc",
                // and "Bearer abc" is sent unchanged. The check is case-sensitive, so "bearer abc"
                // gets a second prefix.
                request.header("Authorization", bearer.startsWith("Bearer ") ? bearer : "Bearer " + bearer);
            }
            if (!TextUtils.isEmpty(deviceId)) {
                request.header("device-id", deviceId);
            }
            return chain.proceed(request.build());
        });
        // Retrofit's baseUrl throws when the URL does not end in a slash, which is why both URL
        // helpers pass their result through withSlash. A malformed saved URL also throws here.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(http.build())
                .build();
        // Set last, and retrofit is assigned only after the builder returns, so a throwing build
        // changes neither field.
        retrofitKey = key;
        return retrofit;
    }

    private static String ssoBaseUrl(Context context) {
        // The preference comes first, then the saved menu config, then the default.
        String url = readPref(Constants.SSO_BASE_URL);
        if (TextUtils.isEmpty(url)) {
            Splashscreen config = savedConfig();
            url = config != null ? config.getSsoBaseUrl() : null;
        }
        // The default goes through ApiBase.url before the slash check.
        return withSlash(TextUtils.isEmpty(url) ? ApiBase.url(DEFAULT_SSO_BASE_URL) : url);
    }

    private static String uaBaseUrl(Context context) {
        String url = null;
        // Unlike the SSO URL, this reads a named preference file directly, so a null context skips
        // it.
        if (context != null) {
            // A missing key gives "", which falls through to the config just as null would.
            url = context.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE)
                    .getString(Constants.UA_API_URL, "");
        }
        if (TextUtils.isEmpty(url)) {
            Splashscreen config = savedConfig();
            url = config != null ? config.getUaAPIUrl() : null;
        }
        return withSlash(TextUtils.isEmpty(url) ? ApiBase.url(DEFAULT_UA_BASE_URL) : url);
    }

    private static String readPref(String key) {
        try {
            // Any runtime failure of the read gives "", so callers fall back to their next source.
            return SharedPrefManager.read(key, "");
        } catch (RuntimeException e) {
            // SharedPrefManager is not initialised yet.
            return "";
        }
    }

    /** The menu config saved by the start screen under "menuJson", or null. */
    private static Splashscreen savedConfig() {
        // The config is parsed again on every call; nothing here caches it.
        String json = readPref("menuJson");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed JSON makes Gson throw JsonSyntaxException, a RuntimeException that is
            // caught below.
            MenuRoot menu = new Gson().fromJson(json, MenuRoot.class);
            // A menu without an app config also gives null.
            return menu != null ? menu.getAppConfig() : null;
        } catch (RuntimeException e) {
            Log.e(TAG, "menuJson: " + e.getMessage());
            return null;
        }
    }

    private static String withSlash(String url) {
        // "x" becomes "x/", and "x/" is left unchanged.
        return url.endsWith("/") ? url : url + "/";
    }
}
