package app.tracing;

/** A tracer; {@link NoOpTracer} is the one that does nothing. */
public interface Tracer {
}
