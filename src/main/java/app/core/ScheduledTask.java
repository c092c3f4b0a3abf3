package app.core;

import android.os.Handler;
import android.os.Looper;

/** Runs the frontend's next trigger registration after a delay (kind 1). */
public final class ScheduledTask implements Runnable {
    public final MeasurementFrontend frontend;
    public final MeasurementHost host;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScheduledTask(MeasurementFrontend frontend, MeasurementHost host, int kind) {
        this.frontend = frontend;
        this.host = host;
        this.kind = kind;
    }

    /** A later call replaces the pending one. */
    public void schedule(long delayMillis) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        frontend.processNextTrigger();
    }
}
