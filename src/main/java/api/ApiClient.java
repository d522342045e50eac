package api;

import android.content.Context;

import com.belretra.android.kotlin.article_detail_page.view.ApiService;

import retrofit2.Retrofit;

/** The same Retrofit providers as {@link network.ApiClient}, under the name these callers import. */
public final class ApiClient {
    private ApiClient() {
    }

    /** Content feed client. */
    public static Retrofit getClient() {
        return network.ApiClient.getClient();
    }

    /** SSO client without a login. */
    public static Retrofit getClient(Context context) {
        return network.ApiClient.getClient(context);
    }

    /** SSO client carrying the user's bearer token. */
    public static Retrofit getClient(Context context, String bearer) {
        return network.ApiClient.getClient(context, bearer);
    }

    /** Article detail / live blog service. */
    public static ApiService getApiService() {
        return network.ApiClient.getApiService();
    }

    public static void reset() {
        network.ApiClient.reset();
    }
}
