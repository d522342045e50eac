package app.tracing;

/** Configuration handed to a {@link Tracer}. */
public interface TraceConfig {
}
