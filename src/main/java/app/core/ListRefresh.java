package app.core;

import cn.lanmelin.office.MainActivity;

import java.util.List;

/** On the UI thread: tag 1 shows the reloaded recents list, tag 2 opens its newest entry. */
public final class ListRefresh implements Runnable {
    public final MainActivity activity;
    public final List refreshed;
    public final int tag;

    public ListRefresh(MainActivity activity, List refreshed, int tag) {
        this.activity = activity;
        this.refreshed = refreshed;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (tag == 2) {
            if (!refreshed.isEmpty() && !activity.isFinishing()) Alignments.openDocument(activity, (FileEntry) refreshed.get(0), "recent", null, 16);
        } else {
            activity.searchResults.setValue(refreshed);
        }
    }
}
