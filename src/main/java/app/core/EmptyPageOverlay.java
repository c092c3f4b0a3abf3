package app.core;

/** A page overlay that draws nothing. */
public final class EmptyPageOverlay implements Function4 {
    @Override
    public Object invoke(Object scope, Object page, Object composer, Object changed) {
        return UnitValue.INSTANCE;
    }
}
