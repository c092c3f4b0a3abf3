/*
 * Lays out the page trigger bar inside the caller's scope: a full-width column opens first, then
 * an optional seek bar, then a row of Previous, a centred page label with a chevron, and Next.
 * Each layoutNode call opens a node, and the endGroup(true) calls close those nodes in reverse
 * order. So the inner row closes before Next is added, and the column closes last. The chevron's
 * angle is read from chevronRotation at each composition and applied through the Rotation draw
 * modifier.
 */
package app.core;

import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;
import cn.lanmelin.office.R;

/**
 * The body of ReaderUtils.PageTriggerBar: when expanded (and there is more than one page) the page
 * slider, then a row of Previous, the page position with the chevron that toggles the bar, and Next.
 * The slider seeks when the finger lifts.
 */
public final class PageTriggerContent implements DragCallback {
    /**
     * onToggle goes to the centred label row, while onPrevious and onNext go to the two text
     * buttons.
     */
    final Action2 onPrevious, onNext, onToggle;
    final boolean hasPages, expanded;
    /**
     * page counts from 1, since Previous needs page > 1 and Next needs page < safeCount; safeCount
     * is the total shown in the label.
     */
    final int page, safeCount, pageCount;
    final Function1 onSeek;
    final StateValue chevronRotation;

    public PageTriggerContent(Action2 onPrevious, Action2 onNext, boolean hasPages, int page, Function1 onSeek, boolean expanded, Action2 onToggle, int safeCount, int pageCount, StateValue chevronRotation) {
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.hasPages = hasPages;
        this.page = page;
        this.onSeek = onSeek;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.safeCount = safeCount;
        this.pageCount = pageCount;
        this.chevronRotation = chevronRotation;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer k = (Composer) composer;
        ModifierCompanion base = ModifierCompanion.INSTANCE;
        IconButtons.layoutNode(k, ColumnMeasure.columnMeasurePolicy(ArrangementUtils.top, Alignments.start, k, 0), c.c(base, 1.0f));
        // The replace group wraps the conditional slider, so the slots after it keep their place
        // whether the slider is shown or not.
        k.startReplaceGroup(-1370268406);
        // The slider's per-change callback does nothing and returns Unit, so only onSeek acts on
        // the chosen page.
        if (expanded && hasPages) ReaderUtils.PageSeekBar(page, pageCount, p -> UnitValue.INSTANCE, onSeek, k, 0);
        k.endGroup(false);
        IconButtons.layoutNode(k, RowMeasure.measure(ArrangementUtils.spaceBetween, Alignments.centerVertically, k, 54), b.g(c.e(c.c(base, 1.0f), 48f), 4f, 0f, 2));
        // Previous is enabled only when there are pages and the page is past the first.
        IconButtons.textButton(PrefsHolder.stringResource(R.string.action_prev, k), hasPages && page > 1, onPrevious, k);
        IconButtons.layoutNode(k, RowMeasure.measure(ArrangementUtils.center, Alignments.centerVertically, k, 54), b.g(androidx.compose.foundation.a.d(c.e(base, 48f), true, null, null, onToggle, 6), 12f, 0f, 2));
        // The label pairs page with safeCount, not pageCount; with page 3 and safeCount 10 it
        // reads "3 / 10".
        TextDisplay.text(page + " / " + safeCount, null, ModifierExt.textColor(k), DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, k, 0, 0, 0x7fe0);
        float degrees = ((Number) chevronRotation.getValue()).floatValue();
        IconButtonHelper.icon(IconPainter.painterResource(R.drawable.ic_viewer_up, 0, k), null, c.k(base, 20f).then(new Rotation(degrees)), ModifierExt.textColor(k), k, 0);
        // This closes the centred label row; the next two endGroup calls close the outer row and
        // then the column.
        k.endGroup(true);
        // Next is enabled only while page is below safeCount, so on the last page it is off.
        IconButtons.textButton(PrefsHolder.stringResource(R.string.action_next, k), hasPages && page < safeCount, onNext, k);
        k.endGroup(true);
        k.endGroup(true);
        return UnitValue.INSTANCE;
    }

    /** Draws what it wraps turned by degrees about its centre. */
    static final class Rotation extends BaseModifier implements DrawModifierNode {
        final float degrees;

        Rotation(float degrees) {
            this.degrees = degrees;
        }

        @Override
        public void draw(DrawScope scope) {
            // The canvas state is saved and restored to that count, so the rotation applies only
            // to the wrapped content.
            int saved = scope.canvas.save();
            // The pivot is half the draw size; for a 20 by 20 pixel icon it turns about (10, 10).
            scope.canvas.rotate(degrees, SizeUtils.width(scope.getSize()) / 2, SizeUtils.height(scope.getSize()) / 2);
            scope.drawContent();
            scope.canvas.restoreToCount(saved);
        }

        @Override
        public boolean equals(Object other) {
            // Two Rotation nodes are equal exactly when their angles match, and hashCode below
            // follows the same field.
            return other instanceof Rotation && ((Rotation) other).degrees == degrees;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(degrees);
        }
    }
}
