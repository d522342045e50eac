/*
 * Handler bound to the given looper that also records the process's main looper, whichever looper
 * it runs on.
 */
package app.tracing;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    public final Looper mainLooper;

    public MainThreadHandler(Looper looper) {
        super(looper);
        this.mainLooper = Looper.getMainLooper();
    }

    public MainThreadHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        this.mainLooper = Looper.getMainLooper();
    }
}
