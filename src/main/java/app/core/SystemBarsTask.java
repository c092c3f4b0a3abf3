package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** Launched effect: hides the system bars (shown again by a swipe) or shows them. */
public final class SystemBarsTask implements Function2 {
    public final View view;
    public final boolean hideBars;

    public SystemBarsTask(View view, boolean hideBars, Continuation continuation) {
        this.view = view;
        this.hideBars = hideBars;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        apply(view, hideBars);
        return UnitValue.INSTANCE;
    }

    static void apply(View view, boolean hide) {
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = view.getWindowInsetsController();
            if (controller == null) return;
            if (hide) {
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                controller.hide(WindowInsets.Type.systemBars());
            } else controller.show(WindowInsets.Type.systemBars());
        } else {
            view.setSystemUiVisibility(hide ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0);
        }
    }
}
