package app.core;

import android.view.View;

/** Window insets listeners shared by the compositions of one view, counted; the last release detaches them (CleanupTask). */
public final class ComposableCache {
    public int attachCount;
    public View.OnAttachStateChangeListener attachListener;
}
