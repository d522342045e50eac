/*
 * Builds one shared Retrofit client for the news-feed API, with an OkHttp client that adds a
 * user-agent interceptor and a Gson converter that parses HomeRoot through DataParser. DataParser
 * removes a "request-datetime" value that cannot be read as a number, then parses the rest
 * normally.
 */
package com.belretra.android.webapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.belretra.android.UserAgentInterceptor;
import com.belretra.android.appmodels.model.HomeRoot;

import java.lang.reflect.Type;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {
  private static final String BASE_URL = "https://newsfeed-api.example";

  private static Retrofit retrofit;

  public static Retrofit getRetrofitInstance() {
    // The first call builds the instance; later calls return the same object.
    if (retrofit == null) {

      GsonBuilder builder = new GsonBuilder();
      builder.registerTypeAdapter(HomeRoot.class, new DataParser());

      // create an instance of OkHttpClient
      OkHttpClient client =
          new OkHttpClient.Builder().addInterceptor(new UserAgentInterceptor()).build();

      retrofit =
          new Retrofit.Builder()
              .baseUrl(ApiBase.url(BASE_URL))
              .addConverterFactory(GsonConverterFactory.create(builder.create()))
              .client(client)
              .build();
    }
    return retrofit;
  }

  public static class DataParser implements JsonDeserializer<HomeRoot> {
    @Override
    public HomeRoot deserialize(JsonElement json, Type type, JsonDeserializationContext context)
        throws JsonParseException {
      final String CONTENT = "request-datetime";
      HomeRoot Root = new HomeRoot();
      try {

        // drop the timestamp field when it is not a numeric value
        try {
          if (json.getAsJsonObject().has(CONTENT)) {
            // The value is read only so that a non-numeric string throws NumberFormatException and
            // triggers removal.
            long requestdatetime = json.getAsJsonObject().get(CONTENT).getAsLong();
          }
        } catch (NumberFormatException nfe) {
          json.getAsJsonObject().remove(CONTENT);
        }

        // A plain Gson without the registered adapter is used, so this parse does not re-enter
        // DataParser.
        Root = new Gson().fromJson(json, HomeRoot.class);
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
        // Malformed content yields a null HomeRoot instead of an exception.
        Root = null;
      }
      return Root;
    }
  }
}
