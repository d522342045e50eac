/*
 * When run, reports to the sink's callbacks a connection failure built with status code 4, reached
 * through the sink's static accessor.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

public final class FailedConnectionTask implements Runnable {
    public final ConnectionFailureSink target;

    public FailedConnectionTask(ConnectionFailureSink sink) {
        this.target = sink;
    }

    @Override
    public final void run() {
        ConnectionFailureSink.getCallbacks(this.target).onConnectionFailed(new ConnectionResult(4));
    }
}
