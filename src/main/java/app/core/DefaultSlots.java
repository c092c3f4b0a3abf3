package app.core;

/** Empty default contents of ReaderUtils.ReaderLayout's actions and bottom slots. */
public final class DefaultSlots {
    public static final ComposableFunction EMPTY_ACTIONS = new ComposableFunction(-1017235342, (DragCallback) (scope, composer, changed) -> UnitValue.INSTANCE, false);
    public static final ComposableFunction EMPTY_BOTTOM = new ComposableFunction(1218345716, (Function2) (composer, changed) -> UnitValue.INSTANCE, false);
}
