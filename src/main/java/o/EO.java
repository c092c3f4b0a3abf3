/*
 * Forwards a surface call, with its shape, colours, elevations, border and content, straight to
 * SurfaceHost.surface. Nothing is computed here, and both masks reach that method as the caller
 * built them.
 */
package o;

import app.core.BorderStrokeValue;
import app.core.Composer;
import app.core.Config;
import app.core.ComposableFunction;
import app.core.Modifier;
import app.core.SurfaceHost;

/** Ck's Surface composable (SurfaceHost.surface). */
public final class EO {
    public static void a(Modifier modifier, Config shape, long color, long contentColor, float tonalElevation, float shadowElevation, BorderStrokeValue border, ComposableFunction content,
            Composer composer, int changed, int defaults) {
        SurfaceHost.surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults);
    }
}
