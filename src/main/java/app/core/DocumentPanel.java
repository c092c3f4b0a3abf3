/*
 * Panel state that keeps a list state, an enabled flag, a scale and a reader bridge. Both schedule
 * hooks post the same RefreshAction(this, 1) through MathUtil.K, so a refresh and a reload go down
 * one path.
 */
package app.core;

import app.core.Kc;
import app.core.ty;

public final class DocumentPanel extends PanelBase implements Kc, ty {
    /**
     * The only non-final field; it is not set in the constructor.
     */
    public DocumentListener listener;
    public final ListState host;
    public final boolean enabled;
    public final float scale;
    public final ReaderBridge options;

    public DocumentPanel(ListState listState, boolean enabled, float scale, ReaderBridge readerBridge) {
        this.host = listState;
        this.enabled = enabled;
        this.scale = scale;
        this.options = readerBridge;
    }

    @Override // app.core.PanelBase
    public final void scheduleRefresh() {
        MathUtil.K(this, new RefreshAction(this, 1));
    }

    @Override // app.core.PanelBase
    public final void scheduleReload() {
        MathUtil.K(this, new RefreshAction(this, 1));
    }
}
