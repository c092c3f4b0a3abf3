package app.core;

/** A static composition local whose default comes from its factory. */
public class ColorSchemeCompat extends ProvidableLocal {
    public ColorSchemeCompat(Action2 defaultFactory) {
        super(defaultFactory);
    }

    @Override
    public CF a(Object value) {
        return new CF(this, value, value == null, null, true);
    }
}
