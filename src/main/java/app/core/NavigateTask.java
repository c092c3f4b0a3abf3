package app.core;

import android.content.Context;

/** Saves the page a Word document was left at as its reading position. */
public final class NavigateTask implements Runnable {
    public final Context context;
    public final String path;
    public final int page;
    public final int tag;

    public NavigateTask(Context context, String path, int page, int tag) {
        this.context = context;
        this.path = path;
        this.page = page;
        this.tag = tag;
    }

    @Override
    public final void run() {
        RecentDocs.saveReadingPosition(this.context, this.path, this.page, 0);
    }
}
