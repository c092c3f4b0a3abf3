/*
 * A static flag holds the latest install outcome; each write replaces it and logs one debug line.
 */
package app.core;

import android.content.Context;
import android.util.Log;

/** Records how the last baseline-profile install ended. */
public final class VerificationWriter {
    /**
     * Volatile, so a write on one thread is seen by readers on others.
     */
    public static volatile boolean lastInstalled;

    public static void write(Context context, boolean installed) {
        lastInstalled = installed;
        Log.d("ProfileInstaller", "Profile installed: " + installed);
    }
}
