package app.core;

/**
 * One-argument references to a viewer's search-bar methods (the receiver is the activity):
 * kinds 2, 4 and 9 updateSearchQuery(String), kinds 5 and 10 navigateSearchMatch(int).
 */
public final class UiArgTask extends Task implements Function1 {
    public final int kind;

    public UiArgTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        DocumentViewActivity activity = (DocumentViewActivity) receiver;
        if (kind == 5 || kind == 10) {
            activity.navigateSearch((Integer) arg);
        } else {
            activity.searchState.query = (String) arg;
            activity.publishUiState();
        }
        return UnitValue.INSTANCE;
    }
}
