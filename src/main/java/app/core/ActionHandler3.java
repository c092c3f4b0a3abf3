/*
 * Packs many small one-argument callbacks into one class, with kind choosing the branch and target
 * holding the object each branch closes over. The branches render self-referencing collections and
 * map entries as strings, forward floats, finish an activity, match file entries, run a keyboard
 * action, write a float array or a bitmap to a temporary file, detach a ZoomableCropView from its
 * Controller, and prepare a window for drawing behind system bars. Every throwable, checked or
 * not, is rethrown unchanged through sneakyThrow, so invoke declares none.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.lanmelin.office.DocumentOpenActivity;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public final class ActionHandler3 implements Function1 {
    public final int kind;
    public final Object target;

    public ActionHandler3(int i, Object executeOnDomClock) {
        this.kind = i;
        this.target = executeOnDomClock;
    }

    @Override
    public final Object invoke(Object lifecycleObserver) {
        try {
            String str;
            int i = 0;
            UnitValue unitValue = UnitValue.INSTANCE;
            Object target = this.target;
            switch (this.kind) {
                case 0:
                    // The element is compared by identity with the collection, so a collection
                    // that contains itself prints a placeholder instead of making toString recurse
                    // forever.
                    if (lifecycleObserver != ((ContainerCollection) target)) {
                        str = String.valueOf(lifecycleObserver);
                    } else {
                        str = "(this Collection)";
                    }
                    return str;
                case 1:
                    Map.Entry entry = (Map.Entry) lifecycleObserver;
                    Checks.checkNotNull(entry, "");
                    MapType map = (MapType) target;
                    StringBuilder sb = new StringBuilder();
                    Object key = entry.getKey();
                    // Key and value are each compared by identity with the map, so an entry whose
                    // key is the map and whose value is 5 prints as (this Map)=5.
                    StringBuilder append = sb.append(key != map ? String.valueOf(key) : "(this Map)").append('=');
                    Object value = entry.getValue();
                    if (value != map) {
                        str = String.valueOf(value);
                    } else {
                        str = "(this Map)";
                    }
                    return append.append(str).toString();
                case 2:
                    ((AnimatedValue) target).setFloat((float) ((Float) lifecycleObserver).floatValue());
                    return unitValue;
                case 3:
                    // Here target must itself be an ActionHandler3; it is passed with the float to
                    // a PostFloatTask that is queued on StorageProvider.handler instead of run
                    // inline.
                    StorageProvider.handler.post(new PostFloatTask((ActionHandler3) target, ((Float) lifecycleObserver).floatValue()));
                    return unitValue;
                case 4:
                    int i2 = DocumentOpenActivity.INITIAL_STATE;
                    ((DocumentOpenActivity) target).finish();
                    return unitValue;
                case 5:
                    FileEntry e = (FileEntry) lifecycleObserver;
                    Checks.checkNotNull(e, "");
                    // The name is checked first, and an entry matches when either its name or its
                    // path equals the target's, so a renamed file at the same path still matches.
                    if (Checks.areEqual(e.name, ((FileEntry) target).name)) {
                        return true;
                    }
                    if (Checks.areEqual(e.path, ((FileEntry) target).path)) {
                        return true;
                    }
                    return false;
                case 6:
                    FileEntry e2 = (FileEntry) lifecycleObserver;
                    Checks.checkNotNull(e2, "");
                    // In this branch target is the path string itself, not a FileEntry.
                    return Checks.areEqual(e2.path, (String) target);
                case 7:
                    Checks.checkNotNull((KeyboardScope) lifecycleObserver, "$this$KeyboardActions");
                    DensityLocal densityLocal = (DensityLocal) target;
                    // A null target makes the keyboard action do nothing.
                    if (densityLocal != null) {
                        ((DensityLocal) densityLocal).perform();
                    }
                    return unitValue;
                case 8:
                    float[] fArr = (float[]) target;
                    File file = (File) lifecycleObserver;
                    Checks.checkNotNull(file, "tmp");
                    // DataOutputStream writes big-endian values: three 4-byte ints (a fixed
                    // constant, the value 1 and the count), then each float; 3 floats give 12 + 12
                    // = 24 bytes.
                    DataOutputStream bufferedOutputStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
                    try {
                        bufferedOutputStream.writeInt(1346651730);
                        bufferedOutputStream.writeInt(1);
                        bufferedOutputStream.writeInt(fArr.length);
                        int length = fArr.length;
                        while (i < length) {
                            bufferedOutputStream.writeFloat(fArr[i]);
                            i++;
                        }
                    } catch (Throwable th) {
                        // On failure the stream is closed through CloseUtils.closeFinally together
                        // with the thrown error, and that error is rethrown.
                        try {
                            throw th;
                        } finally {
                            CloseUtils.closeFinally(bufferedOutputStream, th);
                        }
                    }
                    // Reached only when every write succeeded; the failure path has already closed
                    // the stream.
                    bufferedOutputStream.close();
                    return unitValue;
                case 9:
                    Bitmap bitmap = (Bitmap) target;
                    File file2 = (File) lifecycleObserver;
                    Checks.checkNotNull(file2, "tmp");
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    BufferedOutputStream bufferedOutputStream2 = new BufferedOutputStream(fileOutputStream);
                    try {
                        // Compresses as JPEG at quality 92 of 100; the close() call after the try
                        // flushes the buffer into the file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 92, bufferedOutputStream2);
                    } catch (Throwable th2) {
                        try {
                            throw th2;
                        } finally {
                            CloseUtils.closeFinally(bufferedOutputStream2, th2);
                        }
                    }
                    bufferedOutputStream2.close();
                    return unitValue;
                case 10:
                    ZoomableCropView view = (ZoomableCropView) lifecycleObserver;
                    Checks.checkNotNull(view, "view");
                    Controller pageRenderer = (Controller) target;
                    // The controller's selection state is cleared only when this view holds it, so
                    // detaching another view leaves the selection alone.
                    if (pageRenderer.selection == view) {
                        pageRenderer.clearSelectionState(false);
                    }
                    // All listeners are nulled so the detached view keeps no callbacks into the
                    // controller.
                    view.setOnLinkClick(null);
                    view.setOnTapBlank(null);
                    view.setOnTileRequest$app_officialRelease(null);
                    view.setOnPan(null);
                    view.setOnPinchZoom(null);
                    view.setOnDoubleTapZoom(null);
                    view.setOnZoomedStateChanged(null);
                    view.setOnSelectionChanged(null);
                    view.setOnStartSelectionAt(null);
                    view.setOnDragSelectionTo(null);
                    view.setOnSelectionCleared(null);
                    // invalidate() is skipped when both are already null, so no redraw is
                    // requested for nothing.
                    if (view.previewBitmap != null || view.selectionGrid != null) {
                        view.previewBitmap = null;
                        view.selectionGrid = null;
                        view.invalidate();
                    }
                    return unitValue;
                default:
                    Checks.checkNotNull((DisposableScope) lifecycleObserver, "$this$DisposableEffect");
                    View view2 = (View) target;
                    Activity activity = null;
                    // A window is found only when the view's context is itself an Activity; any
                    // other context leaves window null, and all window setup is skipped.
                    Context context = view2.getContext();
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                    Window window = null;
                    if (activity != null) {
                        window = activity.getWindow();
                    }
                    boolean z = false;
                    if (window != null) {
                        FileDetailsPanel.setDecorFitsSystemWindows(window, false);
                        // Cutout handling applies only on API 28 or later, where the mode is 1 on
                        // API 28 and 29 and 3 from API 30.
                        int i3 = Build.VERSION.SDK_INT;
                        if (i3 >= 28) {
                            WindowManager.LayoutParams attr = window.getAttributes();
                            if (i3 >= 30) {
                                z = true;
                            }
                            int b = 1;
                            if (z) {
                                b = 3;
                            }
                            // The attributes are written back only when the mode actually differs,
                            // avoiding a needless setAttributes call.
                            if (attr.layoutInDisplayCutoutMode != b) {
                                WindowLayoutHelper.setCutoutMode(attr, b);
                                window.setAttributes(attr);
                            }
                        }
                    }
                    // The CleanupTask receives the window (possibly null), kind 4 and the view,
                    // and is returned as the effect's result.
                    return new CleanupTask(window, 4, view2);
            }
        } catch (Throwable undeclared) {
            // Any throwable, including IOException from the file branches, leaves through here
            // unchanged; the throw keyword only lets the method end without a value, since
            // sneakyThrow never returns normally.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
