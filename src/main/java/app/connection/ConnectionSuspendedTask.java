/*
 * Phase task that, when run, reports a suspension with cause 1 to the connected phase it was built
 * with.
 */
package app.connection;

public final class ConnectionSuspendedTask extends PhaseTask {
    public final ConnectedPhase manager;

    public ConnectionSuspendedTask(ConnectedPhase manager, ConnectionPhase phase) {
        super(phase);
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.onConnectionSuspended(1);
    }
}
