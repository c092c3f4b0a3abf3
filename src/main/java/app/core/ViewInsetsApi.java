package app.core;

import android.view.View;

/** A view's window insets listener. */
public final class ViewInsetsApi {
    public static void setListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
