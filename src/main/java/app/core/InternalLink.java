package app.core;

/** A link to a page (0-based) of the same document. */
public final class InternalLink extends LinkTarget {
    public final int page;

    public InternalLink(int page) {
        this.page = page;
    }
}
