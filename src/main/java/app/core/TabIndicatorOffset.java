package app.core;

/** graphicsLayer block of a tab page in PageOverlays.tabRow: the selected page slides in from the end edge with the progress, the pressed (previous) one out. */
public final class TabIndicatorOffset implements Function1 {
    public final int dir;
    public final FloatState progress;
    public final boolean isSelected, isPressed;
    public final IntState selectedTabIndex;

    public TabIndicatorOffset(int dir, FloatState progress, boolean isSelected, boolean isPressed, IntState selectedTabIndex) {
        this.dir = dir;
        this.progress = progress;
        this.isSelected = isSelected;
        this.isPressed = isPressed;
        this.selectedTabIndex = selectedTabIndex;
    }

    @Override
    public Object invoke(Object scope) {
        GraphicsLayerState layer = (GraphicsLayerState) scope;
        float width = SizeUtils.width(layer.size), p = progress.value;
        layer.translationX = isSelected ? dir * width * (1f - p) : isPressed ? -dir * width * p : 0f;
        return UnitValue.INSTANCE;
    }
}
