package app.core;

/**
 * The text reader's AndroidView update (id 2): pushes the page-turn mode, the centre-tap callback
 * and the search term with the current hit into the DocumentView.
 */
public final class TapCallback extends AbstractFunction implements Function1 {
    public final boolean horizontal;
    public final Action2 onCenterTap;
    public final DocumentViewModel owner;

    public TapCallback(boolean horizontal, Action2 onCenterTap, DocumentViewModel owner, int id) {
        super(1);
        this.horizontal = horizontal;
        this.onCenterTap = onCenterTap;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        DocumentView view = (DocumentView) arg;
        view.setHorizontalPaging(horizontal);
        view.setOnCenterTap(onCenterTap);
        view.searchTerm = (String) owner.queryState.getValue();
        view.currentMatch = owner.hitPositionState.getIntValue();
        view.invalidate();
        return UnitValue.INSTANCE;
    }
}
