/*
 * Couples a focus target with an edit buffer. requestFocus records the host view, marks this field
 * as its focused one and opens the keyboard. createInputConnection gives the input method an
 * InputConnection whose Editable is the buffer text, and each commit, composition or deletion
 * calls report, which passes the whole text to onValueChange. setText writes the caller's value
 * back in, and onDispose gives up the keyboard only while this field still holds the host's focus.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * A text field's state and its node: a tap focuses it and shows the keyboard; the input method
 * edits its buffer through the host view's InputConnection and each change goes to onValueChange;
 * closing the field hides the keyboard.
 */
public final class TextFieldState extends FocusTarget implements Disposable {
    /**
     * One buffer for the state's whole life; its text object is what the input method edits
     * directly.
     */
    public final EditBuffer buffer = new EditBuffer();
    public Function1 onValueChange;
    public KeyboardConfig keyboard;
    /** The keyboard actions: done, go and search. */
    public ColorSet actions;
    public boolean readOnly;
    /**
     * Set only in requestFocus, so it is null until the field is first focused, and inputMethods
     * needs it.
     */
    q host;

    /** Takes a value that the caller set. */
    void setText(String value) {
        // Writes only when the contents differ, so getting back the text the field just reported
        // leaves the buffer and its selection untouched.
        if (!value.contentEquals(buffer.text)) buffer.text.replace(0, buffer.text.length(), value);
    }

    InputMethodManager inputMethods() {
        return (InputMethodManager) host.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean onPointerEvent(MotionEvent event, int width, int height) {
        // Only the lifting pointer focuses the field; every other action is still consumed.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) requestFocus();
        return true;
    }

    /** A tap or a FocusRequester focuses the field and shows the keyboard. */
    @Override
    public boolean requestFocus() {
        // A read-only field, or a focus request the base refuses, leaves the keyboard closed and
        // returns false.
        if (readOnly || !super.requestFocus()) return false;
        host = layoutNode.owner;
        host.focusedField = this;
        host.setFocusableInTouchMode(true);
        host.requestFocus();
        // restartInput makes the input method drop its old connection and request a new one for
        // this field before the keyboard is shown.
        inputMethods().restartInput(host);
        inputMethods().showSoftInput(host, 0);
        return true;
    }

    /** The field left the composition: it gives up the focus and the keyboard. */
    @Override
    public void onDispose() {
        // A field that never took focus, or whose focus passed to another field, returns early, so
        // disposing it cannot close another field's keyboard.
        if (host == null || host.focusedField != this) return;
        host.focusedField = null;
        inputMethods().hideSoftInputFromWindow(host.getWindowToken(), 0);
        inputMethods().restartInput(host);
    }

    void report() {
        String text = buffer.text.toString();
        // Sends the full text, not the single edit; onValueChange must be set before any input
        // arrives.
        onValueChange.invoke(text);
    }

    /** The input method's connection to the buffer. */
    public InputConnection createInputConnection(View view, EditorInfo info) {
        // Keyboard type 2 picks a numeric keyboard; any other type, or no config, gives plain
        // text.
        info.inputType = keyboard != null && keyboard.keyboardType == 2 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
        // The cursor starts at the end; e.g. text of length 5 gives the selection 5..5.
        info.initialSelStart = info.initialSelEnd = buffer.text.length();
        // Priority is end for search, then center for go, then done; performEditorAction maps the
        // actions back the same way.
        if (actions != null) info.imeOptions = actions.end != null ? EditorInfo.IME_ACTION_SEARCH : actions.center != null ? EditorInfo.IME_ACTION_GO : EditorInfo.IME_ACTION_DONE;
        return new BaseInputConnection(view, true) {
            @Override
            public Editable getEditable() {
                return buffer.text;
            }

            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // The base call edits the Editable from getEditable, which is the buffer text, so
                // report sees the result.
                super.commitText(text, newCursorPosition);
                report();
                return true;
            }

            @Override
            public boolean setComposingText(CharSequence text, int newCursorPosition) {
                super.setComposingText(text, newCursorPosition);
                report();
                return true;
            }

            @Override
            public boolean setComposingRegion(int start, int end) {
                // The command records the region in the buffer's composition fields; if that
                // leaves the start at -1, composing is finished instead of a region being marked.
                new SetComposingRegionCommand(start, end).apply(buffer);
                return buffer.compositionStart == -1 ? super.finishComposingText() : super.setComposingRegion(buffer.compositionStart, buffer.compositionEnd);
            }

            @Override
            public boolean deleteSurroundingText(int before, int after) {
                super.deleteSurroundingText(before, after);
                report();
                return true;
            }

            @Override
            public boolean performEditorAction(int action) {
                // Any other action, done included, runs start.
                Function1 run = actions == null ? null : action == EditorInfo.IME_ACTION_SEARCH ? actions.end : action == EditorInfo.IME_ACTION_GO ? actions.center : actions.start;
                if (run != null) run.invoke(new KeyboardScope() {});
                return true;
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only the delete key is handled here; every other key goes to the base
                // implementation.
                if (event.getKeyCode() != KeyEvent.KEYCODE_DEL) return super.sendKeyEvent(event);
                // Acting only on the down event gives one deletion per press; the up event is
                // swallowed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int start = Selection.getSelectionStart(buffer.text), end = Selection.getSelectionEnd(buffer.text);
                    // A non-empty selection is deleted whole, with min and max covering a reversed
                    // one (7..3 deletes 3..7); otherwise the overridden deleteSurroundingText
                    // removes one character before the cursor and reports.
                    if (start >= 0 && end >= 0 && start != end) {
                        buffer.text.delete(Math.min(start, end), Math.max(start, end));
                        report();
                    } else deleteSurroundingText(1, 0);
                }
                return true;
            }
        };
    }
}
