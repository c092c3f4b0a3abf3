/*
 * Keeps one TextFieldState per call site in the composer's remembered slot and refreshes its
 * callbacks and options on every composition. It then shows the value through Text, with the state
 * added to the modifier chain. basicField passes every argument to textField.
 */
package app.core;

/** BasicTextField over a String value. */
public final class TextInputs {
    public static void textField(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, Object style, KeyboardConfig keyboardOptions,
            Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object visualTransformation, Object onTextLayout, Object cursorBrush,
            Object decorationBox, Composer composer, int changed, int changed1) {
        Object remembered = composer.rememberedValue();
        // An EMPTY slot means the first composition; later compositions get the same state back.
        if (remembered == ComposerEmpty.EMPTY) {
            remembered = new TextFieldState();
            composer.updateRememberedValue(remembered);
        }
        TextFieldState state = (TextFieldState) remembered;
        state.onValueChange = onValueChange;
        state.keyboard = keyboardOptions;
        state.actions = (ColorSet) keyboardActions;
        state.readOnly = readOnly;
        // The caller's value wins over the buffer, but it is written only when it differs.
        state.setText(value);
        // The effect is keyed on the state and hands back the state itself as its disposable.
        Checks.disposableEffect(state, scope -> state, composer);
        // singleLine turns soft wrap off and caps maxLines at one. The defaults bits mark color,
        // size, spacing, line height, overflow and minLines as defaulted, so the values passed for
        // them here are replaced.
        TextDisplay.text(value, (modifier == null ? ModifierCompanion.INSTANCE : modifier).then(state), 0L, 0L, null, 0L, null, 0L, 0, !singleLine, singleLine ? 1 : maxLines,
                1, style, composer, 0, 0, 1 << 2 | 1 << 3 | 1 << 7 | 1 << 10 | 1 << 11 | 1 << 14);
    }

    public static void basicField(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, Object style, KeyboardConfig keyboardOptions,
            Object keyboardActions, boolean singleLine, int maxLines, int minLines, Object visualTransformation, Object onTextLayout, Object cursorBrush,
            Object decorationBox, Composer composer, int changed, int changed1) {
        textField(value, onValueChange, modifier, readOnly, style, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout,
                cursorBrush, decorationBox, composer, changed, changed1);
    }
}
