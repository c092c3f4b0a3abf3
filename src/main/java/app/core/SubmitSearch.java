package app.core;

/** The search field's keyboard action: hides the keyboard and submits the search. */
public final class SubmitSearch implements Function1 {
    public final Keyboard keyboard;
    public final int kind;
    public final Action2 onSearchSubmit;

    public SubmitSearch(Keyboard keyboard, int kind, Action2 onSearchSubmit) {
        this.keyboard = keyboard;
        this.kind = kind;
        this.onSearchSubmit = onSearchSubmit;
    }

    @Override
    public Object invoke(Object scope) {
        if (keyboard != null) ((PlatformKeyboard) keyboard).hide();
        onSearchSubmit.invoke();
        return UnitValue.INSTANCE;
    }
}
