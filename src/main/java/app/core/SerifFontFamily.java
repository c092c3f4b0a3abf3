package app.core;

/** The generic serif font family. */
public final class SerifFontFamily extends Holder2 {
    @Override
    public String toString() {
        return "FontFamily.Serif";
    }
}
