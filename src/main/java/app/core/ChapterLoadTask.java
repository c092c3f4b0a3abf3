package app.core;

/** Reads and styles a chapter off the UI thread, then has the WebView load it (if still wanted). */
public final class ChapterLoadTask implements Runnable {
    public final EpubReader reader;
    public final Chapter chapter;
    public final int loadSequence;
    public final String url;
    public final int index;

    public ChapterLoadTask(EpubReader reader, Chapter chapter, int loadSequence, String url, int index) {
        this.reader = reader;
        this.chapter = chapter;
        this.loadSequence = loadSequence;
        this.url = url;
        this.index = index;
    }

    @Override
    public void run() {
        reader.host.post(new WebViewTask(loadSequence, reader, reader.getStyledHtml(chapter.path), url, index));
    }
}
