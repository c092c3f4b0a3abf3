package app.core;

/** Sizes of a toggle (dp). */
public final class ToggleDimens {
    /** The touch target, whose half is the ripple radius. */
    public static final float size = 40;
}
