/*
 * Singleton whose bindView hands the view to ViewUtils.update.
 */
package app.core;

import android.view.View;

public final class ViewHelper {

    public static final ViewHelper INSTANCE = new ViewHelper();

    public final void bindView(View view, ViewCallback callback) {
        ViewUtils.update(view);
    }
}
