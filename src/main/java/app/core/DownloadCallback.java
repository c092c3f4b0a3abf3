package app.core;

/**
 * Download progress of an update. Kind 3 is called on the download thread and passes each step
 * on to the main thread; other kinds hold a state that takes the fraction done (0 to 1).
 */
public final class DownloadCallback {
    public final int kind;
    public final Object target;

    public DownloadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onProgress(long done, long total) {
        if (target == null) {
            return;
        } else if (kind == 3) {
            StorageProvider.handler.post(() -> ((DownloadCallback) target).onProgress(done, total));
        } else {
            ((MutableState) target).setValue(total > 0 ? (float) done / total : 0f);
        }
    }
}
