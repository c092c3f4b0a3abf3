/*
 * The callback goes straight to the platform setter, which exists from API 30; version holds the
 * running SDK level, read once at class load.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsetsAnimation;

/** A view's window insets animation callback. */
public final class ViewInsetsCompat {
    public static final int version = Build.VERSION.SDK_INT;

    public static void setAnimationCallback(View view, WindowInsetsAnimation.Callback callback) {
        view.setWindowInsetsAnimationCallback(callback);
    }
}
