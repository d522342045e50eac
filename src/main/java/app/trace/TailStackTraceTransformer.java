/*
 * Keeps the first and last frames of a trace longer than maxSize and drops the middle; shorter
 * traces are returned unchanged.
 */
package app.trace;

public class TailStackTraceTransformer implements StackTraceTransformer {

    public final int maxSize;

    public TailStackTraceTransformer(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public StackTraceElement[] transform(StackTraceElement[] original) {
        if (original.length <= maxSize) return original;

        int last = maxSize / 2; // include both head and tail
        // For an odd size the head gets the extra frame. With maxSize 7 and 20 frames, frames 0–3
        // and 17–19 are kept.
        int first = maxSize - last;

        StackTraceElement[] newSt = new StackTraceElement[maxSize];
        System.arraycopy(original, 0, newSt, 0, first);
        System.arraycopy(original, original.length - last, newSt, first, last);
        return newSt;
    }
}
