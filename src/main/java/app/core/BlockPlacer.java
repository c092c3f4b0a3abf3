package app.core;

/** Places the child of a graphics-layer node at the top left; the layer block is kept by its owner. */
public final class BlockPlacer implements Function1 {
    public final SizedLayout placeable;
    public final int kind;
    public final BlockGraphicsLayerModifier owner;

    public BlockPlacer(SizedLayout placeable, int kind, BlockGraphicsLayerModifier owner) {
        this.placeable = placeable;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope) {
        placeable.draw(0L, 0f, owner.block);
        return UnitValue.INSTANCE;
    }
}
