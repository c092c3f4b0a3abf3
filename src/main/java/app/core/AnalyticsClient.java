package app.core;

import android.os.Bundle;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The analytics client behind FirebaseAnalytics.a. Events are kept in memory (name and a copy of
 * the parameters) and logged with the tag "FA"; nothing leaves the device. While collection is
 * off, events are dropped.
 */
public final class AnalyticsClient {
    public final List<Map.Entry<String, Bundle>> events = new ArrayList<>();
    public boolean collectionEnabled = true;

    /** Runs a queued task (such as AnalyticsConsentTask) in order with the events. */
    public synchronized void enqueue(Runnable task) {
        task.run();
    }

    /** origin null means the app; the last argument is unused here. */
    public synchronized void logEvent(String origin, String name, Bundle params, boolean fromUser) {
        if (!collectionEnabled) return;
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        events.add(new AbstractMap.SimpleImmutableEntry<>(name, copy));
        Log.i("FA", "Logging event: " + name + " " + copy);
    }
}
