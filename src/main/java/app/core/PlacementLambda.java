package app.core;

/** Places one measured child at the top left of its parent stage. */
public final class PlacementLambda implements Function1 {
    public final SizedLayout placeable;
    public final int tag;

    public PlacementLambda(SizedLayout placeable, int tag) {
        this.placeable = placeable;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope) {
        placeable.draw(0L, 0f, null);
        return UnitValue.INSTANCE;
    }
}
