package app.core;

import android.content.Context;

/** Saves a document's reading position (page, sheet or slide, and an offset) off the UI thread. */
public final class FileTask implements Runnable {
    public final Context context;
    public final String path;
    public final int page;
    public final int offset;

    /** Saves value as the position (kind 0: sheet or slide viewers). */
    public FileTask(Context context, String path, int value, int kind) {
        this(context, path, value, 0, kind);
    }

    /** Saves a page and its scroll offset (kind 1: PDF). */
    public FileTask(Context context, String path, int page, int offset, int kind) {
        this.context = context;
        this.path = path;
        this.page = page;
        this.offset = offset;
    }

    @Override
    public final void run() {
        RecentDocs.saveReadingPosition(context, path, page, offset);
    }
}
