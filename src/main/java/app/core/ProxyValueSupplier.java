/*
 * Zero-argument function that asks its MeasuredValue for the size again on every invoke, so
 * callers see the current value.
 */
package app.core;

public final class ProxyValueSupplier extends AbstractFunction implements Action2 {
    public final int mode;
    public final MeasuredValue source;

    public ProxyValueSupplier(MeasuredValue source, int mode) {
        super(0);
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Mode 0 and every other mode make the same call.
        switch (this.mode) {
            case 0:
                return this.source.getSize();
            default:
                return this.source.getSize();
        }
    }
}
