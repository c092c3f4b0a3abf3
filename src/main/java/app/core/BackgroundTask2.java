/*
 * Runs one of two background jobs, chosen by the task type given at construction, and casts the
 * three untyped arguments differently for each. Type 0 prepares an app update: it prunes the cache
 * updates folder, then either reuses a verified apk or downloads and verifies a new one, then
 * opens the unknown-sources settings screen or starts the install, and posts the outcome to a
 * result listener through the storage provider's handler. Any other type clears in-memory and
 * on-disk caches, drops recent documents and saved reading progress that pointed into the cleared
 * recent_docs folder, and hands the new cache size to the activity on its UI thread.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import cn.lanmelin.office.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meaning of the arguments depends on taskType: for 0 they are a FileInfo, an ActionHandler3
 * callback and a ResultListener; for any other value they are a MainActivity and two MutableState
 * holders.
 */
public final class BackgroundTask2 implements Runnable {
    public final int taskType;
    public final Context context;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public BackgroundTask2(Context context, Object obj, Object obj2, Object obj3, int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // Both the early reuse callback and the final result are posted through this one
                // shared handler.
                Handler handler = StorageProvider.handler;
                Object infoArg = this.arg1;
                Context context = this.context;
                Object callbackArg = this.arg2;
                Object listenerArg = this.arg3;
                File externalFilesDir = context.getCacheDir();
                // The result of mkdirs is ignored; if the folder is missing, listFiles returns
                // null and the pruning loop below is skipped.
                File file = new File(externalFilesDir, "updates");
                file.mkdirs();
                FileInfo fileInfo = (FileInfo) infoArg;
                int versionCode = fileInfo.versionCode;
                // For versionCode 42 the final apk is LitePreview_vc42.apk. Downloads land in the
                // temp file beside it and take the final name only after they are verified.
                File file2 = new File(file, "LitePreview_vc" + versionCode + ".apk");
                File tempFile = new File(file, BooleanHashing.concat("LitePreview_vc", versionCode, ".apk.tmp"));
                // error keeps the first failure from either stage; once it is set, later stages
                // are skipped and it becomes an UpdateFailed result.
                Throwable error = null;
                boolean exists = false;
                try {
                    // Remove every file in the updates folder except this version's apk and its temp file
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File child : files) {
                            if (!Checks.areEqual(child.getName(), file2.getName())
                                    && !Checks.areEqual(child.getName(), tempFile.getName())) {
                                try {
                                    // A failure deleting one stale file is recorded, and the loop
                                    // goes on with the rest.
                                    child.delete();
                                } catch (Throwable e2) {
                                    ResultUtils.failure(e2);
                                }
                            }
                        }
                    }
                    // Existence is checked after pruning, and the current version's apk is never
                    // pruned.
                    exists = file2.exists();
                } catch (Throwable th) {
                    error = th;
                }
                UpdateResult result = null;
                if (error == null) {
                    StorageProvider storageProvider = StorageProvider.instance;
                    ActionHandler3 callback = (ActionHandler3) callbackArg;
                    String sha256 = fileInfo.sha256;
                    try {
                        // A cached apk is reused only if it exists, is non-empty, and either no
                        // hash was given or its SHA-256 matches; with a null sha256, any non-empty
                        // file is accepted.
                        if (exists && file2.length() > 0L && (sha256 == null || StorageProvider.matchesSha256(file2, sha256))) {
                            handler.post(new CallbackRunnable(6, callback));
                        } else {
                            // The callback is wrapped before it goes to the provider; the
                            // downloaded temp file must pass the hash check before it may replace
                            // the final apk.
                            storageProvider.download(fileInfo.downloadUrl, tempFile, new ActionHandler3(3, callback));
                            // On a mismatch the temp file is deleted and an exception is thrown;
                            // the catch below turns it into UpdateFailed with the message "SHA-256
                            // mismatch".
                            if (sha256 != null && !StorageProvider.matchesSha256(tempFile, sha256)) {
                                try {
                                    tempFile.delete();
                                } catch (Throwable e2) {
                                    ResultUtils.failure(e2);
                                }
                                throw new IllegalStateException("SHA-256 mismatch");
                            }
                            // The old apk is removed first, so that renameTo does not fail because
                            // the target exists.
                            if (file2.exists()) {
                                file2.delete();
                            }
                            // If renaming still fails, the bytes are copied over and the temp file
                            // is removed.
                            if (!tempFile.renameTo(file2)) {
                                FileIo.copyFile(tempFile, file2);
                                tempFile.delete();
                            }
                        }
                        // From API 26 on, installing needs the install-unknown-apps permission;
                        // without it the user is sent to that settings screen for this package,
                        // and the apk stays in place for a later attempt.
                        if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager().canRequestPackageInstalls()) {
                            StringBuilder sb = new StringBuilder("package:");
                            sb.append(context.getPackageName());
                            Uri uri = Uri.parse(sb.toString());
                            Intent data = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", uri).addFlags(268435456);
                            context.startActivity(data);
                            result = InstallPermissionRequired.instance;
                        } else {
                            StorageProvider.installApk(context, file2);
                            result = InstallLaunched.instance;
                        }
                    } catch (Throwable th) {
                        error = th;
                    }
                }
                // On any failure the temp file is removed. The message falls back to the
                // exception's simple class name, so a message-less IllegalStateException reports
                // "IllegalStateException".
                if (error != null) {
                    try {
                        tempFile.delete();
                    } catch (Throwable e2) {
                        ResultUtils.failure(e2);
                    }
                    String message = error.getMessage();
                    if (message == null) {
                        message = error.getClass().getSimpleName();
                    }
                    result = new UpdateFailed(message);
                }
                // On every path that reaches this line, exactly one result is posted: permission
                // required, install launched, or failed.
                handler.post(new ResultPoster((ResultListener) listenerArg, 3, result));
                return;
            default:
                float tiltCos = MainActivity.TILT_COS;
                RecentDocs recentDocsConfig = RecentDocs.catalog;
                Object appContext = this.context;
                // The document cache and the shape bitmap cache are emptied together with the
                // files below.
                DocCache.clear();
                ShapeRenderer.bitmapCache.evictAll();
                // The folder's absolute path is kept so that recent entries pointing into it can
                // be recognised after it is emptied.
                File file3 = new File(((Context) appContext).getFilesDir(), "recent_docs");
                String absolutePath = file3.getAbsolutePath();
                // Both the recent_docs folder and the whole app cache directory are emptied.
                FileCacheUtils.clearDirectory(file3);
                FileCacheUtils.clearDirectory(((Context) appContext).getCacheDir());
                Iterable recentDocs = RecentDocs.loadRecentDocs((Context) appContext);
                ArrayList arrayList = new ArrayList();
                // Entries whose path starts with the cleared folder's path now name deleted files,
                // so they are dropped and the rest are saved back in their original order.
                for (Object obj : recentDocs) {
                    if (!((FileEntry) obj).path.startsWith(absolutePath)) {
                        arrayList.add(obj);
                    }
                }
                RecentDocs.saveRecentDocs((Context) appContext, arrayList);
                ArrayList<FileEntry> arrayList2 = arrayList;
                // The paths of the surviving entries form the set used to prune reading progress.
                ArrayList arrayList3 = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList2));
                for (FileEntry fileEntry : arrayList2) {
                    arrayList3.add(fileEntry.path);
                }
                Set keptPaths = ListUtils.toSet(arrayList3);
                SharedPreferences sharedPreferences = ((Context) appContext).getSharedPreferences("lite_office_prefs", 0);
                // Reading progress is a JSON object whose keys are compared with document paths;
                // only keys still in the recent list are written back, so progress for removed
                // documents is forgotten.
                String string = sharedPreferences.getString("reading_progress_v1", null);
                if (string != null) {
                    JSONObject jSONObject = null;
                    try {
                        // If the stored JSON cannot be parsed, the failure is recorded and the
                        // preference is left untouched.
                        jSONObject = new JSONObject(string);
                    } catch (Throwable th2) {
                        ResultUtils.failure(th2);
                    }
                    if (jSONObject != null) {
                        JSONObject jSONObject2 = new JSONObject();
                        Iterator<String> keys = jSONObject.keys();
                        try {
                            while (keys.hasNext()) {
                                String next = keys.next();
                                if (keptPaths.contains(next)) {
                                    jSONObject2.put(next, jSONObject.get(next));
                                }
                            }
                        } catch (JSONException e3) {
                            // A JSONException here is rethrown unchecked, so it escapes run()
                            // instead of being swallowed.
                            throw sneakyThrow(e3);
                        }
                        sharedPreferences.edit().putString("reading_progress_v1", jSONObject2.toString()).apply();
                    }
                }
                // The size is measured after all deletions so it reflects the cleared state, and
                // the update is applied on the activity's UI thread.
                long cacheSizeBytes = RecentDocs.cacheSizeBytes((Context) appContext);
                MutableState firstHolder = (MutableState) this.arg2;
                MutableState secondHolder = (MutableState) this.arg3;
                MainActivity mainActivity = (MainActivity) this.arg1;
                mainActivity.runOnUiThread(new CacheSizeUpdate(mainActivity, cacheSizeBytes, (Context) appContext, firstHolder, secondHolder));
                return;
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
