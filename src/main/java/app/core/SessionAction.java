package app.core;

/** The privacy page WebView's update step: nothing to update (a retry makes a new session and view). */
public final class SessionAction extends AbstractFunction implements Function1 {
    public final long sessionId;

    public SessionAction(long sessionId) {
        super(1);
        this.sessionId = sessionId;
    }

    @Override
    public final Object invoke(Object view) {
        return UnitValue.INSTANCE;
    }
}
