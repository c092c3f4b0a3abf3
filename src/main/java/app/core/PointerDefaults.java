package app.core;

/** Holder of the pointer defaults. */
public final class PointerDefaults {
    public static final PointerConfig config = new PointerConfig();
}
