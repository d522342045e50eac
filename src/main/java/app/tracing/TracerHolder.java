/*
 * Global volatile tracer slot, starting as a no-op tracer, read through getTracer.
 */
package app.tracing;

public final class TracerHolder {
    public static final Tracer defaultTracer = new NoOpTracer(null);
    public static volatile Tracer tracer = defaultTracer;

    public static Tracer getTracer() {
        return tracer;
    }
}
