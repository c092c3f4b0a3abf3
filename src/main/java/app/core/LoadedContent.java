package app.core;

/** Loaded content as shown by ContentViews.render. */
public final class LoadedContent {
    public final String text;

    public LoadedContent(String text) {
        this.text = text;
    }
}
