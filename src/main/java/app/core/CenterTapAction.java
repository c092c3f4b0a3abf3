package app.core;

/**
 * The update of the Word reader's PageView: the page-turn mode (horizontal paging or scroll), the
 * auto-crop setting and the centre-tap callback. isDark only keys the remembered update.
 */
public final class CenterTapAction implements Function1 {
    public final boolean horizontal;
    public final boolean isDark;
    public final Action2 onCenterTap;

    public CenterTapAction(boolean horizontal, boolean isDark, Action2 onCenterTap) {
        this.horizontal = horizontal;
        this.isDark = isDark;
        this.onCenterTap = onCenterTap;
    }

    @Override
    public final Object invoke(Object item) {
        PageView view = (PageView) item;
        view.setHorizontalPaging(this.horizontal);
        view.setAutoCropMargins((Boolean) FlagHolder.autoCropMargins.getValue());
        view.setOnCenterTap(this.onCenterTap);
        return UnitValue.INSTANCE;
    }
}
