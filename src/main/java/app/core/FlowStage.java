package app.core;

/** Owns a suspend function of one value, re-entered by FlowContinuation. */
public interface FlowStage {
    Object run(Object value, FlowContinuation continuation);
}
