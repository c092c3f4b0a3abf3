package app.core;

import android.app.Dialog;

/** Dismisses a dialog when its effect is disposed. */
public final class DisposableAction implements Disposable {
    public final Dialog dialog;

    public DisposableAction(int kind, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDispose() {
        dialog.dismiss();
    }
}
