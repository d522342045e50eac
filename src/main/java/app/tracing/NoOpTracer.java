/*
 * Tracer with no behavior; its config argument is ignored.
 */
package app.tracing;

public final class NoOpTracer implements Tracer {

    public NoOpTracer(final TraceConfig traceConfig) {

    }
}
