package app.core;

import android.view.Window;

/** The system-bars controller picked on API 26 to 29. */
public final class SystemBarsControllerOreo extends SystemBarsController {
    public SystemBarsControllerOreo(Window window, Object viewHolder, int variant) {
        super(window, viewHolder, variant);
    }
}
