/*
 * A single class implements many small interfaces, and the kind fixed at construction picks the
 * branch in the methods that switch on it. The static constants are preset instances of it. The
 * other interface methods behave the same for every kind. Two static helpers, drawPin and
 * hitTestHandle, draw and hit-test a pair of pins, both sized by the same scale factor f4.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.concurrent.Executor;

public final class MultiTypeSpec implements Policy, Equivalence, Layout2, ComponentCreator, Disposable, Arrangement2, Provider2, Config, Behavior {
    public static MultiTypeSpec current;
    public static final MultiTypeSpec VARIANT_1 = new MultiTypeSpec(1);
    public static final MultiTypeSpec VARIANT_2 = new MultiTypeSpec(2);
    public static final MultiTypeSpec VARIANT_3 = new MultiTypeSpec(3);
    public static final MultiTypeSpec BLOCKING_EXECUTOR = new MultiTypeSpec(4);
    public static final MultiTypeSpec IO_EXECUTOR = new MultiTypeSpec(5);
    public static final MultiTypeSpec VARIANT_6 = new MultiTypeSpec(6);
    public static final MultiTypeSpec VARIANT_7 = new MultiTypeSpec(7);
    public static final MultiTypeSpec VARIANT_8 = new MultiTypeSpec(8);
    public static final MultiTypeSpec NEVER_EQUAL_POLICY = new MultiTypeSpec(9);
    public static final MultiTypeSpec VARIANT_10 = new MultiTypeSpec(10);
    public static final MultiTypeSpec VARIANT_12 = new MultiTypeSpec(12);
    public static final MultiTypeSpec START = new MultiTypeSpec(13);
    public static final VariantSpec SPEC_15 = new VariantSpec(15);
    public static final VariantSpec SPEC_16 = new VariantSpec(16);
    public static final VariantSpec SPEC_18 = new VariantSpec(18);
    /**
     * Only arrange, createComponent and toString read this; every other method ignores it.
     */
    public final int kind;

    public MultiTypeSpec(int i) {
        this.kind = i;
    }

    /**
     * Draws a stem 1.6·f4 wide from y = f2 down to f3 + 6·f4, then a circle of radius 8·f4 whose
     * top touches the end of the stem. With f4 = 2 the stem is 3.2 wide and ends at f3 + 12, and
     * the circle of radius 16 is centred at f3 + 28.
     */
    public static void drawPin(Canvas canvas, float f, float f2, float f3, float f4, Paint paint) {
        Checks.requireParameter(paint, "paint");
        float f5 = 8.0f * f4;
        canvas.drawRect(f - (0.8f * f4), f2, (0.8f * f4) + f, f3 + (6.0f * f4), paint);
        canvas.drawCircle(f, f3 + (6.0f * f4) + f5, f5, paint);
    }

    /**
     * Each pin's touch centre sits 12·f4 below its rect's bottom: at the start rect's left edge
     * and at the end rect's right edge. A touch counts if it lies within 42·f4 of a centre. When
     * both are in reach, the nearer one wins and a tie goes to START. With f4 = 1, distances of 30
     * to start and 20 to end give END, and 50 and 45 give NONE.
     */
    public static DragHandle hitTestHandle(float f, float f2, RectF startRect, RectF endRect, float f4) {
        Checks.requireParameter(startRect, "startRect");
        Checks.requireParameter(endRect, "endRect");
        float f5 = 42.0f * f4;
        float f6 = startRect.left;
        float f7 = startRect.bottom;
        float f8 = endRect.right;
        float f9 = endRect.bottom;
        float f10 = f4 * 12.0f;
        float f11 = f9 + f10;
        float f12 = f7 + f10;
        // Distances from the touch point to the start and end handle centres
        float hypot = (float) Math.hypot(f - f6, f2 - f12);
        float hypot2 = (float) Math.hypot(f - f8, f2 - f11);
        if (hypot <= f5 && hypot <= hypot2) {
            return DragHandle.START;
        }
        if (hypot2 <= f5) {
            return DragHandle.END;
        }
        return DragHandle.NONE;
    }

    @Override
    public final boolean areEquivalent(Object obj, Object obj2) {
        // Returns false for any pair, even the same object passed twice.
        return false;
    }

    @Override
    public final void onDispose() {
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void arrange(Density2 density, int i, int[] iArr, LayoutDirection layoutDirection, int[] iArr2) {
        switch (kind) {
            case 19:
                ArrangementUtils.placeAtStart(iArr, iArr2, false);
                return;
            default:
                if (layoutDirection == LayoutDirection.Ltr) {
                    ArrangementUtils.placeAtEnd(i, iArr, iArr2, false);
                } else {
                    ArrangementUtils.placeAtStart(iArr, iArr2, true);
                }
                return;
        }
    }

    @Override
    public final long computeScale(long j, long j2) {
        // Content that fits in both dimensions keeps scale 1. Otherwise one dimension's ratio is
        // below 1, and the smaller of the two target-to-source ratios is used on both axes, so the
        // content shrinks without distortion. A 200×100 source in a 100×100 target gives min(0.5,
        // 1) = 0.5.
        if (SizeUtils.width(j) <= SizeUtils.width(j2) && SizeUtils.height(j) <= SizeUtils.height(j2)) {
            return BaseLayerView.packFloats(1.0f, 1.0f);
        }
        float min = Math.min(SizeUtils.width(j2) / SizeUtils.width(j), SizeUtils.height(j2) / SizeUtils.height(j));
        return BaseLayerView.packFloats(min, min);
    }

    @Override
    public final void clearAll(Stack stack) {
        stack.clear();
    }

    @Override
    public final Outline2 createOutline(long j, LayoutDirection layoutDirection, Density2 density) {
        // The outline keeps the full width but reaches k pixels above the top and below the
        // bottom, where k is the base size converted through density.
        float k = density.toPx(ThemeDefaults2.BASE_SIZE);
        return new OutlineRect(new Bitmap2(0.0f, -k, SizeUtils.width(j), SizeUtils.height(j) + k));
    }

    @Override
    public final boolean areItemsSame(Object obj, Object obj2) {
        return false;
    }

    @Override
    public final long getTextBounds(TextInput textInput, int i) {
        // Packs the boundary before i together with the boundary after i in the current text
        // value.
        String str = textInput.layout.input.text.value;
        return ColorUtils.packPair(CloseUtils.previousBoundary(str, i), CloseUtils.nextBoundary(str, i));
    }

    @Override
    public final Object createComponent(DependencyResolver c) {
        // Kind 4 resolves the executor qualified by BlockingTag, and kind 5 the one qualified by
        // IoTag. Every other kind resolves the DefaultTag executor. Each is wrapped in an
        // ExecutorAdapter, so BLOCKING_EXECUTOR and IO_EXECUTOR map to the first two.
        int i = kind;
        switch (i) {
            case 4:
                Object h = c.get(new Qualified(BlockingTag.class, Executor.class));
                Checks.requireValue(h, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorAdapter((Executor) h);
            case 5:
                Object h2 = c.get(new Qualified(IoTag.class, Executor.class));
                Checks.requireValue(h2, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorAdapter((Executor) h2);
            default:
                Object h3 = c.get(new Qualified(DefaultTag.class, Executor.class));
                Checks.requireValue(h3, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return new ExecutorAdapter((Executor) h3);
        }
    }

    @Override
    public final String toString() {
        // Only kinds 9, 13, 19, 20 and 23 have names. Any other kind falls back to Object's
        // identity-based string.
        switch (kind) {
            case 9:
                return "NeverEqualPolicy";
            case 13:
                return "Start";
            case 19:
                return "AbsoluteArrangement#Left";
            case 20:
                return "Arrangement#End";
            case 23:
                return "Empty";
            default:
                return super.toString();
        }
    }

    /**
     * Uses kind 21, which no switch here names, so arrange packs at the end, createComponent
     * resolves the default executor and toString falls back.
     */
    public MultiTypeSpec() {
        this.kind = 21;
        new AuxiliaryState();
    }
}
