package app.core;

import android.webkit.WebView;

/** The privacy page WebView's update step: gives the view the page background (the colour PrivacyLoadingPage names sessionId). */
public final class SessionAction extends AbstractFunction implements Function1 {
    public final long sessionId;

    public SessionAction(long sessionId) {
        super(1);
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object view) {
        ((WebView) view).setBackgroundColor(ColorUtils.toArgb(sessionId));
        return UnitValue.INSTANCE;
    }
}
