package app.core;

/**
 * Light and dark slots for two content sets. Each slot has its own fixed key, and those keys must
 * stay distinct.
 */
public abstract class ColorSchemeDefaults {
    public static final ContentSlot defaultLight = new ContentSlot(
            1715135511,
            DefaultSlotContent.light,
            false);
    public static final ContentSlot defaultDark = new ContentSlot(
            -54336103,
            DefaultSlotContent.dark,
            false);
    public static final ContentSlot alternateLight = new ContentSlot(
            -167791138,
            AlternateSlotContent.light,
            false);
    public static final ContentSlot alternateDark = new ContentSlot(
            -2092294568,
            AlternateSlotContent.dark,
            false);
}
