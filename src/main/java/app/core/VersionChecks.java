/*
 * Evaluated once when the class loads; true when the device SDK level is 34 or higher.
 */
package app.core;

import android.os.Build;

public abstract class VersionChecks {
    public static final boolean IS_API_34_OR_LATER = (Build.VERSION.SDK_INT >= 34);
}
