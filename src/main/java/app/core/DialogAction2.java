/*
 * Function1 bound to a DialogHolder. Kind 0 handles an event by running the holder's
 * dismissAction. Any other kind shows the dialog and returns a DisposableAction(8, dialog) for the
 * caller to keep.
 */
package app.core;

import android.app.Dialog;

import app.core.UnitValue;

public final class DialogAction2 extends AbstractFunction implements Function1 {
    public final int kind;
    public final DialogHolder dialogOwner;

    public DialogAction2(DialogHolder dialogOwner, int kind) {
        super(1);
        this.kind = kind;
        this.dialogOwner = dialogOwner;
    }

    @Override // app.core.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Event event = (Event) value;
                DialogHolder owner = this.dialogOwner;
                // getClass() throws NullPointerException if p is null, so dismissAction runs only
                // when p is set.
                owner.p.getClass();
                owner.dismissAction.a();
                return UnitValue.INSTANCE;
            default:
                DisposableScope scope = (DisposableScope) value;
                // DialogHolder is itself a Dialog, so the holder is shown directly.
                Dialog dialog = this.dialogOwner;
                dialog.show();
                return new DisposableAction(8, dialog);
        }
    }
}
