/*
 * Layout modifier node that measures the run at the given interval and reports a layout of exactly
 * that run's width and height, with no alignment lines; placement is left to a BlockPlacer.
 */
package app.core;

public final class BlockGraphicsLayerModifier extends BaseModifier implements MeasuringNode {
    /**
     * Not final, so the function can be replaced on an existing node; BlockPlacer receives the
     * node itself rather than the function.
     */
    public Function1 block;

    public BlockGraphicsLayerModifier(Function1 block) {
        super();
        this.block = block;
    }

    @Override
    public final MeasureResult measure(Constraints constraints, LineLayoutInfo runLayout, long interval) {
        SizedLayout sized = runLayout.getRunAt(interval);
        int width = sized.width;
        int height = sized.height;
        BlockPlacer placer = new BlockPlacer(sized, 10, this);
        return constraints.layout(width, height, EmptyMapImpl.INSTANCE, placer);
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + block + ")";
    }

    @Override
    public final boolean shouldPropagateMinConstraints() {
        return false;
    }
}
