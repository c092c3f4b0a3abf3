package app.core;

/** An action kept across a suspension of SuspendContinuation. */
public interface CompletionAction {
}
