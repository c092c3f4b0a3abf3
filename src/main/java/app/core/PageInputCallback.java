/*
 * Wraps the page-jump submit as a no-argument action. invoke hands the captured count, keyboard,
 * callbacks and states to the static submit. submit reads the typed text from the input state and
 * sets the error flag.
 */
package app.core;

/**
 * The page-jump panel's go button: a whole number in 1..pageCount (trimmed) clears the error,
 * hides the keyboard, jumps there and closes the panel; anything else sets the error.
 */
public final class PageInputCallback extends Task implements Action2 {
    public final int pageCount;
    public final DensityLocal inputState;
    public final Function1 onJumpCallback;
    public final Action2 onDismiss;
    public final MutableState onJump;
    public final MutableState errorState;

    public PageInputCallback(int pageCount, DensityLocal inputState, Function1 onJumpCallback, Action2 onDismiss, MutableState onJump, MutableState errorState) {
        // The super call records submit's name and signature as the target of this function
        // reference.
        super(0, 0, PageInputCallback.class, null, "submit", "submit()V");
        this.pageCount = pageCount;
        this.inputState = inputState;
        this.onJumpCallback = onJumpCallback;
        this.onDismiss = onDismiss;
        this.onJump = onJump;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        submit(pageCount, inputState, onJumpCallback, onDismiss, onJump, errorState);
        return UnitValue.INSTANCE;
    }

    public static void submit(int pageCount, DensityLocal keyboard, Function1 onJumpCallback, Action2 onDismiss, MutableState input, MutableState error) {
        String text = ((String) input.getValue()).trim();
        // An optional sign and at most nine digits keep parseInt from overflowing. Text such as
        // "abc", "" or "1234567890" becomes 0 and fails the range check. Example with 20 pages: "
        // 12 " trims to "12" and jumps to page 12, while "-3" parses but is out of range.
        int page = text.matches("[+-]?\\d{1,9}") ? Integer.parseInt(text) : 0;
        if (page < 1 || page > pageCount) {
            error.setValue(Boolean.TRUE);
            return;
        }
        error.setValue(Boolean.FALSE);
        // keyboard may be null; the jump still happens then.
        if (keyboard != null) keyboard.hide();
        // The page is passed 1-based, as typed, and onDismiss runs only after the jump callback
        // returns.
        onJumpCallback.invoke(page);
        onDismiss.invoke();
    }
}
