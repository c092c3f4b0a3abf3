/*
 * Builds small layout trees straight through the composer and checks what the hosted view makes of
 * them: bounds after measure and layout, pixels after draw, and which handlers get touches and
 * focus. Each test hands host a content function that emits nodes with node. Each node gets a
 * measure policy, a modifier and a body that emits its children. Host creates the composition and
 * lays the view out at an exact size. Bounds are read from each LayoutNode's position in the root
 * and its outer size, so the expected numbers are in root pixels.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Layout nodes emitted through the composer into the host view: measured, placed, drawn and tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTest {
    /** Emits one layout node the way the screens do. */
    static void node(Composer composer, Object policy, Modifier modifier, Runnable content) {
        // The start here and endNode bracket the body, so nodes emitted in content become this
        // node's children.
        composer.startReusableNode();
        // On the first composition the node is created; on later passes the existing one is reused
        // and only its policy and modifier are set again.
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(policy, composer, ComposeLayoutNodes.setMeasurePolicy);
        ColorUtils.set(modifier, composer, ComposeLayoutNodes.setModifier);
        content.run();
        composer.endNode();
    }

    static FixedSizeModifier size(float width, float height) {
        FixedSizeModifier m = new FixedSizeModifier();
        m.width = width;
        m.height = height;
        return m;
    }

    /**
     * The content is forwarded with the composer and change flags; the composition is created
     * before measuring so the nodes exist, and an exact measure and layout give every node its
     * bounds before the test reads them.
     */
    static q host(Function2 content, int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        q view = new q(activity) {
            @Override
            public void content(int changed, Composer composer) {
                content.invoke(composer, changed);
            }
        };
        view.createComposition();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    static void assertBounds(LayoutNode node, int x, int y, int width, int height) {
        int[] at = node.positionInRoot();
        // Both sides are compared as one string such as "10,5 50x20", so a failure shows every
        // number at once.
        assertEquals(x + "," + y + " " + width + "x" + height, at[0] + "," + at[1] + " " + node.outer.width + "x" + node.outer.height);
    }

    @Test
    public void rowPlacesChildrenWithPaddingWeightAndFill() {
        q view = host((composer, changed) -> {
            Composer cp = (Composer) composer;
            // As asserted, the row keeps 10 px free on the left and right and 5 on top, leaving
            // 280 of its 300; the fixed 50 and 40 take 90, so the weighted child fills 190,
            // starting at 10 + 50 = 60, and the last child starts at 250.
            node(cp, RowMeasure.rowMeasurePolicy(ArrangementUtils.start, Alignments.top, cp, 0), b.h(c.c, 10, 5, 10, 5), () -> {
                node(cp, BoxAlign.boxMeasurePolicy(Alignments.topStart, false), size(50, 20), () -> {});
                // The weighted child's width is NaN, so its width comes from the weight while its
                // height stays 30.
                node(cp, BoxAlign.boxMeasurePolicy(Alignments.topStart, false), new LayoutWeightElement(1f, true).then(size(Float.NaN, 30)), () -> {});
                node(cp, BoxAlign.boxMeasurePolicy(Alignments.topStart, false), size(40, 10), () -> {});
            });
            return UnitValue.INSTANCE;
        }, 300, 100);
        LayoutNode row = view.root.children.get(0);
        assertBounds(row, 0, 0, 300, 100);
        assertBounds(row.children.get(0), 10, 5, 50, 20);
        assertBounds(row.children.get(1), 60, 5, 190, 30);
        assertBounds(row.children.get(2), 250, 5, 40, 10);
    }

    @Test
    public void columnAndBoxAlignChildren() {
        q view = host((composer, changed) -> {
            Composer cp = (Composer) composer;
            // Children are spaced 4 apart and centred across 200 px, so the 100-wide child sits at
            // x 50 and the 60-wide one at x 70; the column's height is 20 + 4 + 60 = 84.
            node(cp, ColumnMeasure.columnMeasurePolicy(ArrangementUtils.spaced(4), Alignments.centerHorizontally, cp, 0), c.c(ModifierCompanion.INSTANCE, 1f), () -> {
                node(cp, BoxAlign.boxMeasurePolicy(Alignments.topStart, false), size(100, 20), () -> {});
                // The 20x10 node is centred in the 60x60 box at 70,24: (60 − 20) / 2 = 20 across
                // and (60 − 10) / 2 = 25 down gives 90,49.
                node(cp, BoxAlign.boxMeasurePolicy(Alignments.center, false), size(60, 60), () ->
                        node(cp, BoxAlign.boxMeasurePolicy(Alignments.topStart, false), size(20, 10), () -> {}));
            });
            return UnitValue.INSTANCE;
        }, 200, 150);
        LayoutNode column = view.root.children.get(0);
        assertBounds(column, 0, 0, 200, 84);
        assertBounds(column.children.get(0), 50, 0, 100, 20);
        assertBounds(column.children.get(1), 70, 24, 60, 60);
        assertBounds(column.children.get(1).children.get(0), 90, 49, 20, 10);
    }

    @Test
    public void drawNodesPaintInTheirBoundsAndTapsReachTheirNode() {
        int[] taps = new int[2];
        ForwardingNode fill = new ForwardingNode();
        fill.delegate = scope -> {
            DrawScope drawScope = (DrawScope) scope;
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            long size = drawScope.getSize();
            // getSize packs the width's float bits in the high 32 bits and the height's in the low
            // 32, so this rect fills the node; drawContent then draws the node's content over the
            // fill.
            drawScope.canvas.drawRect(0, 0, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) size), paint);
            drawScope.drawContent();
            return UnitValue.INSTANCE;
        };
        MutableState width = StateFactory.mutableStateOf(30f, Alignments.structuralPolicy);
        Modifier tap = new androidx.compose.foundation.ClickableElement(null, null, true, null, null, () -> taps[0]++);
        q view = host((composer, changed) -> {
            Composer cp = (Composer) composer;
            // As asserted after the width change, the child sits at 20,10, so the 30x30 node
            // covers x 20 to 49 and y 10 to 39.
            node(cp, RowMeasure.rowMeasurePolicy(ArrangementUtils.start, Alignments.top, cp, 0), b.h(ModifierCompanion.INSTANCE, 20, 10, 0, 0), () ->
                    node(cp, BoxAlign.boxMeasurePolicy(Alignments.topStart, false), size((Float) width.getValue(), 30).then(fill).then(tap), () -> {}));
            return UnitValue.INSTANCE;
        }, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Points just inside the corners are red, and points just left of the node (15) and just
        // right of it (51) stay blank.
        assertEquals(Color.RED, bitmap.getPixel(25, 15));
        assertEquals(Color.RED, bitmap.getPixel(49, 39));
        assertEquals(0, bitmap.getPixel(15, 15));
        assertEquals(0, bitmap.getPixel(51, 20));

        long now = SystemClock.uptimeMillis();
        // A tap at 5,5 misses the node; one from 30,20 to 32,20 lands inside and counts, since a 2
        // px move does not cancel the click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(0, taps[0]);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 32, 20, 0));
        assertEquals(1, taps[0]);

        // A state write composes again: the node is 60 wide and taken at 70.
        width.setValue(60f);
        // The write schedules a recomposition on the main looper, so the looper is idled before
        // the view is measured and laid out again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        assertBounds(view.root.children.get(0).children.get(0), 20, 10, 60, 30);
        // At width 30 the node ended at 50, so a tap at 70 counting now shows that hit testing
        // uses the new bounds.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 70, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 70, 20, 0));
        assertEquals(2, taps[0]);
    }

    @Test
    public void textAndIconDrawInTheirNodes() {
        q view = host((composer, changed) -> {
            Composer cp = (Composer) composer;
            node(cp, ColumnMeasure.columnMeasurePolicy(ArrangementUtils.top, Alignments.start, cp, 0), ModifierCompanion.INSTANCE, () -> {
                // Only the text, in blue, and the 30 px icon, in red, may leave visible pixels.
                TextDisplay.text("Hello", null, ColorUtils.b(0xFF0000FF), DimensionKt.sp(20), FontWeights.bold, 0L, null, 0L, 0, false, 1, 0, null, cp, 0, 0, 0);
                IconButtonHelper.icon(IconPainter.painterResource(cn.lanmelin.office.R.drawable.ic_search, 0, cp), null, c.k(ModifierCompanion.INSTANCE, 30), ColorUtils.b(0xFFFF0000), cp, 0);
            });
            return UnitValue.INSTANCE;
        }, 200, 200);
        LayoutNode column = view.root.children.get(0);
        LayoutNode text = column.children.get(0), icon = column.children.get(1);
        // Text height depends on font metrics, so it is checked within a range (20 to 39 for 20
        // sp) and the icon's y is taken from it.
        int textHeight = text.outer.height;
        org.junit.Assert.assertTrue("text " + text.outer.width + "x" + textHeight, text.outer.width > 20 && textHeight >= 20 && textHeight < 40);
        assertBounds(icon, 0, textHeight, 30, 30);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int blue = 0, red = 0, elsewhere = 0;
        String where = "";
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                int p = bitmap.getPixel(x, y);
                // Each pixel is classed by whether it falls in the text's box or in the icon's box
                // just below it.
                boolean inText = x < text.outer.width && y < textHeight, inIcon = x < 30 && y >= textHeight && y < textHeight + 30;
                if (Color.alpha(p) < 16) continue; // faint edge pixels carry no colour to tell
                // A pixel counts as text only if it has blue and no red, and as icon only if it
                // has red and no blue; any other visible pixel is logged with its position and
                // colour.
                if (inText && Color.blue(p) > 0 && Color.red(p) == 0) blue++;
                else if (inIcon && Color.red(p) > 0 && Color.blue(p) == 0) red++;
                else {
                    elsewhere++;
                    where += " " + x + "," + y + ":" + Integer.toHexString(p);
                }
            }
        }
        org.junit.Assert.assertTrue("blue " + blue, blue > 20);
        org.junit.Assert.assertTrue("red " + red, red > 20);
        assertEquals(where, 0, elsewhere);
    }

    @Test
    public void androidViewIsAChildViewAtItsNodesPlace() {
        View[] made = new View[1];
        q view = host((composer, changed) -> {
            Composer cp = (Composer) composer;
            // The 40 px view is centred in the 100 px box at (100 − 40) / 2 = 30 on both axes and
            // is added to the host as a real child view.
            node(cp, BoxAlign.boxMeasurePolicy(Alignments.center, false), c.c, () ->
                    androidx.compose.ui.viewinterop.a.b(context -> made[0] = new View((android.content.Context) context), c.k(ModifierCompanion.INSTANCE, 40), null, null, cp, 0, 0));
            return UnitValue.INSTANCE;
        }, 100, 100);
        assertEquals(1, view.getChildCount());
        assertEquals(made[0], view.getChildAt(0));
        assertEquals("30,30 40x40", made[0].getLeft() + "," + made[0].getTop() + " " + made[0].getWidth() + "x" + made[0].getHeight());
    }

    @Test
    public void focusRequestReachesItsTargetAndADragReachesThePointerHandler() {
        FocusRequester requester = new FocusRequester();
        FocusTarget target = new FocusTarget();
        int[] steps = new int[1];
        Modifier gestures = PointerInputHelper.pointerInput(ModifierCompanion.INSTANCE, null, new GestureHandler(step -> steps[0] += (Integer) step, null));
        q view = host((composer, changed) -> {
            Composer cp = (Composer) composer;
            node(cp, BoxAlign.boxMeasurePolicy(Alignments.topStart, false), androidx.compose.ui.focus.a.a(size(100, 100), requester).then(gestures), () ->
                    node(cp, BoxAlign.boxMeasurePolicy(Alignments.topStart, false), target, () -> {}));
            return UnitValue.INSTANCE;
        }, 100, 100);
        // After requestFocus, the target on the inner node reports Active.
        requester.requestFocus();
        assertEquals(FocusStatus.Active, target.focusState());

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 80, 50, 0));
        // A drag leftward from 80 through 40 to 10 at nearly the same height; the handler is
        // expected to report exactly one step.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 52, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 52, 0));
        assertEquals(1, steps[0]);
    }
}
