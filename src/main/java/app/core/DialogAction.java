/*
 * A one-argument callback bound to a dialog holder, where kind picks the action: kind 0 shows the
 * dialog and returns a DisposableAction built on it, and any other kind runs the holder's
 * onDismissRequest and returns the unit value.
 */
package app.core;

import android.app.Dialog;

public final class DialogAction extends AbstractFunction implements Function1 {
    public final /* synthetic */ int kind;
    public final DialogHolder host;

    public DialogAction(DialogHolder dialogImpl, int i) {
        super(1);
        this.kind = i;
        this.host = dialogImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DisposableScope disposableEffectScope = (DisposableScope) obj;
                Dialog dialog = this.host;
                dialog.show();
                return new DisposableAction(1, dialog);
            default:
                Event update = (Event) obj;
                DialogHolder dialogImpl = this.host;
                dialogImpl.properties.getClass();
                dialogImpl.onDismissRequest.run();
                return UnitValue.INSTANCE;
        }
    }
}
