/*
 * ThemeProvider that only stores the ThemeSpec it is given.
 */
package app.core;

public final class ThemeHolder implements ThemeProvider {
    public final ThemeSpec delegate;

    public ThemeHolder(final ThemeSpec delegate) {
        this.delegate = delegate;
    }
}
