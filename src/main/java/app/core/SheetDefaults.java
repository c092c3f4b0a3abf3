package app.core;

/** Defaults of the modal sheet. */
public final class SheetDefaults {
    /** The spring the sheet moves with. */
    public static final SpringConfig ANIMATION_SPEC = new SpringConfig(1f, 400f);
}
