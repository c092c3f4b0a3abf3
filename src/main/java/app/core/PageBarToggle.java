/*
 * Flips the page-bar visibility each time it runs, but only when there are two or more pages; with
 * zero or one page the state stays as it is.
 */
package app.core;

/** Opens or closes the page bar; a single page has none. */
public final class PageBarToggle implements Action2 {
    public final int pageCount;
    public final MutableState pageBarVisible;
    public final int kind;

    public PageBarToggle(int pageCount, MutableState pageBarVisible, int kind) {
        this.pageCount = pageCount;
        this.pageBarVisible = pageBarVisible;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // The cast expects the state to already hold a Boolean.
        if (pageCount > 1) pageBarVisible.setValue(!(Boolean) pageBarVisible.getValue());
        return UnitValue.INSTANCE;
    }
}
