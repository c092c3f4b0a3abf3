package app.core;

import android.content.Context;

import java.io.File;

/**
 * Cache clean-up off the UI thread. Kind 10, at app start: removes the temporary copies left in
 * cacheDir/open_tmp. Kind 14, when a PDF opens: trims pdf_cache to its quota, keeping the
 * document being opened.
 */
public final class CacheCleanupTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String keepName;

    public CacheCleanupTask(int kind, Context app) {
        this.kind = kind;
        this.target = app;
        this.keepName = null;
    }

    public CacheCleanupTask(File pdfCacheRoot, int kind, String documentKey) {
        this.kind = kind;
        this.target = pdfCacheRoot;
        this.keepName = documentKey;
    }

    @Override
    public void run() {
        if (kind == 14) {
            FileCacheUtils.trimToSize((File) target, 268435456L, keepName);
        } else {
            FileCacheUtils.clearDirectory(new File(((Context) target).getCacheDir(), "open_tmp"));
        }
    }
}
