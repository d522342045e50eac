/*
 * A lazily created singleton wrapping one ReaderSession. init() is synchronized and runs only
 * once, so a later call with another context keeps the first session. get() throws until init()
 * has run.
 */
package d;

import android.content.Context;

/**
 * Holds the one push-registration session of the process.
 */
public class ReaderManager {
    private static ReaderManager sInstance;
    private final ReaderSession session;

    private ReaderManager(Context context) {
        session = new ReaderSession(context);
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            // The application context is passed on, so the session never holds an Activity.
            sInstance = new ReaderManager(context.getApplicationContext());
        }
    }

    /** The manager; init() must have run. */
    public static ReaderManager get() {
        if (sInstance == null) {
            throw new IllegalStateException("ReaderManager.init() was not called");
        }
        return sInstance;
    }

    public ReaderSession getSession() {
        return session;
    }
}
