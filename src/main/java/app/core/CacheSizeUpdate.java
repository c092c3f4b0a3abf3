/*
 * Runs as a task that writes a measured cache size, in bytes, into sizeState and, when built with
 * a clearing state, then sets that state to false.
 */
package app.core;

import android.content.Context;

import cn.lanmelin.office.MainActivity;

/** Publishes a measured cache size on the UI thread; after a clean-up it also ends the clearing state. */
public final class CacheSizeUpdate implements Runnable {
    public final MainActivity activity;
    public final long cacheSizeBytes;
    public final MutableState sizeState;
    public final MutableState clearingState;

    public CacheSizeUpdate(MainActivity activity, long cacheSizeBytes, MutableState sizeState) {
        // This form passes no clearing state, so run only writes the size and leaves any clearing
        // flag alone.
        this(activity, cacheSizeBytes, null, sizeState, null);
    }

    public CacheSizeUpdate(MainActivity activity, long cacheSizeBytes, Context appContext, MutableState sizeState, MutableState clearingState) {
        this.activity = activity;
        this.cacheSizeBytes = cacheSizeBytes;
        this.sizeState = sizeState;
        this.clearingState = clearingState;
    }

    @Override
    public void run() {
        sizeState.setValue(cacheSizeBytes);
        if (clearingState != null) clearingState.setValue(Boolean.FALSE);
    }
}
