/*
 * Marker interface that adds no members to ContinuationState2.
 */
package app.core;

public interface BaseToken extends ContinuationState2 {
}
