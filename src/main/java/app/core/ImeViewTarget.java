package app.core;

import android.view.View;

/** The view a window's system-bar controller works through (its soft-keyboard target). */
public final class ImeViewTarget {
    public final View view;

    public ImeViewTarget(View view) {
        this.view = view;
    }
}
