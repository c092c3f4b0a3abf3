package app.core;

/** Color and node helpers. */
public final class ColorUtils {
    /** Sets value on the current node through setter when inserting or when it changed. */
    public static void set(Object value, Composer composer, Function2 setter) {
        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }
}
