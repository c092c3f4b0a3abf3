package app.core;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/** SideEffect of AppTheme: gives the status bar the theme colour, with dark icons unless in night mode. */
public final class StatusBarSetter extends AbstractFunction implements Action2 {
    public final View view;
    public final int barColor;
    public final boolean nightMode;

    public StatusBarSetter(View view, int barColor, boolean nightMode) {
        super(0);
        this.view = view;
        this.barColor = barColor;
        this.nightMode = nightMode;
    }

    @Override
    public final Object invoke() {
        if (view.getContext() instanceof Activity) {
            Window window = ((Activity) view.getContext()).getWindow();
            window.setStatusBarColor(barColor);
            int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            window.getInsetsController().setSystemBarsAppearance(nightMode ? 0 : light, light);
        }
        return UnitValue.INSTANCE;
    }
}
