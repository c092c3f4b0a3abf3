package app.core;

/** Holds the text layout settings in force. */
public final class LayoutPolicies {
    public static final LayoutPolicy current = new LayoutPolicy();
}
