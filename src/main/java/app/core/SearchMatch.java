package app.core;

/** A PDF outline entry: its title, its target page (0-based) and its nesting level. */
public final class SearchMatch {
    public final String title;
    public final int page;
    public final int level;

    public SearchMatch(String title, int page, int level) {
        this.title = title;
        this.page = page;
        this.level = level;
    }
}
