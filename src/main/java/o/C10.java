/*
 * Forwards every argument unchanged to ResultUtils.lazyColumn, so callers reach the lazy column
 * under this name. The changed and defaults masks pass through as given.
 */
package o;

import app.core.Composer;
import app.core.Function1;
import app.core.Modifier;
import app.core.PaddingValues;
import app.core.ResultUtils;
import app.core.Scroller;

/** Ck's LazyColumn (ResultUtils.lazyColumn). */
public final class C10 {
    public static void b(Modifier modifier, Scroller state, PaddingValues padding, Object arrangement, Object alignment, Object fling, boolean enabled, Function1 content, Composer composer, int changed, int defaults) {
        ResultUtils.lazyColumn(modifier, state, padding, arrangement, alignment, fling, enabled, content, composer, changed, defaults);
    }
}
