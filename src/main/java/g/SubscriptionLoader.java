/*
 * load() blocks its caller while a worker thread does the HTTP call. The list is shared between
 * the worker and the caller and guarded by locking on it; the caller returns a copy. If the 15 s
 * wait runs out, the worker keeps going, but the copy has already been taken, so its late titles
 * are not returned.
 */
package g;

import android.content.Context;
import android.wl.paidlib.constant.Constant;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import model.Publication2;
import model.SessionManager;
import network.JsonRequester;

/**
 * The titles the signed-in user subscribes to: GET {@code user/shelf/titles/session_key/<s>}
 * answering {"status": true, "data": {"titles": [...]}}. Synchronous: the request runs on a worker
 * thread (never on the caller's, which may be the main thread) and the caller waits at most 15 s.
 * Without a session, or on any failure, the list is empty.
 */
public class SubscriptionLoader {
    private SubscriptionLoader() {
    }

    public static ArrayList<Publication2> load(final Context context) {
        final ArrayList<Publication2> result = new ArrayList<Publication2>();
        // With no session, the empty list is returned without any network call.
        final String session = SessionManager.getSession(context);
        if (session == null) {
            return result;
        }
        // The token is read on the caller's thread before the worker starts. A null token means
        // the user-auth-token header is left out.
        final String token = SessionManager.getToken(context);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(JsonRequester.url(Constant.SHELF_ALL_TITLES_URL + "session_key/" + session));
                    conn = (HttpURLConnection) url.openConnection();
                    // The 10 s connect plus 10 s read limits can add up to more than the caller's
                    // 15 s wait.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestProperty("session-key", session);
                    if (token != null) {
                        conn.setRequestProperty("user-auth-token", token);
                    }
                    // Any status other than 200 leaves the list empty.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    // read() returns -1 at end of stream. It cannot return 0 for a non-empty
                    // buffer, so "> 0" ends the loop exactly at the end.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    JSONObject response = new JSONObject(out.toString("UTF-8"));
                    JSONObject data = response.optBoolean("status", false) ? response.optJSONObject("data") : null;
                    if (data != null) {
                        // The lock is needed because the caller may be copying the list at the
                        // same moment after a timeout.
                        synchronized (result) {
                            result.addAll(Publication2.listFromJson(data.optJSONArray("titles")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "subscription-loader");
        worker.start();
        try {
            // Waits at most 15000 ms. For example, a worker that spends 10 s connecting and then
            // 10 s reading is still running at 15 s, so the caller returns empty.
            worker.join(15000);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so the caller's own code can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
        synchronized (result) {
            // A copy is returned, so later writes by a still-running worker never change the list
            // the caller holds.
            return new ArrayList<Publication2>(result);
        }
    }
}
