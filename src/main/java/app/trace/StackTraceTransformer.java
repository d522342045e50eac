/*
 * Declares one method that maps a stack trace array to a new array.
 */
package app.trace;

/** Turns a stack trace into another (shorter) one; the transformers in this package implement it. */
public interface StackTraceTransformer {
    StackTraceElement[] transform(StackTraceElement[] stackTrace);
}
