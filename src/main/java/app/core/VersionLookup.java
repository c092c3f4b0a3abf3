package app.core;

import android.content.Context;

/**
 * Module versions. No module is bundled with the app and no Play services are on this host, so
 * both lookups give 0 (not available).
 */
public final class VersionLookup {
    public static int findLocal(Context context, String module) {
        return 0;
    }

    public static int findRemote(Context context, String module, boolean includeAll) {
        return 0;
    }
}
