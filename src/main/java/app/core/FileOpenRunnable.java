/*
 * Runs a file open in three stages picked by mode. Mode 0 imports the document behind a Uri into a
 * FileEntry and posts a new instance to the activity's UI thread: mode 1 with the result, or mode
 * 2 with the thrown exception. Each stage passes the activity, file name, Uri and callback
 * forward. startTime holds a start timestamp in mode 0 but the elapsed milliseconds in the later
 * modes. The result modes log the attempt, show a toast or open the document, and give the
 * callback the FileEntry or null, but only while the activity is neither finishing nor destroyed.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import cn.lanmelin.office.R;

import java.util.Locale;

public final class FileOpenRunnable implements Runnable {
    public final int mode;
    /**
     * Holds the Context in mode 0, the FileEntry (possibly null) in mode 1 and the Exception in
     * mode 2.
     */
    public final Object payload;
    public final Function1 callback;
    public final String fileName;
    public final Uri uri;
    public final Activity activity;
    /**
     * An elapsedRealtime timestamp in mode 0, and the milliseconds the import took in modes 1 and
     * 2.
     */
    public final long startTime;

    public FileOpenRunnable(Activity activity, String str, Uri uri2, long j10, Exception exception, Function1 recentDocs2) {
        this.mode = 2;
        this.activity = activity;
        this.fileName = str;
        this.uri = uri2;
        this.startTime = j10;
        this.payload = exception;
        this.callback = recentDocs2;
    }

    public FileOpenRunnable(Activity activity, FileEntry fileEntry, String str, Uri uri2, long j10, Function1 recentDocs2) {
        this.mode = 1;
        this.activity = activity;
        this.payload = fileEntry;
        this.fileName = str;
        this.uri = uri2;
        this.startTime = j10;
        this.callback = recentDocs2;
    }

    public FileOpenRunnable(Context appContext, Uri uri2, long j10, Activity activity, String str, Function1 recentDocs2) {
        this.mode = 0;
        this.payload = appContext;
        this.uri = uri2;
        this.startTime = j10;
        this.activity = activity;
        this.fileName = str;
        this.callback = recentDocs2;
    }

    @Override
    public final void run() {
        Function1 recentDocs2 = this.callback;
        Uri uri3 = this.uri;
        Activity activity = this.activity;
        Object obj = this.payload;
        switch (this.mode) {
            // Works only from the fields, then hands the outcome to a new instance on the UI
            // thread instead of touching the UI itself.
            case 0: {
                Context context = (Context) obj;
                Uri uri = this.uri;
                long j10 = this.startTime;
                Activity activity2 = this.activity;
                String str = this.fileName;
                Function1 recentDocs2b = this.callback;
                try {
                    RecentDocs catalog = RecentDocs.catalog;
                    Checks.notNull(context);
                    FileEntry fileEntry = RecentDocs.importDocument(context, uri);
                    // Elapsed time is measured after the import ends: started at 10000 and
                    // finished at 10350 gives 350, which is passed on as startTime.
                    long elapsed = SystemClock.elapsedRealtime() - j10;
                    activity2.runOnUiThread(new FileOpenRunnable(activity2, fileEntry, str, uri, elapsed, recentDocs2b));
                } catch (Exception exception) {
                    long elapsed = SystemClock.elapsedRealtime() - j10;
                    activity2.runOnUiThread(new FileOpenRunnable(activity2, str, uri, elapsed, exception, recentDocs2b));
                }
                return;
            }
            case 1:
                // If the activity is finishing or destroyed, nothing is logged or shown and the
                // callback is not invoked.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String str = this.fileName;
                    FileEntry fileEntry = (FileEntry) obj;
                    long j = this.startTime;
                    // A null entry means the import gave no result. It is logged with kind
                    // unknown, size 0 and success false, and a long toast reports an unsupported
                    // format.
                    if (fileEntry == null) {
                        PrefsHolder.logFileOpen(str, "unknown", PrefsHolder.extensionOf(uri3.getLastPathSegment()), 0L, j, false);
                        Toast.makeText(activity, activity.getString(R.string.unsupported_format), 1).show();
                    } else {
                        // Kind and extension are lower-cased with Locale.ROOT so the logged
                        // strings do not change with the device language.
                        String string = fileEntry.kind.name();
                        Locale locale = Locale.ROOT;
                        String string3 = string.toLowerCase(locale);
                        Checks.notNullValue(string3, "toLowerCase(...)");
                        String string2 = fileEntry.extension.toLowerCase(locale);
                        Checks.notNullValue(string2, "toLowerCase(...)");
                        // Size is logged in whole kilobytes by integer division, so 5000 bytes
                        // logs as 4.
                        PrefsHolder.logFileOpen(str, string3, string2, fileEntry.size / 1024L, j, true);
                        Alignments.openDocument(activity, fileEntry, str, null, 16);
                    }
                    // The callback gets the entry even when it is null.
                    recentDocs2.invoke(fileEntry);
                }
                return;
            default:
                // Failure path: logs the attempt as unknown with size 0 and success false, using
                // the extension of the Uri's last path segment.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    String string = PrefsHolder.extensionOf(uri3.getLastPathSegment());
                    PrefsHolder.logFileOpen(this.fileName, "unknown", string, 0L, this.startTime, false);
                    // A null exception message becomes an empty string before it fills the format
                    // argument.
                    String message = ((Exception) obj).getMessage();
                    Toast.makeText(activity, activity.getString(R.string.file_read_failed_fmt, message == null ? "" : message), 1)
                            .show();
                    // On failure the callback always receives null.
                    recentDocs2.invoke(null);
                }
                return;
        }
    }
}
