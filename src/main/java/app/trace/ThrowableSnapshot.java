/*
 * Records a throwable and its cause chain as a linked list of snapshots. Each snapshot holds the
 * message, the class name, a stack trace passed through the given transformer, and the snapshot of
 * its cause.
 */
package app.trace;

import java.util.Stack;

public class ThrowableSnapshot {

    public final String message;
    public final String className;
    public final StackTraceElement[] stackTrace;
    public final ThrowableSnapshot cause;

    public ThrowableSnapshot(String message, String className, StackTraceElement[] stackTrace, ThrowableSnapshot cause) {
        this.message = message;
        this.className = className;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }

    public static ThrowableSnapshot fromThrowable(Throwable t, StackTraceTransformer transformer) {

        // Pushes the chain from the outer throwable down to the root cause, so it can be built
        // without recursion, each snapshot created after its cause. A null throwable yields null.
        Stack<Throwable> chainStack = new Stack<>();
        while (t != null) {
            chainStack.push(t);
            t = t.getCause();
        }

        ThrowableSnapshot snapshot = null;
        while (!chainStack.isEmpty()) {
            t = chainStack.pop();
            // For A caused by B, B is popped first and becomes a snapshot with no cause; A's
            // snapshot then wraps it, and A's snapshot is the one returned.
            snapshot = new ThrowableSnapshot(
                    t.getLocalizedMessage(),
                    t.getClass().getName(),
                    transformer.transform(t.getStackTrace()),
                    snapshot);
        }
        return snapshot;
    }
}
