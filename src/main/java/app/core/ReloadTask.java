package app.core;

import android.content.Context;

/** Saves the text reader's position (block index and offset) off the UI thread. */
public final class ReloadTask implements Runnable {
    public final Context context;
    public final String path;
    public final int start;
    public final int end;
    public final int tag;

    public ReloadTask(Context context, String path, int start, int end, int tag) {
        this.context = context;
        this.path = path;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }

    @Override
    public void run() {
        RecentDocs.saveReadingPosition(context, path, start, end);
    }
}
