/*
 * Counts the app's started activities in fields on the app object: each start raises the count and
 * marks the app active. When the count falls to zero on a stop, the app is marked inactive and the
 * stop time is stored. Only the start and stop callbacks change anything; the other callbacks do
 * nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.lanmelin.office.LiteOfficeApp;

/** Counts the app's started activities: active while one is visible, lastActivityTime when the last one stops. */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final int tag;
    public final LiteOfficeApp app;

    public LifecycleTracker(int tag, LiteOfficeApp app) {
        this.tag = tag;
        this.app = app;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each start adds one, so active stays true until every started activity has stopped
        // again.
        app.pendingCount++;
        app.active = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamping at zero keeps an unmatched stop from leaving the count negative; for example, a
        // count of 1 drops to 0 here, which marks the app inactive and records the time.
        if (--app.pendingCount <= 0) {
            app.pendingCount = 0;
            app.active = false;
            app.lastActivityTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
