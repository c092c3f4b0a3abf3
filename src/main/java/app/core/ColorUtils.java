package app.core;

/** Color and node helpers. */
public final class ColorUtils {
    /** Pads by the navigation bars' insets. */
    public static Modifier padNavigationBars(Modifier modifier) {
        return modifier.then(new InsetsPadding(android.view.WindowInsets.Type.navigationBars()));
    }

    /** Kotlin's trimIndent: drops a blank first and last line and the indent that all other non-blank lines share. */
    public static String trimIndent(String text) {
        java.util.List<String> lines = new java.util.ArrayList<>(java.util.Arrays.asList(text.split("\n", -1)));
        if (!lines.isEmpty() && lines.get(lines.size() - 1).isBlank()) lines.remove(lines.size() - 1);
        if (!lines.isEmpty() && lines.get(0).isBlank()) lines.remove(0);
        int indent = Integer.MAX_VALUE;
        for (String line : lines) if (!line.isBlank()) indent = Math.min(indent, line.length() - line.stripLeading().length());
        for (int i = 0; i < lines.size(); i++) lines.set(i, lines.get(i).isBlank() ? "" : lines.get(i).substring(indent));
        return String.join("\n", lines);
    }

    /** Sets value on the current node through setter when inserting or when it changed. */
    public static void set(Object value, Composer composer, Function2 setter) {
        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** The colour value of an ARGB int (sRGB: the ARGB bits in the high 32 bits). */
    public static long b(int argb) {
        return (long) argb << 32;
    }

    /** The ARGB int of a colour value. */
    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }

    public static int toColorInt(long color) {
        return toArgb(color);
    }

    // Names the callers also use for the same calls.
    public static void applySetter(Object value, Composer composer, Function2 setter) {
        set(value, composer, setter);
    }

    public static void setNode(Object value, Composer composer, Function2 setter) {
        set(value, composer, setter);
    }

    public static void update(Object value, Composer composer, Function2 setter) {
        set(value, composer, setter);
    }

    public static void updateNode(Object value, Composer composer, Function2 setter) {
        set(value, composer, setter);
    }

    /** A text range (start in the high 32 bits, end in the low 32), under the names its callers use. */
    public static long packPair(int start, int end) {
        return BaseLayerView.packSize(start, end);
    }

    public static long packRange(int start, int end) {
        return packPair(start, end);
    }

    /** A size in float pixels as packed floats. */
    public static long packSize(float width, float height) {
        return BaseLayerView.packFloats(width, height);
    }

    /** ThemeKt's names: c, the colour of an ARGB value; X, the ARGB int of a colour. */
    public static long c(long argb) {
        return b((int) argb);
    }

    public static int X(long color) {
        return toArgb(color);
    }

    /** Pads the modifier's content by the system bars' insets. */
    public static Modifier systemBarsPadding(Modifier modifier) {
        return modifier.then(new InsetsPadding(WindowInsetsHolder.INSTANCE.systemBars));
    }

    /** The Dialog composable: content in its own window while this call stays composed; back asks onDismiss. */
    public static void showDialog(Action2 onDismiss, DialogOptions options, Function2 content, Composer composer, int changed) {
        DialogHolder.show(onDismiss, false, content, composer);
    }
}
