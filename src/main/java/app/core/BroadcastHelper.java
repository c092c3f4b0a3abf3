/*
 * Wraps two Android broadcast calls: sending an intent with an options bundle and no receiver
 * permission, and turning on identity sharing in BroadcastOptions.
 */
package app.core;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BroadcastHelper {
    public static void sendBroadcastSafely(Context context, Intent intent, Bundle bundle) {
        context.sendBroadcast(intent, null, bundle);
    }

    public static BroadcastOptions withShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }
}
