package app.core;

/** The reader scaffold's bottom bar: the page trigger, which opens the page bar and steps or seeks pages. */
public final class BottomBarContent implements Function2 {
    final int currentPage, pageCount;
    final Action2 togglePageBar, onOutlineClick;
    final Function1 onSeekToPage;
    final MutableState pageBarVisible, settingsVisible;

    public BottomBarContent(int currentPage, int pageCount, Action2 togglePageBar, Function1 onSeekToPage, Action2 onOutlineClick,
                            MutableState pageBarVisible, MutableState settingsVisible) {
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.togglePageBar = togglePageBar;
        this.onSeekToPage = onSeekToPage;
        this.onOutlineClick = onOutlineClick;
        this.pageBarVisible = pageBarVisible;
        this.settingsVisible = settingsVisible;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            Action2 previous = () -> onSeekToPage.invoke(Math.max(1, currentPage - 1));
            Action2 next = () -> onSeekToPage.invoke(Math.min(pageCount, currentPage + 1));
            ReaderUtils.PageTriggerBar(currentPage, pageCount, (Boolean) pageBarVisible.getValue(), togglePageBar, onSeekToPage, previous, next, c, 0);
        }
        return UnitValue.INSTANCE;
    }
}
