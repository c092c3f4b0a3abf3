package app.core;

import android.view.View;

/** Disposable effect on the reader's view: when it leaves, the system bars show again. */
public final class ViewCleanup implements Function1 {
    public final int kind;
    public final View view;

    public ViewCleanup(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public Object invoke(Object scope) {
        return (Disposable) () -> SystemBarsTask.apply(view, false);
    }
}
