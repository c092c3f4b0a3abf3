/*
 * Canvas-style drawing contract: clipping, drawing shapes, paths and images with an AndroidPaint,
 * saving and restoring state, applying a matrix, and building a path through moveTo, lineTo, close
 * and reset. flush and the static clipRectBounds helper round it out.
 */
package app.core;

public interface DrawingSurface {
    void clipPath(PathHandle paint3);

    void clipRect(float f, float f2, float f3, float f4, int i2);

    void drawArcTo(float f, float f2, float f3, float f4, float f5, float f6, AndroidPaint androidPaint);

    void drawCircle(float f, long j, AndroidPaint androidPaint);

    void drawImage(TextRun2 textRun2, long j, long j2, long j3, AndroidPaint androidPaint);

    void drawImageRect(TextRun2 textRun2, AndroidPaint androidPaint);

    void drawLine(long j, long j2, AndroidPaint androidPaint);

    void drawOval(float f, float f2, float f3, float f4, AndroidPaint androidPaint);

    void drawPathWithPaint(PathHandle paint3, AndroidPaint androidPaint);

    void drawRect(Bitmap2 bitmap2, AndroidPaint androidPaint);

    void drawRoundRect(float f, float f2, float f3, float f4, float f5, float f6, AndroidPaint androidPaint);

    void flush();

    void moveTo(float f, float f2);

    void restore();

    void save();

    static void clipRectBounds(DrawingSurface drawingSurface, Bitmap2 bitmap2) {
        // Passes the rectangle's edges in left, top, right, bottom order, with a fixed final
        // argument of 1.
        drawingSurface.clipRect(bitmap2.left, bitmap2.top, bitmap2.right, bitmap2.bottom, 1);
    }

    void close();

    void reset();

    void lineTo(float f, float f2);

    void transform(float[] fArr);
}
