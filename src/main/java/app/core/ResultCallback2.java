/*
 * Single-method contract that takes an event, an action and a continuation base and returns an
 * untyped result.
 */
package app.core;

public interface ResultCallback2 {
    Object resolve(Event event, Action2 action, ContinuationBase continuationBase);
}
