package client;

import retrofit2.Retrofit;

/** The content feed client of {@link network.ApiClient}, under the name these callers import. */
public final class RetrofitClient {
    private RetrofitClient() {
    }

    public static Retrofit getClient() {
        return network.ApiClient.getClient();
    }
}
