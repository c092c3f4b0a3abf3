/*
 * Adapts a callback that expects a Float. With kind 0, the x component is taken from a packed
 * Event2 value; with any other kind, the Float argument is passed through unchanged. Both paths
 * return Unit.
 */
package app.core;

public final class FloatCallbackAdapter implements Function1 {
    public final int kind;
    public final Function1 callback;

    public FloatCallbackAdapter(int i, Function1 callback) {
        this.kind = i;
        this.callback = callback;
    }

    @Override // app.core.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Float f = Event2.xOf(((Event2) obj).packedValue);
                this.callback.invoke(f);
                return UnitValue.INSTANCE;
            default:
                Float f2 = (Float) obj;
                f2.floatValue();
                this.callback.invoke(f2);
                return UnitValue.INSTANCE;
        }
    }
}
