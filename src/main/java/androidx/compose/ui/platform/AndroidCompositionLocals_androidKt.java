package androidx.compose.ui.platform;

import app.core.ColorSchemeCompat;

/** The platform composition locals that the host view provides: configuration (a), context (b), view (f). */
public final class AndroidCompositionLocals_androidKt {
    public static final ColorSchemeCompat a = new ColorSchemeCompat(() -> null);
    public static final ColorSchemeCompat b = new ColorSchemeCompat(() -> null), LocalContext = b;
    public static final ColorSchemeCompat f = new ColorSchemeCompat(() -> null);
}
