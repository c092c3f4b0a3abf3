package app.core;

import java.lang.ref.WeakReference;

/** Ties a future to its completer without keeping the completer alive. */
public final class CompleterBinding {
    public WeakReference completerRef;
}
