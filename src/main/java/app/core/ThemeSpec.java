package app.core;

/** A theme spec that a ThemeHolder wraps (no members are used). */
public interface ThemeSpec {
}
