/*
 * Opens documents handed over by other apps. onCreate takes a Uri from a VIEW or SEND intent and,
 * if one is found, queues a FileOpenRunnable on a single background thread; otherwise it shows an
 * unsupported-format toast and finishes. onDestroy stops the executor.
 */
package cn.lanmelin.office;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.ActionHandler3;
import app.core.Checks;
import app.core.ComponentActivity;
import app.core.FileOpenRunnable;
import app.core.IntentExtras;

public final class DocumentOpenActivity extends ComponentActivity {
    public static final int INITIAL_STATE = 0;
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        Uri uri = null;
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                int hashCode = action.hashCode();
                // The hash comparison only narrows the branch; equals then confirms the exact
                // action string, so a matching hash alone cannot pick the wrong branch.
                if (hashCode != -1173264947) {
                    if (hashCode == -1173171990 && action.equals("android.intent.action.VIEW")) {
                        uri = intent.getData();
                    }
                } else if (action.equals("android.intent.action.SEND")) {
                    // On API 33 and later the stream extra is read through IntentExtras; older
                    // releases use the untyped getParcelableExtra.
                    if (Build.VERSION.SDK_INT >= 33) {
                        uri = (Uri) IntentExtras.getStreamExtra(intent);
                    } else {
                        uri = (Uri) intent.getParcelableExtra("android.intent.extra.STREAM");
                    }
                }
            }
        }
        // This branch is reached for a null intent, a null or other action, or missing data or
        // stream; the return stops before any work is queued.
        if (uri == null) {
            Toast.makeText(this, getString(R.string.unsupported_format), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Executor ioExecutor = this.ioExecutor;
        Checks.checkNotNull(ioExecutor, "ioExecutor");
        ActionHandler3 onError = new ActionHandler3(4, this);
        Context applicationContext = getApplicationContext();
        // elapsedRealtime is monotonic, so wall-clock changes don't affect it, and it is taken
        // before the task is queued.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ioExecutor.execute(new FileOpenRunnable(applicationContext, uri, elapsedRealtime, this, "external_intent", onError));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a running open and drops queued ones, so a pending open does not
        // start after the activity is destroyed.
        this.ioExecutor.shutdownNow();
    }
}
