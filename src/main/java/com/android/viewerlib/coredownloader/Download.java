/*
 * Performs blocking GET and form POST requests and returns the response body as UTF-8 text. Both
 * go through open, which maps the URL with Helper.mapToServer, sets the timeouts and the default
 * User-Agent. They then go through read, which turns any status of 400 or more into null. Every
 * exception is logged and also becomes null, so callers only ever see text or null.
 */
package com.android.viewerlib.coredownloader;

import com.android.viewerlib.helper.Helper;
import com.android.viewerlib.utility.RWViewerLog;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Blocking HTTP calls that return the response body as text (null on failure). */
public class Download {
    private static final String TAG = "com.android.viewerlib.coredownloader.Download";
    /**
     * In milliseconds, applied both to connecting and to each read.
     */
    private static final int TIMEOUT_MS = 20000;

    public static String getHttpResponse(String url) {
        try {
            HttpURLConnection c = open(url);
            c.setRequestMethod("GET");
            return read(c);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "getHttpResponse " + url + " " + e);
            return null;
        }
    }

    /** POST of the pairs as an url-encoded form. */
    public static String postHttpResponse(String url, List<NameValuePair> params) {
        try {
            HttpURLConnection c = open(url);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (NameValuePair p : params) {
                    // A separator goes only between pairs, so the pairs a=1 and b=2 give a=1&b=2.
                    if (body.length() > 0) body.append('&');
                    // Names and values are percent-encoded as UTF-8, and a null value is sent as
                    // an empty field rather than the word null.
                    body.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
                }
            }
            // The body has to be written, and the stream closed, before read asks for the response
            // code.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return read(c);
        } catch (Exception e) {
            RWViewerLog.d(TAG, "postHttpResponse " + url + " " + e);
            return null;
        }
    }

    static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Helper.mapToServer(url)).openConnection();
        c.setConnectTimeout(TIMEOUT_MS);
        c.setReadTimeout(TIMEOUT_MS);
        c.setRequestProperty("User-Agent", Helper.getDefaultUserAgent());
        return c;
    }

    /**
     * Copies the stream until it reports no more bytes and returns everything read. The caller
     * closes the stream.
     */
    static byte[] readBytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String read(HttpURLConnection c) throws Exception {
        int code = c.getResponseCode();
        // An error status has its body on the error stream, which may be null. That body is still
        // read to the end before closing, but it is discarded and null is returned.
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        if (in == null) return null;
        try {
            String body = new String(readBytes(in), StandardCharsets.UTF_8);
            return code >= 400 ? null : body;
        } finally {
            in.close();
            c.disconnect();
        }
    }
}
