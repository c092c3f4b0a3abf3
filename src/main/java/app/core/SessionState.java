package app.core;

/** The state of one session, fresh for each. */
public final class SessionState {
}
