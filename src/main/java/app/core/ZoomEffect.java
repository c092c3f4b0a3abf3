package app.core;

/** The PDF content's zoom handler (scale, offset): keeps the zoom and whether the page is zoomed in. */
public final class ZoomEffect extends AbstractFunction implements Function2 {
    public final Controller owner;
    public final CoroutineScope scope;
    public final AnimatedValue zoomScale;
    public final AnimatedValue zoomOffset;
    public final MutableState zooming;
    public final boolean pagedMode;
    public final MeasuredValue pagerState;
    public final Scroller listState;

    public ZoomEffect(Controller owner, CoroutineScope scope, AnimatedValue zoomScale, AnimatedValue zoomOffset, MutableState zooming,
            boolean pagedMode, MeasuredValue pagerState, Scroller listState) {
        super(2);
        this.owner = owner;
        this.scope = scope;
        this.zoomScale = zoomScale;
        this.zoomOffset = zoomOffset;
        this.zooming = zooming;
        this.pagedMode = pagedMode;
        this.pagerState = pagerState;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object scale, Object offset) {
        float value = ((Number) scale).floatValue();
        zoomScale.setFloat(value);
        zoomOffset.setFloat(((Number) offset).floatValue());
        zooming.setValue(value > 1.001F);
        return UnitValue.INSTANCE;
    }
}
