package app.core;

/** Receives the events that a TargetHolder dispatches to it. */
public interface TargetOwner extends Function1 {
}
