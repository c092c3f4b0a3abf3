/*
 * Wraps a context for package lookups, preferring the application context.
 */
package app.core;

import android.content.Context;

/** Looks up package information with the application context. */
public final class AppInfoLookup {
    public final Context context;

    private AppInfoLookup(Context context) {
        this.context = context;
    }

    public static AppInfoLookup of(Context context) {
        Context app = context.getApplicationContext();
        // Falls back to the given context when there is no application context.
        return new AppInfoLookup(app != null ? app : context);
    }
}
