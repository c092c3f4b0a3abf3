package app.core;

/**
 * graphicsLayer block of the page slides (GraphicsLayerState scope), dir -1 in right-to-left layouts:
 * ids 0 and 1 move the page underneath a quarter of its width aside as the overlay comes in (progress
 * 1); id 2 moves the overlay page in from the end edge.
 */
public final class SlideOffset implements Function1 {
    public final int dir, id;
    public final StateValue progress;

    public SlideOffset(int dir, StateValue progress, int id) {
        this.dir = dir;
        this.progress = progress;
        this.id = id;
    }

    @Override
    public Object invoke(Object scope) {
        GraphicsLayerState layer = (GraphicsLayerState) scope;
        float p = ((Number) progress.getValue()).floatValue(), width = SizeUtils.width(layer.size);
        layer.translationX = id == 2 ? dir * width * (1f - p) : -dir * width * 0.25f * p;
        return UnitValue.INSTANCE;
    }
}
