package app.network;

import android.content.Context;

import retrofit2.Retrofit;

/** The same Retrofit providers as {@link network.ApiClient}, under the name these callers import. */
public final class ApiClient {
    private ApiClient() {
    }

    /** Content feed client. */
    public static Retrofit getClient() {
        return network.ApiClient.getClient();
    }

    public static Retrofit getRetrofit() {
        return network.ApiClient.getClient();
    }

    /** SSO client carrying the user's bearer token. */
    public static Retrofit getClient(Context context, String bearer) {
        return network.ApiClient.getClient(context, bearer);
    }

    public static Retrofit buildRetrofit(Context context, String bearer) {
        return network.ApiClient.getClient(context, bearer);
    }

    public static void resetClient() {
        network.ApiClient.reset();
    }
}
