package o;

import app.core.CornerShape;

/** Ck's rounded-corner shape of radius dp. */
public final class rI {
    public static CornerShape a(float radius) { return new CornerShape(radius); }
}
