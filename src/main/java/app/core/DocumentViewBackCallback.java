package app.core;

/** A viewer's back press: the viewer's own handling first (playback), then closing search, else finishing. */
public final class DocumentViewBackCallback extends ComponentActivity.BackCallback {
    public final DocumentViewActivity activity;

    public DocumentViewBackCallback(DocumentViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.hasSearchOptions()) return;
        if (activity.searchState.active) activity.clearSearch();
        else activity.finish();
    }
}
