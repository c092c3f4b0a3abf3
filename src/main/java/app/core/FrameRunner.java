/*
 * Adapts a Runnable to a Choreographer frame callback: it runs the action when the frame arrives
 * and ignores the frame time.
 */
package app.core;

import android.view.Choreographer;

public final class FrameRunner implements Choreographer.FrameCallback {
    public final Runnable action;

    public FrameRunner(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void doFrame(long j) {
        this.action.run();
    }
}
