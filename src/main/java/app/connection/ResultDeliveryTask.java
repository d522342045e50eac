/*
 * Runnable that hands its stored result to the owner through the sink's static deliverResult, so
 * delivery can be queued and run later.
 */
package app.connection;

import com.google.android.gms.signin.internal.zak;

public final class ResultDeliveryTask implements Runnable {
    public final zak result;
    public final ConnectionFailureSink owner;

    public ResultDeliveryTask(ConnectionFailureSink owner, zak result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        ConnectionFailureSink.deliverResult(this.owner, this.result);
    }
}
