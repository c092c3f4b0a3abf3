package app.core;

/**
 * Declares a five-argument transform returning Object on ContinuationState2.
 */
public interface Transformer extends ContinuationState2 {
    Object transform(Integer left, Object right, Object page, Object total, Number source);
}
