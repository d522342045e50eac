/*
 * An ApiClient whose every overridden operation throws UnsupportedOperationException with one
 * fixed message, so any caller that tries to connect, query, dump or register listeners on it
 * fails at once.
 */
package app.connection;

import api.ApiClient;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class ConnectionlessClient extends ApiClient {

    /**
     * The same text for every instance, whatever argument was passed in.
     */
    public final String message;

    // Constructor
    public ConnectionlessClient(String message) {
        // The given message is ignored; a fixed one is always used.
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    /**
     * connect and disconnect throw as well, so lifecycle code must not treat this client like a
     * connected one.
     */
    @Override
    public final void connect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void disconnect() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter pw, String[] strings) {
        throw new UnsupportedOperationException(this.message);
    }

    /**
     * State queries throw rather than return false, so callers cannot probe this client's status.
     */
    @Override
    public final boolean isConnecting() {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean isConnected() {
        throw new UnsupportedOperationException(this.message);
    }

    /**
     * Registering a failure listener fails too; no listener can be attached.
     */
    @Override
    public final void registerFailureListener(ApiClient.FailureListener failedCallback) {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void unregisterFailureListener(ApiClient.FailureListener failedCallback) {
        throw new UnsupportedOperationException(this.message);
    }
}
