/*
 * Runs the owner's dispatch while holding the owner's lock, releasing it in finally so an
 * exception from dispatch cannot leave it held.
 */
package app.connection;

public final class LockedDispatchTask implements Runnable {
    public final LockedClient owner;

    public LockedDispatchTask(LockedClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LockedClient.getLock(this.owner).lock();
        try {
            LockedClient.dispatch(this.owner);
        } finally {
            LockedClient.getLock(this.owner).unlock();
        }
    }
}
