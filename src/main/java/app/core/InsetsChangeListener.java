/*
 * Copies into a shared AtomicBoolean whether bit 8 is set in the controllable-insets mask the
 * window reports, so any thread can read the latest value.
 */
package app.core;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsChangeListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean controllable;

    public InsetsChangeListener(AtomicBoolean atomicBoolean) {
        this.controllable = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int mask) {
        // Each call overwrites the value rather than adding to it: a mask of 9 stores true, and a
        // later mask of 1 stores false.
        this.controllable.set((mask & 8) != 0);
    }
}
