package app.core;

/** The text layout settings in force (see LayoutPolicies.current). */
public final class LayoutPolicy {
}
