/*
 * Keeps a raw packed size and packed constraints. Whenever either changes, it derives a clamped
 * width and height plus the offset that centres the raw size inside the clamped one. Subclasses do
 * the drawing.
 */
package app.core;

public abstract class SizedLayout {
    /**
     * Packs width in the high 32 bits and height in the low 32, as getWidth and recomputeLayout
     * unpack it.
     */
    public long size = BaseLayerView.packSize(0, 0);
    public int width;
    public long insets = Bounds.DEFAULT_RANGE;
    public int height;
    public long offset = 0;

    public abstract void draw(long j, float f, Function1 function1);

    /**
     * Returns the unclamped width from size, not the width field.
     */
    public final int getWidth() {
        return (int) (size >> 32);
    }

    public final void recomputeLayout() {
        int i = (int) (size >> 32);
        this.width = MathUtil.clamp(i, ConstraintValues.minWidth(insets), ConstraintValues.maxWidth(insets));
        int i2 = (int) (size & 0xFFFFFFFFL);
        this.height = MathUtil.clamp(i2, ConstraintValues.minHeight(insets), ConstraintValues.maxHeight(insets));
        // A raw width of 300 with a maximum of 200 gives width 200 and an x offset of (200 − 300)
        // / 2 = −50. Sizes already inside the range give an offset of 0.
        this.offset = BaseLayerView.packSize((width - i) / 2, (height - i2) / 2);
    }

    public final void setSize(long j) {
        // Equal values skip the recomputation.
        if (!Sizes.equal(size, j)) {
            size = j;
            recomputeLayout();
        }
    }

    public final void setInsets(long j) {
        if (!ConstraintValues.equal(insets, j)) {
            insets = j;
            recomputeLayout();
        }
    }

    public Object getCachedData() {
        return null;
    }
}
