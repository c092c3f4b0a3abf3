package app.core;

/** Launched when the controls or the page count change: closes the page bar once the controls hide or a single page is left. */
public final class ChromeVisibilityEffect implements Function2 {
    public final boolean showControls;
    public final int pageCount;
    public final MutableState pageBarVisible;

    public ChromeVisibilityEffect(boolean showControls, int pageCount, MutableState pageBarVisible, Continuation continuation) {
        this.showControls = showControls;
        this.pageCount = pageCount;
        this.pageBarVisible = pageBarVisible;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (!showControls || pageCount <= 1) pageBarVisible.setValue(false);
        return UnitValue.INSTANCE;
    }
}
