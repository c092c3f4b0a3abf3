/*
 * Holder2 subtype whose only own behaviour is the fixed string FontFamily.SansSerif from toString.
 */
package app.core;

public final class SansSerifFontFamily extends Holder2 {
    @Override
    public final String toString() {
        return "FontFamily.SansSerif";
    }
}
