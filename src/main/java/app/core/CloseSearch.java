package app.core;

/** Closes the search: hides the keyboard, then calls onCloseSearch. */
public final class CloseSearch implements Action2 {
    public final Keyboard keyboard;
    public final Action2 onCloseSearch;
    public final int kind;

    public CloseSearch(Keyboard keyboard, Action2 onCloseSearch, int kind) {
        this.keyboard = keyboard;
        this.onCloseSearch = onCloseSearch;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (keyboard != null) ((PlatformKeyboard) keyboard).hide();
        onCloseSearch.invoke();
        return UnitValue.INSTANCE;
    }
}
