/*
 * Builds sessions from one stored policy and config.
 */
package app.core;

public final class SessionFactory {
    public final Job2 sessionConfig;
    public final SessionPolicy policy;

    public SessionFactory(Job2 sessionConfig, SessionPolicy policy) {
        this.sessionConfig = sessionConfig;
        this.policy = policy;
    }

    public final Session createSession() {
        // Each call gets a fresh SessionState, so sessions never share one, and the flag passed is
        // always false.
        SessionState state = new SessionState();
        return new Session(this.policy, false, this.sessionConfig, state);
    }

}
