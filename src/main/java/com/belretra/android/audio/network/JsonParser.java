/*
 * Fetches podcast data asynchronously and reports it through CallbackAudioJSON. Each call builds a
 * new OkHttp client with a 30-second connect timeout and a user-agent interceptor. It wraps that
 * client in a Retrofit instance rooted at baseUrl + "/10/" with Gson conversion, then enqueues
 * getAudioPodcast with an empty argument. The callback gets false with null on other status codes,
 * parse errors or network failures.
 */
package com.belretra.android.audio.network;

import com.belretra.android.UserAgentInterceptor;
import com.belretra.android.appmodels.audio.audiorootdata.AudioListData;
import com.belretra.android.appmodels.audio.audiorootdata.AudioRoot;
import com.belretra.android.appmodels.audio.audiorootdata.Item;
import com.belretra.android.webapi.ApiInterface;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonParser {
    public static void parsePodcast(final CallbackAudioJSON callbackAudioJSON, String PodcastUrl, String baseUrl,int offset) throws Exception {

        try {

            // A one-element array, so the anonymous callback, which can only capture effectively
            // final locals, can still store the response.
            final AudioRoot[] rooted = {null};
            OkHttpClient.Builder okHttp = new OkHttpClient.Builder();
            okHttp.connectTimeout(30, TimeUnit.SECONDS);
            OkHttpClient client = okHttp.addInterceptor(new UserAgentInterceptor()).build();
            // Retrofit rejects a base URL whose path does not end in "/", and appending "/10/"
            // meets that rule.
            Retrofit builder = new Retrofit.Builder()
                    .baseUrl(baseUrl + "/10/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create()).build();

            Call<AudioRoot> call = builder.create(ApiInterface.class).getAudioPodcast("");

            // enqueue returns at once; on Android, Retrofit delivers the callback on the main
            // thread.
            call.enqueue(new Callback<AudioRoot>() {
                @Override
                public void onResponse(Call<AudioRoot> call, Response<AudioRoot> response) {
                    try {
                        // Only exactly 200 counts as success; other 2xx codes such as 204 are
                        // reported as failure.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            rooted[0] = response.body();
                            // A 200 with a null body reaches neither branch, so the caller is
                            // never called back.
                            if (rooted[0] != null) {
                                // Only the items of the first list entry are delivered; an empty
                                // or null list throws and is reported as a failure.
                                callbackAudioJSON.onDataLoaded(true, rooted[0].getList().get(0).getItems());
                            }
                        } else {
                            callbackAudioJSON.onDataLoaded(false, null);
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        callbackAudioJSON.onDataLoaded(false, null);
                    }
                }

                @Override
                public void onFailure(Call<AudioRoot> call, Throwable t) {
                    callbackAudioJSON.onDataLoaded(false, null);
                }
            });

        } catch (Exception e) {

            // Only setup errors, such as an invalid base URL, are rethrown here; network and parse
            // errors arrive through the callback instead.
            throw e;
        }

    }

    public interface CallbackAudioJSON {
        void onDataLoaded(boolean status, List<Item> podcastData);
    }
}
