/*
 * Resolves the emoji font through Android's FontsContract and reports the result to an
 * EmojiInitCallback. load reads the executor under the lock, then runs one task that fetches the
 * font, checks it and builds the typeface; success goes to onLoaded and any exception goes to
 * onFailed.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.concurrent.Executor;

/** Fetches the emoji font from its provider, on the executor when one is set. */
public final class EmojiFontLoader {
    public final Context context;
    public final FontQuery query;
    public final Object lock = new Object();
    public Executor executor;

    public EmojiFontLoader(Context context, FontQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void load(EmojiInitCallback callback) {
        Executor runner;
        synchronized (lock) {
            // With no executor set, the task runs on the calling thread, so fetchFonts blocks the
            // caller.
            runner = executor != null ? executor : Runnable::run;
        }
        runner.execute(() -> {
            try {
                FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null,
                        new FontRequest(query.authority, query.packageName, query.query, query.certificates));
                FontsContract.FontInfo[] fonts = result.getFonts();
                // The first font's result code is read only after the length test, so an empty
                // array fails without being indexed.
                if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK || fonts.length == 0
                        || fonts[0].getResultCode() != FontsContract.Columns.RESULT_CODE_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                Typeface typeface = FontsContract.buildTypeface(context, null, fonts);
                if (typeface == null) throw new RuntimeException("Failed to load emoji font");
                callback.onLoaded(typeface);
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        });
    }
}
