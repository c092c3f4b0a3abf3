/*
 * Static bridge that sets tappable-element insets on a WindowInsets.Builder; that builder method
 * exists from API level 29.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class TappableInsetsHelper {
    public static void setTappableInsets(WindowInsets.Builder builder, Insets tappableInsets) {
        builder.setTappableElementInsets(tappableInsets);
    }
}
