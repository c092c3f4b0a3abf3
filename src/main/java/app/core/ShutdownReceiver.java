/*
 * On receiving a broadcast, deletes every AppInstance in AppInstance.instances while holding
 * AppInstance.lock, then unregisters itself so later broadcasts are not handled.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
    public static final AtomicReference receiverRef = new AtomicReference<>();
    public final Context context;

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Holding the lock keeps this iteration from interleaving with other code that
        // synchronizes on AppInstance.lock.
        synchronized (AppInstance.lock) {
            for (AppInstance app : (Iterable<AppInstance>) AppInstance.instances.values()) {
                app.delete();
            }
        }
        // Uses the constructor's context, not the one passed in; unregistering from a context the
        // receiver was not registered on throws IllegalArgumentException.
        this.context.unregisterReceiver(this);
    }
}
