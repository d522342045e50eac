package app.connection;

import android.os.Bundle;

import api.ApiClient;
import api.ApiDescriptor;
import com.google.android.gms.common.ConnectionResult;
import common.Checks;

/**
 * Bridges one API client's callbacks to the manager, tagging failures with the API and whether it
 * is optional.
 */
public final class ConnectionCallbacksAdapter
        implements ApiClient.ConnectionCallbacks, ApiClient.FailureListener {

    public final ApiDescriptor api;
    public final boolean isOptional;
    public ConnectionStateListener callbacks;

    public ConnectionCallbacksAdapter(ApiDescriptor api, boolean isOptional) {
        this.api = api;
        this.isOptional = isOptional;
    }

    /**
     * Attaches the ConnectionHelper that manages this adapter and its client.
     * This must be called before connecting the client.
     *
     * @param helper The ConnectionHelper that is responsible for the client this adapter is
     *               attached to.
     */
    public final void setCallbacks(ConnectionStateListener helper) {
        this.callbacks = helper;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        ApiDescriptor api = this.api;
        boolean isOptional = this.isOptional;

        requireCallbacks().onApiResult(result, api, isOptional);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        requireCallbacks().onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        requireCallbacks().onConnectionSuspended(cause);
    }

    /**
     * Throws with the given message if setCallbacks has not been called yet.
     */
    public final ConnectionStateListener requireCallbacks() {
        Checks.checkNotNull(this.callbacks,
                "Callbacks must be attached to a ClientConnectionHelper instance "
                        + "before connecting the client.");
        return this.callbacks;
    }
}
