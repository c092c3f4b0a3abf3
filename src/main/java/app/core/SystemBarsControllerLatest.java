package app.core;

import android.view.Window;

/** The system-bars controller picked on API 35 and later. */
public final class SystemBarsControllerLatest extends SystemBarsController {
    public SystemBarsControllerLatest(Window window, Object viewHolder, int variant) {
        super(window, viewHolder, variant);
    }
}
