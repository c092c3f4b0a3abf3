/*
 * Holds four shared ComposableFunction constants that pair the light and dark slot content of
 * DefaultSlotContent and AlternateSlotContent with fixed integer keys. Each constant is built once
 * when the class loads, and each passes false as the third argument.
 */
package app.core;

public abstract class ColorSchemeDefaults {
    public static final ComposableFunction defaultLight = new ComposableFunction(
            1715135511,
            DefaultSlotContent.light,
            false);
    public static final ComposableFunction defaultDark = new ComposableFunction(
            -54336103,
            DefaultSlotContent.dark,
            false);
    public static final ComposableFunction alternateLight = new ComposableFunction(
            -167791138,
            AlternateSlotContent.light,
            false);
    public static final ComposableFunction alternateDark = new ComposableFunction(
            -2092294568,
            AlternateSlotContent.dark,
            false);
}
