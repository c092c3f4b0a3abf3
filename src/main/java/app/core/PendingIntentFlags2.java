/*
 * Exposes a flag value that is nonzero only on SDK 31 and above and 0 below, so OR-ing it into
 * other flags has no effect on older platforms.
 */
package app.core;

import android.os.Build;

public abstract class PendingIntentFlags2 {
    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;

}
