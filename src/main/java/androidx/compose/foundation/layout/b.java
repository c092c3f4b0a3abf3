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

    /** Padding per side; mask bits 1, 2, 4, 8 leave start, top, end, bottom at 0. */
    public static Modifier i(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return h(modifier, (mask & 1) != 0 ? 0f : start, (mask & 2) != 0 ? 0f : top, (mask & 4) != 0 ? 0f : end, (mask & 8) != 0 ? 0f : bottom);
    }

    /** all dp of padding on each side. */
    public static Modifier e(Modifier modifier, float all) {
        return h(modifier, all, all, all, all);
    }
}
