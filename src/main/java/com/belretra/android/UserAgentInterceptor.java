/*
 * An OkHttp interceptor that sets the app's User-Agent on each outgoing request and then passes
 * the request on down the chain.
 */
package com.belretra.android;

import com.belretra.android.utility.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the app's own User-Agent ({@link Constants#userAgentValue}) with every request. */
public class UserAgentInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already set instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("User-Agent", Constants.userAgentValue)
                .build();
        return chain.proceed(request);
    }
}
