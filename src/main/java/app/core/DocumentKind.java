package app.core;

/**
 * A reader of one format in DocumentReaderActivity (Word, PDF, text and Markdown, EPUB): its
 * content, the labels of its bars, search, outline, paging, position and lifecycle.
 */
public interface DocumentKind {
    void Content(boolean horizontal, Action2 onCenterTap, Composer composer, int changed);

    /** The analytics doc type. */
    String getDocType();

    int getDefaultTitleRes();

    int getSearchHintRes();

    int getLoadingTextRes();

    long getBackgroundColor(Composer composer);

    /** The bottom bar's label, or null for "page / total" from getLocalPage and getLocalPageCount. */
    String getPageLabel();

    int getLocalPage();

    int getLocalPageCount();

    int getCurrentPage();

    int getPageCount();

    /** The furthest page reached. */
    int getMaxPage();

    int getItemCount();

    boolean isLoading();

    boolean isReady();

    void loadDocument();

    /** Searches for the query; the hits go back to the activity tagged with the generation. */
    void search(String query, int generation);

    void showSearchHit(int index, Object hit);

    void clearSearch();

    void onNoMatches();

    void findNextMatch(int index, IntCallback callback);

    /** Hands the outline rows to the callback. */
    void loadOutline(ActivityTask callback);

    void goToPage(int page);

    void previousPage();

    void nextPage();

    void savePosition();

    void clearCaches();

    void close();

    // The names DocumentReaderActivity and UiTask call these by.
    default long getColor(Composer composer) { return getBackgroundColor(composer); }
    default int getPageSpacing() { return getLocalPage(); }
    default int getZoomLevel() { return getLocalPageCount(); }
    default int getMaxPosition() { return getMaxPage(); }
    default int getFileNameResId() { return getDefaultTitleRes(); }
    default void showSearchHit(String query, int generation) { search(query, generation); }
    default void handleMessage(int index, Object hit) { showSearchHit(index, hit); }
    default void onSearchCleared() { clearSearch(); }
    default void onNoResults() { onNoMatches(); }
    default void onVolumeUp() { previousPage(); }
    default void onVolumeDown() { nextPage(); }
    default void runTask(ActivityTask callback) { loadOutline(callback); }
    default void pause() { savePosition(); }
    default void trimMemory() { clearCaches(); }
}
