package app.core;

import android.graphics.Canvas;

/** What a draw transform changes: the canvas drawn on and the drawing size (packed floats). */
public interface DrawingContext {
    Canvas canvas();

    long size();

    void setSize(long size);
}
