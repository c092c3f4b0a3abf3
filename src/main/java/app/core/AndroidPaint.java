package app.core;

import android.graphics.Paint;

/** A drawing paint over android.graphics.Paint, set through drawing-style values. */
public final class AndroidPaint {
    public final Paint paint;

    public AndroidPaint(Paint paint) {
        this.paint = paint;
    }

    /** Blend mode 3 is src-over (the default); others map to the same-numbered Android mode. */
    public void setBlendMode(int mode) {
        android.graphics.BlendMode[] modes = android.graphics.BlendMode.values();
        paint.setBlendMode(mode == 3 || mode < 0 || mode >= modes.length ? null : modes[mode]);
    }

    public void setShader(android.graphics.Shader shader) {
        paint.setShader(shader);
    }

    /** 1: stroke, otherwise fill. */
    public void setStyleStroke(int style) {
        paint.setStyle(style == 1 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    /** 0 butt, 1 round, 2 square. */
    public void setStrokeCap(int cap) {
        paint.setStrokeCap(cap == 1 ? Paint.Cap.ROUND : cap == 2 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
    }

    /** 0 miter, 1 round, 2 bevel. */
    public void setStrokeJoin(int join) {
        paint.setStrokeJoin(join == 1 ? Paint.Join.ROUND : join == 2 ? Paint.Join.BEVEL : Paint.Join.MITER);
    }
}
