package app.core;

import android.content.Context;

/** Chooses between the local and the remote version of a module. */
public interface VersionComparator {
    VersionComparison compare(Context context, String clientPackageName, VersionProvider versions);
}
