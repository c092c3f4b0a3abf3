package app.core;

/** The metadata of an emoji span: its cache flags. */
public final class MatchState {
    public int flags;
}
