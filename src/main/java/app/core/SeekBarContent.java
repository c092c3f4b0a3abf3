/*
 * Composes a page slider inside a box node. invoke chooses the thumb fraction and builds a
 * modifier chain that records the measured width, turns pointer events into pages and draws
 * through Track. widthState and pageState are shared across these steps. The size callback writes
 * the width that the pointer handler reads, and the pointer handler writes the page that the next
 * composition uses for the label and thumb. Pages run from 1 to pageCount.
 */
package app.core;

import android.graphics.Paint;
import android.view.MotionEvent;
import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

/**
 * The body of ReaderUtils.PageSeekBar: a track across the box with the part up to the page filled,
 * a round thumb (radius thumbPx) at the page and the page number above it. Touching or dragging
 * moves the page to the nearest one under the finger (onSeek on each change); lifting the finger
 * calls onSeekFinished with it.
 */
public final class SeekBarContent implements DragCallback {
    final Density2 density;
    final float thumbPx, fraction;
    final int pageCount, page;
    final MutableState onSeek, onSeekFinished;
    final IntState widthState, pageState;

    public SeekBarContent(Density2 density, float thumbPx, float fraction, int pageCount, MutableState onSeek, MutableState onSeekFinished, IntState widthState, int page, IntState pageState) {
        this.density = density;
        this.thumbPx = thumbPx;
        this.fraction = fraction;
        this.pageCount = pageCount;
        this.onSeek = onSeek;
        this.onSeekFinished = onSeekFinished;
        this.widthState = widthState;
        this.page = page;
        this.pageState = pageState;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int shown = pageState.getInt();
        // While the finger is down the thumb shows the page under it; otherwise the page given.
        float f = shown == page ? fraction : (shown - 1f) / (pageCount - 1);
        Modifier area = androidx.compose.ui.layout.a.c(androidx.compose.foundation.layout.c.c, size -> {
            // The width is read from the upper 32 bits of the packed size.
            widthState.setInt((int) (((Sizes) size).packed >>> 32));
            return UnitValue.INSTANCE;
        });
        area = PointerInputHelper.pointerInput(area, UnitValue.INSTANCE, (element, unused) -> {
            MotionEvent event = ((SuspendPointerInputElement) element).event;
            // One thumb radius is removed at each end, so the thumb centre stays inside the box.
            // The floor of 1 keeps the division below from using zero when the box is narrower
            // than two radii.
            float track = Math.max(1f, widthState.getInt() - 2 * thumbPx);
            // Example: width 220, thumb 10, track 200, 11 pages, x 110 gives (110 - 10) / 200 =
            // 0.5, and 0.5 × 10 rounds to 5, so the page is 6. The clamp maps touches beyond
            // either end to page 1 or pageCount.
            int at = 1 + Math.round(MathUtil.clamp((event.getX() - thumbPx) / track, 0f, 1f) * (pageCount - 1));
            // onSeek fires only when the page changes, so movement within one page's span reports
            // nothing.
            if (at != pageState.getInt()) {
                pageState.setInt(at);
                ((Function1) onSeek.getValue()).invoke(at);
            }
            int action = event.getActionMasked();
            // Both up and cancel end the gesture and report the last page stored in pageState.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) ((Function1) onSeekFinished.getValue()).invoke(pageState.getInt());
            return UnitValue.INSTANCE;
        });
        // Theme colours are converted to ARGB ints here because Track draws with an android Paint.
        area = area.then(new Track(f, String.valueOf(shown), ColorUtils.toArgb(ModifierExt.accentColor(c)), ColorUtils.toArgb(ModifierExt.dividerColor(c)), ColorUtils.toArgb(ModifierExt.textColor(c))));
        IconButtons.layoutNode(c, BoxAlign.boxMeasurePolicy(Alignment.TopStart, false), area);
        c.endGroup(true);
        return UnitValue.INSTANCE;
    }

    /** Draws the track, its filled part, the thumb and the label. */
    final class Track extends BaseModifier implements DrawModifierNode {
        final float f;
        final String label;
        final int fill, rest, text;

        Track(float f, String label, int fill, int rest, int text) {
            this.f = f;
            this.label = label;
            this.fill = fill;
            this.rest = rest;
            this.text = text;
        }

        @Override
        public void draw(DrawScope scope) {
            // The track sits at 65% of the height, which leaves room above it for the label.
            float w = SizeUtils.width(scope.getSize()), y = SizeUtils.height(scope.getSize()) * 0.65f;
            // This mirrors the pointer mapping: fraction 0 or 1 puts the thumb centre one radius
            // in from the edge.
            float x = thumbPx + f * Math.max(0f, w - 2 * thumbPx);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(density.toPx(4f));
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(rest);
            // The full track is drawn first in the rest colour; the filled part and the thumb are
            // then drawn over it in the fill colour.
            scope.canvas.drawLine(thumbPx, y, w - thumbPx, y, paint);
            paint.setColor(fill);
            scope.canvas.drawLine(thumbPx, y, x, y, paint);
            scope.canvas.drawCircle(x, y, thumbPx, paint);
            paint.setColor(text);
            paint.setTextSize(density.toPx(12f) * density.getFontScale());
            paint.setTextAlign(Paint.Align.CENTER);
            // The label is centred on the thumb, with its baseline 8 dp above the thumb's top.
            scope.canvas.drawText(label, x, y - thumbPx - density.toPx(8f), paint);
            scope.drawContent();
        }

        @Override
        public boolean equals(Object other) {
            // All five fields are compared, so any change in position, label or colour counts as a
            // different node.
            return other instanceof Track && ((Track) other).f == f && ((Track) other).label.equals(label) && ((Track) other).fill == fill && ((Track) other).rest == rest && ((Track) other).text == text;
        }

        @Override
        public int hashCode() {
            // Only f and label are hashed, which stays consistent with equals because equal nodes
            // share them.
            return Float.hashCode(f) * 31 + label.hashCode();
        }
    }
}
