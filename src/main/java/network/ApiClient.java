/*
 * Static pass-through that picks the Retrofit client for each kind of call. The choices are the
 * content feed instance, or an SSO client with no login, with a bearer token, or with a device id
 * for user-id calls. It keeps no state of its own. Per the reset comment, the SSO client is
 * cached, so reset must follow a login or logout for later calls to carry the new token.
 */
package network;

import android.content.Context;

import com.belretra.android.kotlin.article_detail_page.view.ApiService;
import com.belretra.android.ssoClient.SsoRetrofitClient;
import com.belretra.android.webapi.RetrofitClientInstance;

import retrofit2.Retrofit;

/**
 * Retrofit providers under the name these callers import: {@link #getClient()} is the content
 * feed ({@link RetrofitClientInstance}); the Context forms are the SSO clients
 * ({@link SsoRetrofitClient}).
 */
public final class ApiClient {
    private ApiClient() {
    }

    /** Content feed client. */
    public static Retrofit getClient() {
        return RetrofitClientInstance.getRetrofitInstance();
    }

    /** SSO client without a login. */
    public static Retrofit getClient(Context context) {
        return SsoRetrofitClient.getClient(context);
    }

    /** SSO client carrying the user's bearer token. */
    public static Retrofit getClient(Context context, String bearer) {
        return SsoRetrofitClient.getClient(context, bearer);
    }

    /**
     * Same call as getClient(context, bearer); both forward to the bearer form of the SSO client.
     */
    public static Retrofit getAuthClient(Context context, String bearer) {
        return SsoRetrofitClient.getClient(context, bearer);
    }

    /** User-id client for an anonymous device. */
    public static Retrofit getClientFollow(Context context, String deviceId) {
        return SsoRetrofitClient.getClientFollow(context, deviceId);
    }

    /** User-id client for a logged-in device. */
    public static Retrofit getClientFollow(Context context, String deviceId, String bearer) {
        return SsoRetrofitClient.getClientFollow(context, deviceId, bearer);
    }

    /** User-id client for a logged-in device; {@code refsId} is the stored refs_id of the user. */
    public static Retrofit getClientFollow(Context context, String refsId, String deviceId, String bearer) {
        return SsoRetrofitClient.getClientFollow(context, deviceId, bearer);
    }

    /** Article/newsletter service. */
    public static ApiService getApiService() {
        // Goes to a different ApiClient class with the same simple name, which is why it is
        // written with its full package.
        return app.article.list.ApiClient.INSTANCE.getApiService();
    }

    /** Drops the cached SSO client (after login/logout the token changes). */
    public static void reset() {
        // Any SSO client obtained before this call keeps whatever token it was built with.
        SsoRetrofitClient.resetClient();
    }
}
