package app.core;

import java.util.List;

/** Styles the given chapters ahead of time, so turning to them needs no read (kind 11). */
public final class IndexedRunnable implements Runnable {
    public final List paths;
    public final int kind;
    public final EpubReader reader;

    public IndexedRunnable(List paths, int kind, EpubReader reader) {
        this.paths = paths;
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public void run() {
        for (Object path : paths) reader.getStyledHtml((String) path);
    }
}
