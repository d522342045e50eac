/*
 * Forwards each foreground change to the monitor's handler as message code 1 carrying the boolean,
 * so the change is handled on that handler's looper.
 */
package app.connection;

public final class BooleanForwardingListener implements ForegroundObserver.ForegroundListener {
    public final ForegroundMonitor host;

    public BooleanForwardingListener(ForegroundMonitor host) {
        this.host = host;
    }

    @Override
    public final void onForegroundChanged(boolean foreground) {
        ForegroundMonitor host = this.host;
        ForegroundMonitor.getHandler(host).sendMessage(ForegroundMonitor.getHandler(host).obtainMessage(1, foreground));
    }
}
