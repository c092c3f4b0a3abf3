/*
 * A single Callback that runs one of several teardown or hand-off actions, chosen by the kind code
 * fixed at construction, on a target object using a payload. run() casts target and payload to the
 * types that kind needs, so a mismatched pair only fails, with ClassCastException, when run() is
 * called. The actions unregister component callbacks, remove observers, listeners, callbacks or
 * child workers, queue an item, show system bars, or release a view's insets listeners once its
 * attach count reaches zero.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class CleanupTask implements Callback {
    public final int kind;
    public final Object target;
    public final Object payload;

    public CleanupTask(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (this.kind) {
            // Kinds 0 and 1 do the same thing: they unregister the payload's callbacks from the
            // target's application context, not from the context itself.
            case 0:
                ((Context) obj2).getApplicationContext().unregisterComponentCallbacks((ConfigurationCallbacks) obj);
                break;
            case 1:
                ((Context) obj2).getApplicationContext().unregisterComponentCallbacks((ConfigurationCallbacks) obj);
                break;
            case 2:
                ((ObserverHolder) obj2).observers.removeObserver((Observer) obj);
                break;
            // Kind 3 adds to the target's queue instead of removing anything, so the payload is
            // enqueued when this task runs.
            case 3:
                ((PendingQueue) obj2).items.add(obj);
                break;
            case 4:
                Window window = (Window) obj2;
                // With a null window nothing is shown and run() returns quietly.
                if (window != null) {
                    ImeViewTarget viewTarget = new ImeViewTarget((View) obj);
                    // The controller depends on API level: 35 and above, 30 to 34, 26 to 29, or
                    // below 26; for example, SDK 33 picks SystemBarsController built with 1, while
                    // SDK 24 picks it built with 0.
                    int i = Build.VERSION.SDK_INT;
                    (i >= 35 ? new SystemBarsControllerLatest(window, viewTarget, 1) : i >= 30 ? new SystemBarsController(window, viewTarget, 1) : i >= 26 ? new SystemBarsControllerOreo(window, viewTarget, 0) : new SystemBarsController(window, viewTarget, 0)).showSystemBars();
                    break;
                }
                break;
            case 5:
                ((CallbackRegistry) obj2).callbacks.remove((Function1) obj);
                break;
            case 6:
                ((Worker) obj2).children.remove((Worker) obj);
                break;
            case 7:
                Worker worker = (Worker) obj2;
                // The listener is removed only when the holder currently has a state; a null state
                // makes this kind a no-op.
                WorkerState workerState = (WorkerState) ((WorkerStateHolder) obj).state.getValue();
                if (workerState != null) {
                    worker.listeners.remove(workerState.listener);
                    break;
                }
                break;
            case 8:
                ((Worker) obj2).listeners.remove((WorkerListener) obj);
                break;
            default:
                // Any other kind counts detaches: attachCount drops by one each run, and only when
                // it reaches zero are the insets listener, animation callback and attach listener
                // cleared; two attaches need two runs.
                ComposableCache nv = (ComposableCache) obj2;
                int i2 = nv.attachCount - 1;
                nv.attachCount = i2;
                if (i2 == 0) {
                    View view = (View) obj;
                    int i3 = ViewInsetsCompat.version;
                    ViewInsetsApi.setListener(view, null);
                    ViewInsetsCompat.setAnimationCallback(view, null);
                    view.removeOnAttachStateChangeListener(nv.attachListener);
                    break;
                }
                break;
        }
    }
}
