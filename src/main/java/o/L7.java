/*
 * Passes a String-valued text field straight to TextInputs.textField, argument for argument. No
 * logic is added, so how readOnly, singleLine and the line limits behave together is decided
 * entirely by that method.
 */
package o;

import app.core.Composer;
import app.core.Function1;
import app.core.KeyboardConfig;
import app.core.Modifier;
import app.core.TextInputs;

/** Ck's text field over a String value (TextInputs.textField). */
public final class L7 {
    public static void a(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, Object style, KeyboardConfig keyboardOptions, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, Object visualTransformation, Object onTextLayout, Object cursorBrush, Object decorationBox, Composer composer, int changed, int changed1) {
        // Both change masks, changed and changed1, are handed on untouched.
        TextInputs.textField(value, onValueChange, modifier, readOnly, style, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout, cursorBrush,
                decorationBox, composer, changed, changed1);
    }
}
