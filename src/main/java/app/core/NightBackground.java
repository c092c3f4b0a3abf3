package app.core;

/** The dark theme's background: gray or pure OLED black. Stored by name in appearance/night_background. */
public enum NightBackground {
    GRAY,
    OLED;

    public static final EnumEntries all = new EnumEntries(values());
}
