/*
 * Shared font families: a serif primary and a sans-serif secondary.
 */
package app.core;

public abstract class Holder2 {
    public static final SerifFontFamily primary = new SerifFontFamily();
    public static final SansSerifFontFamily secondary = new SansSerifFontFamily();
}
