/*
 * When run, passes null to the status notifier of the manager behind the given connected phase.
 */
package app.connection;

public final class ResultClearingTask extends PhaseTask {
    public final ConnectedPhase manager;

    public ResultClearingTask(ConnectedPhase manager, ConnectionPhase phase) {
        super(phase);
        this.manager = manager;
    }

    @Override
    public final void run() {
        ConnectedPhase.getManager(manager).statusNotifier.notifyStatus(null);
    }
}
