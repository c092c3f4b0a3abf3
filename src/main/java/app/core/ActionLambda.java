/*
 * Runs one of eight selection commands on the SelectionController it was built with, chosen by the
 * kind fixed at construction. Kinds 0 to 3 run cut, select-all, copy or paste and return
 * Boolean.TRUE. Kinds 4 to 6 run copy, paste or cut and then hide the toolbar. Any other kind
 * shows the toolbar; kinds 4 and up return UnitValue.INSTANCE.
 */
package app.core;

public final class ActionLambda extends AbstractFunction implements Action2 {
    public final int kind;
    public final SelectionController state;

    public ActionLambda(SelectionController state, int kind) {
        super(0);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.cut();
                return Boolean.TRUE;
            case 1:
                this.state.selectAll(true);
                return Boolean.TRUE;
            case 2:
                this.state.copy(true);
                return Boolean.TRUE;
            case 3:
                this.state.paste();
                return Boolean.TRUE;
            // From this case on, the command is followed by hideToolbar and the result is
            // UnitValue.INSTANCE rather than Boolean.TRUE.
            case 4:
                SelectionController controller = this.state;
                controller.copy(true);
                controller.hideToolbar();
                return UnitValue.INSTANCE;
            case 5:
                SelectionController controller2 = this.state;
                controller2.paste();
                controller2.hideToolbar();
                return UnitValue.INSTANCE;
            case 6:
                SelectionController controller3 = this.state;
                controller3.cut();
                controller3.hideToolbar();
                return UnitValue.INSTANCE;
            default:
                this.state.showToolbar();
                return UnitValue.INSTANCE;
        }
    }
}
