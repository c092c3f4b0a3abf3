/*
 * Stand-in for androidx.profileinstaller's startup initializer (the library is not served here):
 * created with the app, it starts the baseline-profile install (WarmupTask kind 0) on the main
 * looper after a delay, so the install does not slow the app's start.
 */
package androidx.profileinstaller;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.core.WarmupTask;

public class ProfileInstallerInitializer extends ContentProvider {
    /** Time from the app's start to the install. */
    public static final long DELAY_MS = 5000;

    @Override
    public boolean onCreate() {
        new Handler(Looper.getMainLooper()).postDelayed(new WarmupTask(getContext(), 0), DELAY_MS);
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
