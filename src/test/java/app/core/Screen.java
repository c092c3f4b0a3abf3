package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app's activities as a person would: starts them, lets their loads finish, reads and taps what they draw. */
final class Screen {
    private Screen() {
    }

    /** Starts an activity and lets it settle. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A device creates the startup provider as the app starts; Robolectric when its authority is first looked up.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("cn.lanmelin.office.androidx-startup").close();
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens a file as another app would (VIEW intent to DocumentOpenActivity) and returns the viewer it starts. */
    static Activity open(File file) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClassName(RuntimeEnvironment.getApplication(), "cn.lanmelin.office.DocumentOpenActivity");
        start(Class.forName("cn.lanmelin.office.DocumentOpenActivity").asSubclass(Activity.class), view);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) return null;
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Background threads post their results to the main looper: give them time, a few rounds. */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Every text the window draws, with where it starts (x, baseline y). */
    static Map<String, float[]> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        return texts(root);
    }

    /** Every text a laid-out window root draws, with where it starts (x, baseline y). */
    static Map<String, float[]> texts(View root) {
        Map<String, float[]> texts = new LinkedHashMap<>();
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)) {
            private void add(String text, float x, float y) {
                float[] at = new float[] {x, y};
                getMatrix().mapPoints(at);
                if (!text.trim().isEmpty()) texts.putIfAbsent(text, at);
            }

            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                add(new String(text, index, count), x, y);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                add(text, x, y);
            }

            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                add(text.substring(start, end), x, y);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                add(text.subSequence(start, end).toString(), x, y);
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, Paint paint) {
                add(new String(text, index, count), x, y);
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
                add(text.subSequence(start, end).toString(), x, y);
            }
        });
        return texts;
    }

    /** Every text the latest dialog (a sheet, a menu, an alert) draws. */
    static Map<String, float[]> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps a text in the latest dialog and lets the app settle. */
    static void tapInDialog(String text) {
        float[] at = dialogTexts().get(text);
        if (at == null) throw new AssertionError("no text " + text + " in " + dialogTexts().keySet());
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), at[0] + 4, at[1] - 6);
    }

    /** The first View of the given class in a window. */
    static <T extends View> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the app work until some drawn text contains the given text, at most ten seconds; returns whether it did. */
    static boolean waitFor(Activity activity, String text) {
        for (int i = 0; i < 100; i++) {
            if (shows(activity, text)) return true;
            settle();
        }
        return false;
    }

    /** Whether some drawn text contains the given text. */
    static boolean shows(Activity activity, String text) {
        for (String drawn : texts(activity).keySet()) {
            if (drawn.contains(text)) return true;
        }
        return false;
    }

    /** Taps the window at (x, y) and lets the app settle. */
    static void tap(Activity activity, float x, float y) {
        tap(activity.getWindow().getDecorView(), x, y);
    }

    private static void tap(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps the first drawn text that contains the given text. */
    static void tapText(Activity activity, String text) {
        for (Map.Entry<String, float[]> drawn : texts(activity).entrySet()) {
            if (drawn.getKey().contains(text)) {
                tap(activity, drawn.getValue()[0] + 4, drawn.getValue()[1] - 6);
                return;
            }
        }
        throw new AssertionError("no text " + text + " in " + texts(activity).keySet());
    }
}
