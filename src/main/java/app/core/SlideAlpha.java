package app.core;

/** drawWithContent block of the page underneath a slide (ids 0 and 1): fades it to half as the overlay comes in. */
public final class SlideAlpha implements Function1 {
    public final StateValue progress;
    public final int id;

    public SlideAlpha(StateValue progress, int id) {
        this.progress = progress;
        this.id = id;
    }

    @Override
    public Object invoke(Object scope) {
        DrawScope draw = (DrawScope) scope;
        float p = ((Number) progress.getValue()).floatValue();
        int saved = draw.canvas.saveLayerAlpha(null, Math.round((1f - 0.5f * p) * 255));
        draw.drawContent();
        draw.canvas.restoreToCount(saved);
        return UnitValue.INSTANCE;
    }
}
