/*
 * Forwards dispatch calls unchanged to its own LayerHelper.
 */
package app.core;

public final class ViewDelegate extends BaseLayerView {
    public final LayerHelper layer = new LayerHelper();

    public final void dispatch(NodeOpSink sink, Paint2 paint, Function2 callback) {
        this.layer.handle(sink, paint, callback);
    }
}
