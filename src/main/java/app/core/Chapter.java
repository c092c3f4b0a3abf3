package app.core;

/** A chapter of an EPUB book: its title and the path of its HTML inside the zip. */
public final class Chapter {
    public final String title;
    public final String path;

    public Chapter(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
