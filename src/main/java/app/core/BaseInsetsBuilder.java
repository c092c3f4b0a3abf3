package app.core;

/** Builds an InsetsSnapshot side by side; insets holds per-type insets (none are set here, so it stays null). */
public abstract class BaseInsetsBuilder {
    public Insets2[] insets;

    public BaseInsetsBuilder() {
    }

    public BaseInsetsBuilder(InsetsSnapshot snapshot) {
    }

    /** Applies the per-type insets to the builder before build; there are none to apply. */
    public void finishBuild() {
    }

    public abstract InsetsSnapshot build();

    public abstract void setSystemWindowInsets(Insets2 insets);

    public abstract void setStableInsets(Insets2 insets);

    public abstract void setSystemGestureInsets(Insets2 insets);

    public abstract void setTappableElementInsets(Insets2 insets);
}
