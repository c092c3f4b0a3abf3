package app.core;

import android.graphics.Bitmap;

/** An image to draw (an android.graphics.Bitmap). */
public final class TextRun2 {
    public final Bitmap image;

    public TextRun2(Bitmap image) {
        this.image = image;
    }
}
