package app.core;

/** Makes states, and provides composition locals to content. */
public class StateFactory {
    /** Sets the text paint's alpha (0..1) unless it is NaN. */
    public static void setAlpha(android.graphics.Paint paint, float alpha) {
        if (!Float.isNaN(alpha)) paint.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f));
    }

    public static MutableState mutableStateOf(Object value, Policy policy) {
        return new MutableState(value, policy);
    }

    public static FloatState mutableFloatState(float value) {
        return new FloatState(value);
    }

    public static AnimatedValue mutableFloatStateOf(float value) {
        return new AnimatedValue(value);
    }

    /** A state whose value is computed anew on each read. */
    public static StateValue derivedStateOf(Action2 calculation) {
        return calculation::invoke;
    }

    /** A remembered state that takes the given value on every pass. */
    public static MutableState updatedState(Object value, Composer composer) {
        Object state = composer.rememberedValue();
        if (state == ComposerEmpty.EMPTY) {
            state = mutableStateOf(value, Alignments.structuralPolicy);
            composer.updateRememberedValue(state);
        }
        ((MutableState) state).setValue(value);
        return (MutableState) state;
    }
    public static MutableState rememberUpdated(Object value, Composer composer) { return updatedState(value, composer); }

    /** rememberUpdatedState of a colour. */
    public static MutableState rememberColor(ColorValue color, Composer composer) {
        return updatedState(color, composer);
    }

    /** Composes content with the provided value of a composition local. */
    public static void b(CF provided, Function2 content, Composer composer, int changed) {
        composer.startProviders(provided);
        content.invoke(composer, (changed >> 3) & 14);
        composer.endProviders();
    }
    public static void provideLocal(CF provided, Function2 content, Composer composer, int changed) { b(provided, content, composer, changed); }

    // Names the callers also use for the same calls.
    public static MutableState create(Object value, Policy policy) {
        return mutableStateOf(value, policy);
    }

    public static MutableState createState(Object value, Policy policy) {
        return mutableStateOf(value, policy);
    }

    /** The name DocumentViewModel reaches Kotlin's Char.isWhitespace by. */
    public static boolean isWhitespace(char ch) {
        return StringUtils.isWhitespace(ch);
    }

    /** What ends a word for the slide text selection: any character that is not a letter or digit. */
    public static boolean isSeparator(char ch) {
        return !Character.isLetterOrDigit(ch);
    }

    public static StateValue derivedState(Action2 calculation) {
        return derivedStateOf(calculation);
    }

    public static MutableState mutableState(Object value, Policy policy) {
        return mutableStateOf(value, policy);
    }

    /** How far an ellipsized line runs past the layout's left edge (0 when it does not). */
    public static float leadingWidth(android.text.Layout layout, int line, android.graphics.Paint paint) {
        return Math.max(0f, -layout.getLineLeft(line));
    }

    /** How far an ellipsized line runs past the layout's right edge, negative (0 when it does not). */
    public static float trailingWidth(android.text.Layout layout, int line, android.graphics.Paint paint) {
        return Math.min(0f, layout.getWidth() - layout.getLineRight(line));
    }
}
