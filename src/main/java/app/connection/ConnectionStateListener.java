/*
 * Adds to client connection callbacks a per-API result report carrying an optional flag.
 */
package app.connection;

import api.ApiClient;
import api.ApiDescriptor;
import com.google.android.gms.common.ConnectionResult;

public interface ConnectionStateListener extends ApiClient.ConnectionCallbacks {
    void onApiResult(ConnectionResult result, ApiDescriptor api, boolean optional);
}
