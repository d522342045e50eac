/*
 * Three client connection callbacks: account resolution with a set of scopes, failure with a
 * result, and suspension with a cause.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public interface ClientCallbacks {
    void onAccountResolved(com.google.android.gms.common.internal.b_2 proxy, Set scopes);
    void onConnectionFailed(ConnectionResult result);
    void onConnectionSuspended(int cause);
}
