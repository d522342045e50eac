/*
 * Shortens a stack trace to at most maxDepth frames. It tries each given transformer in order and
 * stops once a result fits; if none fits, it keeps the head and the tail.
 */
package app.trace;

public class ChainedStackTraceTransformer implements StackTraceTransformer {

    public final int maxDepth;
    public final StackTraceTransformer[] transformers;
    public final TailStackTraceTransformer tailTrimmer;

    public ChainedStackTraceTransformer(int maxDepth, StackTraceTransformer... transformers) {
        this.maxDepth = maxDepth;
        this.transformers = transformers;
        this.tailTrimmer = new TailStackTraceTransformer(maxDepth);
    }

    @Override
    public StackTraceElement[] transform(StackTraceElement[] original) {
        // Traces already within the limit are returned as the same array, with no transformer run.
        if (original.length <= maxDepth) return original;

        StackTraceElement[] result = original;
        // each transformer works on the original trace until one result is short enough
        for (StackTraceTransformer transformer : transformers) {
            if (result.length <= maxDepth) {
                break;
            }
            // Results do not compound; if none fits, only the last transformer's output reaches
            // the tail trimmer.
            result = transformer.transform(original);
        }
        if (result.length > maxDepth) {
            // For example, with maxDepth 10, a result still 25 frames long keeps its first 5 and
            // last 5 frames.
            result = tailTrimmer.transform(result);
        }
        return result;
    }
}
