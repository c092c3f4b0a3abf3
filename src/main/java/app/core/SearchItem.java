package app.core;

/**
 * A row of the outline or search-result sheet: its title, indent level, page label (may be null),
 * whether it is selected, and what a tap does. defaults (Kotlin default-argument mask) is not used.
 */
public final class SearchItem {
    public final String title;
    public final int level;
    public final String pageLabel;
    public final boolean selected;
    public final Action2 onClick;

    public SearchItem(String title, int level, String pageLabel, boolean selected, Action2 onClick, int defaults) {
        this.title = title;
        this.level = level;
        this.pageLabel = pageLabel;
        this.selected = selected;
        this.onClick = onClick;
    }
}
