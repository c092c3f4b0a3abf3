package app.core;

import android.content.Context;

import cn.lanmelin.office.MainActivity;

/** Reads the recents store off the UI thread: kind 0 refreshes the home list, kind 1 reopens the newest document. */
public final class StorageScanTask implements Runnable {
    public final Context context;
    public final MainActivity activity;
    public final int kind;

    public StorageScanTask(Context context, MainActivity activity, int kind) {
        this.context = context;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ListRefresh(activity, RecentDocs.loadRecentDocs(context), kind == 1 ? 2 : 1));
    }
}
