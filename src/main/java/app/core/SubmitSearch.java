package app.core;

/** The search field's keyboard action: hides the keyboard and submits the search. */
public final class SubmitSearch implements Function1 {
    public final DensityLocal keyboard;
    public final int kind;
    public final Action2 onSearchSubmit;

    public SubmitSearch(DensityLocal keyboard, int kind, Action2 onSearchSubmit) {
        this.keyboard = keyboard;
        this.kind = kind;
        this.onSearchSubmit = onSearchSubmit;
    }

    @Override
    public Object invoke(Object scope) {
        if (keyboard != null) keyboard.hide();
        onSearchSubmit.invoke();
        return UnitValue.INSTANCE;
    }
}
