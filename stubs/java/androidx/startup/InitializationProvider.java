/*
 * Stand-in for androidx.startup's InitializationProvider (the androidx libraries are not served
 * here): created with the app, it runs the two initializers the app relies on. The emoji one sets
 * up the emoji support and posts the emoji font load (EmojiInitTask kind 0); the profile one posts
 * the baseline-profile install (WarmupTask kind 0) after a delay, so it does not slow the start.
 */
package androidx.startup;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.core.EmojiInitTask;
import app.core.EmojiSupport;
import app.core.FontLoadManager;
import app.core.WarmupTask;

public class InitializationProvider extends ContentProvider {
    /** Time from the app's start to the profile install. */
    public static final long PROFILE_DELAY_MS = 5000;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        Handler main = new Handler(Looper.getMainLooper());
        EmojiSupport.instance = new EmojiSupport(() -> FontLoadManager.get().load(context));
        main.post(new EmojiInitTask(0));
        main.postDelayed(new WarmupTask(context, 0), PROFILE_DELAY_MS);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
