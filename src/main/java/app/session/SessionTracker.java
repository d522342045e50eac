/*
 * Keeps a lazily made singleton whose startSession writes the session preferences only on its
 * first call, then returns the same details to every later caller.
 */
package app.session;

import android.content.Context;

import com.belretra.android.utility.SharedPrefManager;

import java.util.UUID;

/**
 * Starts one app session per process: a new session id (stored as pref "uniqSessionId", which the
 * user-tracking calls send), the id of the first session ever and a running session count.
 */
public class SessionTracker {

    private static SessionTracker instance;
    private SessionDetails current;

    public static synchronized SessionTracker getInstance() {
        if (instance == null) {
            instance = new SessionTracker();
        }
        return instance;
    }

    /** Begins the session on the first call; later calls in the same process keep it. */
    public synchronized SessionDetails startSession(Context context) {
        if (current == null) {
            // A random UUID with its dashes removed, which leaves 32 hex characters.
            String sessionId = UUID.randomUUID().toString().replace("-", "");
            String firstSessionId = SharedPrefManager.read("firstSessionId", "");
            if (firstSessionId.isEmpty()) {
                firstSessionId = sessionId;
                SharedPrefManager.write("firstSessionId", firstSessionId);
            }
            // The session gets the count from before the increment: with 4 stored, it gets index 4
            // and 5 is saved, so the very first session has index 0.
            int index = SharedPrefManager.readInt("sessionIndex", 0);
            SharedPrefManager.writeInt("sessionIndex", index + 1);
            SharedPrefManager.write("uniqSessionId", sessionId);
            // The start time is milliseconds multiplied by 1000, that is, microseconds.
            current = new SessionDetails(sessionId, firstSessionId, index, System.currentTimeMillis() * 1000L);
        }
        return current;
    }
}
