package app.core;

/** The pager's defaults: no spacing between pages. */
public final class PagerDimensions {
    public static final float defaultSpacing = 0f;
}
