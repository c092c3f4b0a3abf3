package app.core;

/** The actions that focus searches hand each found target to. */
public final class FocusCallbacks {
    /** Gives the target the focus; true when it took it. */
    public static final Function1 REQUEST_FOCUS = target -> ((FocusTarget) target).requestFocus();
}
