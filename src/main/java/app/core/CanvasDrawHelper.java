/*
 * Forwards glyph and nine-patch drawing straight to the matching Canvas methods through one shared
 * instance, adding no logic; every call takes the target canvas as its first argument.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.fonts.Font;

/** Thin delegates to Canvas drawing calls. */
public final class CanvasDrawHelper {

  public static final CanvasDrawHelper instance = new CanvasDrawHelper();

  public final void drawGlyphs(
      Canvas canvas,
      int[] glyphIds,
      int glyphIdOffset,
      float[] positions,
      int positionOffset,
      int glyphCount,
      Font font,
      Paint paint) {
    // Draws glyphCount glyphs starting at glyphIdOffset; positions are read as x,y pairs starting
    // at positionOffset, as the Canvas API defines.
    canvas.drawGlyphs(
        glyphIds, glyphIdOffset, positions, positionOffset, glyphCount, font, paint);
  }

  public final void drawPatchRect(Canvas canvas, NinePatch patch, Rect dst, Paint paint) {
    canvas.drawPatch(patch, dst, paint);
  }

  public final void drawPatchRectF(Canvas canvas, NinePatch patch, RectF dst, Paint paint) {
    canvas.drawPatch(patch, dst, paint);
  }
}
