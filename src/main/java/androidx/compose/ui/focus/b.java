package androidx.compose.ui.focus;

import app.core.FocusTarget;

/** A focus target with the action that runs once it no longer holds the focus. */
public final class b {
    public FocusTarget f;
    public Runnable c;
}
