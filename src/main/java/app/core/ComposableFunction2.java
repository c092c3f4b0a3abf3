/*
 * Adapts two renderers into one two-argument function for a Composer and an int. The second
 * argument is unboxed, while the captured flag and changed bits are passed on.
 */
package app.core;

/**
 * Kind 0 is set by the (boolean, Action2, int) constructor and renders through DimensionKt. Any
 * other kind renders through ColorUtils.
 */
public final class ComposableFunction2 extends AbstractFunction implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final int changed;

    /**
     * Builds kind 1, which renders the captured PanelState through ColorUtils.
     */
    public ComposableFunction2(PanelState panelState, boolean z, int i) {
        super(2);
        this.kind = 1;
        this.target = panelState;
        this.flag = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object captured = this.target;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches set the lowest bit of the stored changed value before it goes
                // through updateChangedFlags. For example, 4 becomes 5 and 5 stays 5.
                int flags = FileDetailsPanel.updateChangedFlags(this.changed | 1);
                DimensionKt.render(this.flag, (Action2) captured, composer, flags);
                return UnitValue.INSTANCE;
            default:
                int flags2 = FileDetailsPanel.updateChangedFlags(this.changed | 1);
                ColorUtils.render((PanelState) captured, this.flag, composer, flags2);
                return UnitValue.INSTANCE;
        }
    }

    public ComposableFunction2(boolean z, Action2 callback, int i) {
        super(2);
        this.kind = 0;
        this.flag = z;
        this.target = callback;
        this.changed = i;
    }
}
