package app.core;

/** An anchor's bounds in pixels: left (a) and top (b). */
public final class Kp {
    public final int a, b;

    public Kp(int left, int top) {
        this.a = left;
        this.b = top;
    }
}
