/*
 * Declares two integer version lookups for a package name, one local and one remote.
 */
package app.core;

import android.content.Context;

public interface VersionProvider {

    public int getLocalVersion(Context context, String pkg);

    public int getRemoteVersion(Context context, String pkg, boolean includeAll);
}
