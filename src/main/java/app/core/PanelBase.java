package app.core;

/** Base of modifier nodes that redraw on request: refresh and reload schedule the work. */
public abstract class PanelBase extends BaseModifier {
    public abstract void scheduleRefresh();

    public abstract void scheduleReload();
}
