package app.core;

/** Marks a holder of a ThemeSpec. */
public interface ThemeProvider {
}
