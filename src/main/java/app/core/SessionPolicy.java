package app.core;

/** The policy that a SessionFactory gives each session it creates. */
public interface SessionPolicy {
}
