/*
 * Stand-in for androidx.emoji2's startup initializer (the library is not served here): created
 * with the app, it sets up the emoji support and posts the emoji font load (EmojiInitTask kind 0)
 * on the main looper.
 */
package androidx.emoji2.text;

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

public class EmojiCompatInitializer extends ContentProvider {
    @Override
    public boolean onCreate() {
        Context context = getContext();
        EmojiSupport.instance = new EmojiSupport(() -> FontLoadManager.get().load(context));
        new Handler(Looper.getMainLooper()).post(new EmojiInitTask(0));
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
