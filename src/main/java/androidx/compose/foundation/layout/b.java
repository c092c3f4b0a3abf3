package androidx.compose.foundation.layout;

import app.core.Modifier;

/** Padding modifiers. */
public final class b {
    /** horizontal dp left and right, vertical dp above and below; mask bit 1 or 2 leaves that one 0. */
    public static Modifier g(Modifier modifier, float horizontal, float vertical, int mask) {
        float h = (mask & 1) != 0 ? 0f : horizontal, v = (mask & 2) != 0 ? 0f : vertical;
        return modifier.then(new PaddingNode(h, v, h, v));
    }

    public static Modifier f(Modifier modifier, float horizontal, float vertical) {
        return g(modifier, horizontal, vertical, 0);
    }

    public static Modifier h(Modifier modifier, float start, float top, float end, float bottom) {
        return modifier.then(new PaddingNode(start, top, end, bottom));
    }

    /** all dp of padding on each side. */
    public static Modifier e(Modifier modifier, float all) {
        return h(modifier, all, all, all, all);
    }
}
