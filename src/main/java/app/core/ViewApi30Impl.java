package app.core;

import android.view.View;

/** View calls that exist from API 30. */
public final class ViewApi30Impl {
    public static void setImportantForContentCapture(View view, int mode) {
        view.setImportantForContentCapture(mode);
    }
}
