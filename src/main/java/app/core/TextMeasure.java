package app.core;

import android.graphics.Paint;

import java.util.HashMap;

/** Character widths of one paint for fast line breaking: ASCII table, one CJK width, a cache for the rest. */
public final class TextMeasure {
    public final Paint paint;
    public final float[] asciiWidths = new float[128];
    public final float cjkWidth;
    public final HashMap widthCache = new HashMap();
    public final float charWidthEstimate;

    public TextMeasure(Paint paint) {
        this.paint = paint;
        for (char c = 0; c < 128; c++) asciiWidths[c] = paint.measureText(String.valueOf(c));
        this.cjkWidth = paint.measureText("\u4e2d");
        this.charWidthEstimate = Math.max(1f, asciiWidths['n']);
    }
}
