package le;

import android.content.Context;

import retrofit2.Retrofit;

/** The SSO client of {@link network.ApiClient}, under the name these callers import. */
public final class ApiClient {
    private ApiClient() {
    }

    public static Retrofit getClient(Context context) {
        return network.ApiClient.getClient(context);
    }

    public static Retrofit getRetrofit(Context context) {
        return network.ApiClient.getClient(context);
    }
}
