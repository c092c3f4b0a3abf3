package app.core;

/** A cubic Bezier easing curve from (0,0) through the control points (a,b) and (c,1) to (1,1). */
public final class Easing {
    public static final Easing FAST_OUT_SLOW_IN = new Easing(0.4f, 0f, 0.2f);
    public final float a, b, c;

    public Easing(float a, float b, float c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    static float bezier(float p1, float p2, float t) {
        float u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    /** The curve's height where its x is fraction. */
    public float transform(float fraction) {
        float lo = 0, hi = 1;
        for (int i = 0; i < 24; i++) {
            float t = (lo + hi) / 2;
            if (bezier(a, c, t) < fraction) lo = t;
            else hi = t;
        }
        return bezier(b, 1, (lo + hi) / 2);
    }
}
