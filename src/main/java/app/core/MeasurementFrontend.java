/*
 * Keeps trigger URIs in a queue and handles them one at a time. processNextTrigger takes the head
 * only when no trigger is running and marks it in progress. It then hands that trigger, with an
 * IllegalStateException, to PairHolder's failure handler.
 */
package app.core;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Collection;

/**
 * Registers trigger URIs one at a time and retries failed ones with back-off. No attribution
 * service is reachable on this host, so each registration ends in the failure path.
 */
public final class MeasurementFrontend implements ScopedComponent {
    public final Object host;
    public final MeasurementPrefs prefs;
    public final MeasurementLog log;
    public final ArrayDeque<TriggerUri> pendingTriggers = new ArrayDeque<>();
    /**
     * Nothing in this class clears this flag, so the queue only moves on once other code resets it
     * after a trigger ends.
     */
    public boolean triggerInProgress;
    public boolean backgroundRestricted;
    public int retryDelaySeconds = 1;
    public ScheduledTask retryTask;

    public MeasurementFrontend(MeasurementHost host, MeasurementPrefs prefs, MeasurementLog log) {
        this.host = host;
        this.prefs = prefs;
        this.log = log;
    }

    public void checkOnWorker() {
        // Throws on the main looper's thread, so callers must run on a worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) throw new IllegalStateException("Call expected from worker thread");
    }

    @Override
    public MeasurementPrefs getPrefs() {
        return prefs;
    }

    public MeasurementLog getLog() {
        return log;
    }

    public Collection<TriggerUri> getPendingTriggers() {
        return pendingTriggers;
    }

    public void processNextTrigger() {
        if (triggerInProgress) return;
        TriggerUri next = pendingTriggers.poll();
        // An empty queue makes poll return null, and the call ends without setting
        // triggerInProgress.
        if (next == null) return;
        triggerInProgress = true;
        new PairHolder(this, next).onTriggerFailure(new IllegalStateException("Measurement API not available"));
    }
}
