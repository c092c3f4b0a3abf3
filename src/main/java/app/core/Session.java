/*
 * Holds a session's policy, flag, configuration and state; all four fields are set once, in the
 * constructor.
 */
package app.core;

/** A session: its policy, flag, configuration and state. */
public final class Session {
    public final SessionPolicy policy;
    public final boolean flag;
    public final Job2 config;
    public final SessionState state;

    public Session(SessionPolicy policy, boolean flag, Job2 config, SessionState state) {
        this.policy = policy;
        this.flag = flag;
        this.config = config;
        this.state = state;
    }
}
