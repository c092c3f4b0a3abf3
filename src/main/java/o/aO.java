package o;

import app.core.ColorUtils;
import app.core.Composer;
import app.core.Function2;

/** Sets a value on the node just emitted (ColorUtils.set), under Ck's name. */
public final class aO {
    public static void T(Object value, Composer composer, Function2 setter) { ColorUtils.set(value, composer, setter); }
}
