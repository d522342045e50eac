/*
 * Pairs a connection listener with a completion source; both fields are public and set directly,
 * since no constructor takes them.
 */
package app.connection;

import tasks.CompletionSource;

public final class ConnectionPair {
    public ConnectionListener primary;
    public CompletionSource secondary;

    public final ConnectionListener getPrimary() {
        return this.primary;
    }

    public final CompletionSource getSecondary() {
        return this.secondary;
    }
}
