/*
 * Runs one of two callbacks for a word search panel, chosen by kind: 0 copies part of a packed
 * size into matchPosition, and any other kind detaches a PageView.
 */
package app.core;

public final class ViewCleanupAction implements Function1 {
    public final int kind;
    public final WordSearchPanel owner;

    public ViewCleanupAction(WordSearchPanel w, int i) {
        this.kind = i;
        this.owner = w;
    }

    public final Object invoke(Object item) {
        switch (kind) {
            case 0:
                // Keeps only the low 32 bits of the packed value, so 0x0000000A00000014 stores 20.
                this.owner.matchPosition.setIntValue((int) (((Sizes) item).packed & 0xFFFFFFFFL));
                return UnitValue.INSTANCE;
            default:
                PageView pageView = (PageView) item;
                Checks.checkNotNullParameter(pageView, "view");
                WordSearchPanel searchController = this.owner;
                // The panel's reference is cleared only when it points at this view, so a
                // different current view stays in place.
                if (searchController.documentView == pageView) {
                    searchController.documentView = null;
                }
                pageView.setOnPageChanged(null);
                pageView.setOnSelectionChanged(null);
                pageView.setOnCenterTap(null);
                pageView.setOnHyperlinkClick(null);
                pageView.setDocument(null);
                return UnitValue.INSTANCE;
        }
    }
}
