/*
 * DrawingSurface on which every method throws UnsupportedOperationException, whether a drawing,
 * path, clip, state or lifecycle call. It fits where a DrawingSurface object is required but no
 * call on it is expected; any call, even close or flush, fails at once, so code handed this
 * surface must not draw, save, restore or release through it.
 */
package app.core;

public final class StubCanvas implements DrawingSurface {
    @Override public final void clipPath(PathHandle p) { throw new UnsupportedOperationException(); }
    @Override public final void clipRect(float l, float t, float r, float b, int op) { throw new UnsupportedOperationException(); }
    /**
     * close throws too, so a caller that closes surfaces in a finally block would replace its own
     * pending exception with this one.
     */
    @Override public final void close() { throw new UnsupportedOperationException(); }
    @Override public final void drawArcTo(float rx, float ry, float left, float top, float sx, float sy, AndroidPaint p) { throw new UnsupportedOperationException(); }
    @Override public final void drawCircle(float r, long c, AndroidPaint p) { throw new UnsupportedOperationException(); }
    @Override public final void drawImage(TextRun2 i, long o, long s, long d, AndroidPaint p) { throw new UnsupportedOperationException(); }
    @Override public final void drawImageRect(TextRun2 i, AndroidPaint p) { throw new UnsupportedOperationException(); }
    @Override public final void drawLine(long s, long e, AndroidPaint p) { throw new UnsupportedOperationException(); }
    @Override public final void drawOval(float l, float t, float r, float b, AndroidPaint p) { throw new UnsupportedOperationException(); }
    @Override public final void drawPathWithPaint(PathHandle d, AndroidPaint p) { throw new UnsupportedOperationException(); }
    @Override public final void drawRect(Bitmap2 r, AndroidPaint p) { throw new UnsupportedOperationException(); }
    @Override public final void drawRoundRect(float l, float t, float r, float b, float x, float y, AndroidPaint p) { throw new UnsupportedOperationException(); }
    @Override public final void flush() { throw new UnsupportedOperationException(); }
    @Override public final void lineTo(float x, float y) { throw new UnsupportedOperationException(); }
    @Override public final void moveTo(float x, float y) { throw new UnsupportedOperationException(); }
    /**
     * reset, restore and save throw as well, so even balanced save and restore pairs cannot be
     * used here.
     */
    @Override public final void reset() { throw new UnsupportedOperationException(); }
    @Override public final void restore() { throw new UnsupportedOperationException(); }
    @Override public final void save() { throw new UnsupportedOperationException(); }
    @Override public final void transform(float[] m) { throw new UnsupportedOperationException(); }
}
