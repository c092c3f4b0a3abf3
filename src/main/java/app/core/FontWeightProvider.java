/*
 * Reads the user's system font weight adjustment from the context's current configuration.
 */
package app.core;

import android.content.Context;

public final class FontWeightProvider {
    public static final FontWeightProvider INSTANCE = new FontWeightProvider();

    public final int getFontWeightAdjustment(Context context) {
        // Configuration.fontWeightAdjustment exists only from API 31, so callers on older systems
        // must not reach this.
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
