/*
 * Throws IllegalStateException unless the calling thread's Looper is the one behind the given
 * Handler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/** Thread checks. */
public final class ThreadChecks {
    public static void checkHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) throw new IllegalStateException("Must be called on the handler thread");
    }
}
