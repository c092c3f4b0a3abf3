/*
 * Exercises composable widgets without the app's screens. host() sets a q subclass as the content
 * of a bare Robolectric activity, forwards its content callback to a test lambda, creates the
 * composition and lays the view out at a fixed size. Each test then changes a MutableState or
 * sends touch, key or input-connection events. It calls settle(), which idles the main looper and
 * measures again so recompositions and layout catch up. Results are read from state values, lists
 * filled by callbacks, the view's node tree, the input method shadow and the latest dialog.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.View;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The foundation and material widgets and their animations, composed in a host view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WidgetsTest {
    /**
     * The override passes composer first and changed second, the reverse of its own parameter
     * order. The EXACTLY specs make the view exactly width by height pixels, for example 100 x 100
     * for the list.
     */
    static q host(Function2 content, int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        q view = new q(activity) {
            @Override
            public void content(int changed, Composer composer) {
                content.invoke(composer, changed);
            }
        };
        activity.setContentView(view);
        view.createComposition();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** Lets recompositions run and lays the view out again, a few rounds. */
    static void settle(q view) {
        // Four rounds of idling, each followed by an exact re-measure and layout at the current
        // size; a change needing more rounds than that would not show before the checks.
        for (int i = 0; i < 4; i++) {
            ShadowLooper.idleMainLooper();
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getWidth(), view.getHeight());
        }
    }

    @Test
    public void lazyListScrollsAndComposesOnlyWhatShows() {
        // A sorted set, so first() and last() give the lowest and highest row index composed.
        java.util.TreeSet<Integer> composed = new java.util.TreeSet<>();
        Scroller state = new Scroller();
        // Each row emits one layout node fixed at 100 x 20 px, so five rows fill a 100 px view.
        Function4 row = (scope, index, composer, changed) -> {
            composed.add((Integer) index);
            FixedSizeModifier size = new FixedSizeModifier();
            size.width = 100;
            size.height = 20;
            Composer c = (Composer) composer;
            c.startReusableNode();
            // A node is created only while the composer is inserting; otherwise the existing one
            // is reused.
            if (c.inserting) c.createNode(ComposeLayoutNodes.constructor);
            else c.useNode();
            ColorUtils.set(size, c, ComposeLayoutNodes.setModifier);
            c.endNode();
            return UnitValue.INSTANCE;
        };
        Modifier listSize = androidx.compose.foundation.layout.c.k(ModifierCompanion.INSTANCE, 100);
        q view = host((composer, changed) -> {
            ResultUtils.lazyColumn(listSize, state, null, null, null, null, false, scope -> {
                // Fifty rows make 1000 px of content, far more than the 200 px scroll needs.
                LazyListScope.items((LazyListScope) scope, 50, null, row);
                return UnitValue.INSTANCE;
            }, (Composer) composer, 0, 200);
            return UnitValue.INSTANCE;
        }, 100, 100);
        settle(view);
        // Cleared after the first layout so that only rows composed because of the scroll are
        // counted.
        composed.clear();
        // Down at y 90, then moves to 40 and -110 within 20 ms. A further move at the same point
        // at 200 ms comes before the up at 210 ms, so the finger is still when it lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 90, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 50, -110, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 50, -110, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 210, MotionEvent.ACTION_UP, 50, -110, 0));
        settle(view);
        // 200 px up, and let go at rest: rows 10 to 14 fill the 100 px list, and only they were composed.
        assertEquals(10, state.getFirstVisibleItemIndex());
        // With 20 px rows, 200 px of scroll is exactly 10 rows, so the first composed row is index
        // 10.
        assertEquals(10, (int) composed.first());
        assertEquals(14, (int) composed.last());
        // The root's first child holds one node per composed row, five after the scroll.
        assertEquals(5, view.root.children.get(0).children.size());
    }

    static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void switchTogglesItsStateOnATap() {
        MutableState checked = new MutableState(false, Alignments.structuralPolicy);
        q view = host((composer, changed) -> {
            SwitchKt.Switch((Boolean) checked.getValue(), value -> {
                checked.setValue(value);
                return UnitValue.INSTANCE;
            }, ModifierCompanion.INSTANCE, true, null, (Composer) composer, 0);
            return UnitValue.INSTANCE;
        }, 300, 100);
        settle(view);
        // (24, 24) falls on the switch at the top left; each tap sends the flipped value to the
        // callback, first true and then false.
        tap(view, 24, 24);
        settle(view);
        assertEquals(true, checked.getValue());
        tap(view, 24, 24);
        settle(view);
        assertEquals(false, checked.getValue());
    }

    @Test
    public void typingIntoASearchFieldUpdatesItsState() {
        // open decides whether the field is composed at all; setting it false takes the field out.
        MutableState query = new MutableState("", Alignments.structuralPolicy), open = new MutableState(true, Alignments.structuralPolicy);
        q view = host((composer, changed) -> {
            if ((Boolean) open.getValue()) {
                FixedSizeModifier size = new FixedSizeModifier();
                size.width = 200;
                size.height = 40;
                TextInputs.textField((String) query.getValue(), value -> {
                    query.setValue(value);
                    return UnitValue.INSTANCE;
                }, size, false, null, null, null, true, 0, 0, null, null, null, null, (Composer) composer, 0, 0);
            }
            return UnitValue.INSTANCE;
        }, 300, 100);
        settle(view);
        InputMethodManager inputMethods = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The tap focuses the field, and the shadow must report the soft keyboard shown.
        tap(view, 10, 10);
        assertTrue(shadowOf(inputMethods).isSoftInputVisible());
        InputConnection connection = view.onCreateInputConnection(new EditorInfo());
        connection.commitText("report", 1);
        assertEquals("report", query.getValue());
        // The cursor sits after "report", so deleting two characters before it leaves "repo".
        connection.deleteSurroundingText(2, 0);
        assertEquals("repo", query.getValue());
        settle(view);
        // Removing the focused field from composition must hide the keyboard.
        open.setValue(false);
        settle(view);
        assertFalse(shadowOf(inputMethods).isSoftInputVisible());
    }

    @Test
    public void bottomSheetOpensAndClosesWithBack() {
        MutableState open = new MutableState(false, Alignments.structuralPolicy);
        ArrayList<Object> scopes = new ArrayList<>();
        q view = host((composer, changed) -> {
            if ((Boolean) open.getValue()) {
                // The first lambda is the dismiss callback, which sets open false; the content
                // lambda records the scope it receives.
                BottomSheet.show(() -> {
                    open.setValue(false);
                    return UnitValue.INSTANCE;
                }, null, 0L, null, null, null, 0L, 0f, 0f, (scope, c, ch) -> {
                    scopes.add(scope);
                    TextDisplay.text("Sort by name", null, 0L, 0L, null, 0L, null, 0L, 0, true, 1, 1, null, (Composer) c, 0, 0, 0);
                    return UnitValue.INSTANCE;
                }, (Composer) composer, 0);
            }
            return UnitValue.INSTANCE;
        }, 300, 600);
        // Set after host() has laid the view out, so the sheet only appears through the
        // recomposition that settle() runs.
        open.setValue(true);
        settle(view);
        // The latest dialog is cast to DialogHolder to reach its node tree, which must hold one
        // child under the first root child, for the one text.
        DialogHolder sheet = (DialogHolder) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(1, sheet.view.root.children.get(0).children.size());
        assertEquals(ColumnScope.INSTANCE, scopes.get(0));
        // Back goes to the dialog as a down and an up; the dismiss callback clears open, and the
        // next recomposition removes the sheet.
        sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(view);
        assertEquals(false, open.getValue());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void animatedColourReachesItsTargetAfterItsFrames() {
        long red = ColorUtils.b(0xFFFF0000), blue = ColorUtils.b(0xFF0000FF);
        MutableState target = new MutableState(red, Alignments.structuralPolicy);
        java.util.ArrayList<Long> composed = new java.util.ArrayList<>();
        host((composer, changed) -> {
            // Each composition records the animated colour's current value, so composed gains one
            // entry per recomposition while the animation runs.
            AnimatedValue color = AnimatedColorState.animateColor((Long) target.getValue(), MathUtil.tween(180, 0, new Easing(0.2f, 0f, 0f), 2), (Composer) composer, 384, 8);
            composed.add(((ColorValue) color.getValue()).value);
            return UnitValue.INSTANCE;
        }, 100, 100);
        target.setValue(blue);
        // One idle of the main looper is expected to run every frame of the animation through to
        // its end.
        ShadowLooper.idleMainLooper();
        // The frames composed colours between the two before the last one.
        assertEquals(red, (long) composed.get(0));
        assertEquals(blue, (long) composed.get(composed.size() - 1));
        // The second-to-last value is neither red nor blue, so at least one in-between colour was
        // composed before the target.
        assertNotEquals(red, (long) composed.get(composed.size() - 2));
        assertNotEquals(blue, (long) composed.get(composed.size() - 2));
    }
}
