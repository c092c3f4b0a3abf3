/*
 * Drives the slide-deck viewer end to end under Robolectric. deck() writes a three-slide PPTX with
 * Apache POI into the app's files directory, and open() shows it through Screen, waiting for slide
 * 1 before any test acts. The tests then tap, swipe, long-press and search through real touch
 * events and viewer methods. They check the "n / 3" counter, the texts on screen, toasts, the
 * clipboard and the two caches. Screen.texts maps each shown text to a point, and the taps are
 * aimed at coordinates worked out from those points and from the display metrics.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.lanmelin.office.PptViewerActivity;
import cn.lanmelin.office.R;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SlidesViewerTest {
    /**
     * Body text of slides 1 to 3 in order; deck() reads it with index i - 1, and the tests look
     * for these words to tell which slide is drawn.
     */
    private static final String[] BODY = {"apples and pears", "banana", "cherries"};

    /** A three-slide deck: a title and a line of text on each slide, and a picture on the first. */
    private static File deck() throws Exception {
        // The path is the same on every call, so a second deck() overwrites the first and the
        // search test's reopen points at the same file as its first open.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "deck.pptx");
        // Try-with-resources closes both the slideshow and the output stream once the deck has
        // been written, even when a write throws.
        try (XMLSlideShow ppt = new XMLSlideShow(); FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 1; i <= 3; i++) {
                XSLFSlide slide = ppt.createSlide();
                XSLFTextBox title = slide.createTextBox();
                // Anchors are in points: the title sits at x 50, y 40, 500 wide and 60 high, and
                // the body box at y 200 is where the long-press test aims.
                title.setAnchor(new Rectangle(50, 40, 500, 60));
                title.setText("Title " + i);
                XSLFTextBox body = slide.createTextBox();
                body.setAnchor(new Rectangle(50, 200, 500, 60));
                body.setText(BODY[i - 1]);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // A blank 200 x 200 RGB image encoded as PNG, there only to give the first slide a
            // picture to decode.
            ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", png);
            // Placed at (600, 400) on slide 1 only, so drawing the first slide has a picture for
            // ShapeRenderer to cache.
            ppt.getSlides().get(0).createPicture(ppt.addPicture(png.toByteArray(), PictureData.PictureType.PNG)).setAnchor(new Rectangle(600, 400, 100, 100));
            ppt.write(out);
        }
        return file;
    }

    private static PptViewerActivity open() throws Exception {
        PptViewerActivity viewer = (PptViewerActivity) Screen.open(deck());
        // Waiting for the body text as well as the counter means callers start with slide 1's
        // content drawn, not just the chrome around it.
        assertTrue(Screen.waitFor(viewer, "1 / 3") && Screen.waitFor(viewer, "apples"));
        return viewer;
    }

    @Test
    public void previewShowsSlideAndThumbnailsThatNavigate() throws Exception {
        // The cache is static and may still hold bitmaps from an earlier test, which would let the
        // size check below pass without this deck's picture.
        ShapeRenderer.bitmapCache.evictAll();
        PptViewerActivity viewer = open();
        assertTrue(Screen.shows(viewer, "Title 1"));
        // The decoded picture and the slides stay cached for the next draws until memory runs short.
        assertTrue(ShapeRenderer.bitmapCache.size() > 0 && viewer.pageBytesCache.size() > 0);
        viewer.onTrimMemory(20);
        // The sum is zero only when both caches are empty after the trim at level 20.
        assertEquals(0, ShapeRenderer.bitmapCache.size() + viewer.pageBytesCache.size());
        // The strip shows a numbered thumbnail for each slide, the current one centred; a tap on one
        // shows its slide and centres it.
        assertTrue(Screen.shows(viewer, "2") && Screen.shows(viewer, "3"));
        int width = viewer.getResources().getDisplayMetrics().widthPixels;
        // Label "1" must sit within 10 px of the horizontal centre; on a 320 px wide display, that
        // is between x 150 and 170.
        assertEquals(width / 2f, Screen.texts(viewer).get("1")[0], 10);
        tapThumbnail(viewer, 2);
        assertTrue(Screen.waitFor(viewer, "2 / 3"));
        assertEquals(width / 2f, Screen.texts(viewer).get("2")[0], 10);
        tapThumbnail(viewer, 3);
        assertTrue(Screen.waitFor(viewer, "3 / 3"));
        assertTrue(Screen.waitFor(viewer, "cherries"));
        // A swipe to the right beside the slide goes back a slide, one to the left on the slide on again.
        swipe(viewer, 50, 280, 360);
        assertTrue(Screen.waitFor(viewer, "2 / 3"));
        View slide = viewer.previewPageView;
        int[] at = new int[2];
        // getLocationInWindow fills at[0] and at[1] with the slide view's left and top in window
        // coordinates, the same space swipe() dispatches in.
        slide.getLocationInWindow(at);
        // From 80% to 20% of the slide's width at its vertical middle; for a 300 px wide slide at
        // x 10 that is 250 to 70, a leftward drag that moves from 2 to 3.
        swipe(viewer, at[0] + slide.getWidth() * 0.8f, at[0] + slide.getWidth() * 0.2f, at[1] + slide.getHeight() / 2f);
        assertTrue(Screen.waitFor(viewer, "3 / 3"));
    }

    @Test
    public void playbackStepsToTheEndAndBackLeavesIt() throws Exception {
        PptViewerActivity viewer = open();
        tapThumbnail(viewer, 2);
        assertTrue(Screen.waitFor(viewer, "2 / 3"));
        // Taps 24 px in from the top-right corner, where the top bar's button sits; the same point
        // is tapped again below once playback is on.
        Screen.tap(viewer, viewer.getResources().getDisplayMetrics().widthPixels - 24, 24);
        assertTrue(viewer.isPlaybackMode());
        assertTrue(Screen.waitFor(viewer, "banana"));
        Screen.tapText(viewer, "Next step");
        assertTrue(Screen.waitFor(viewer, "3 / 3"));
        assertTrue(Screen.waitFor(viewer, "cherries"));
        // Slide 3 has no later slide, so another step shows the last-slide toast instead of
        // moving.
        Screen.tapText(viewer, "Next step");
        assertEquals(viewer.getString(R.string.last_slide_toast), ShadowToast.getTextOfLatestToast());
        // The top bar's button now turns fullscreen on, in landscape, the slide still shown without
        // the bar; back leaves it, then playback.
        Screen.tap(viewer, viewer.getResources().getDisplayMetrics().widthPixels - 24, 24);
        assertTrue(viewer.isFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, viewer.getRequestedOrientation());
        assertTrue(Screen.waitFor(viewer, "cherries"));
        assertFalse(Screen.shows(viewer, "deck.pptx"));
        // Back undoes one layer at a time, first fullscreen and then playback; settle() runs
        // pending work before each check.
        viewer.onBackPressed();
        Screen.settle();
        assertFalse(viewer.isFullscreen());
        assertTrue(Screen.shows(viewer, "cherries"));
        assertTrue(viewer.isPlaybackMode());
        viewer.onBackPressed();
        Screen.settle();
        assertFalse(viewer.isPlaybackMode());
        assertTrue(Screen.waitFor(viewer, "3 / 3"));
    }

    @Test
    public void longPressSelectsAndTheMenuCopiesSelectsAllAndCloses() throws Exception {
        PptViewerActivity viewer = open();
        PdfPageView page = viewer.previewPageView;
        // "apples" sits at (50, 200) pt on the 720 x 540 pt slide.
        float scale = page.getWidth() / 720f;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 70 * scale, 215 * scale, 0));
        // The down event gives the press its position; performLongClick then starts the long press
        // at that point.
        assertTrue(page.performLongClick());
        assertTrue(Screen.waitFor(viewer, "Copy"));
        Screen.tapText(viewer, "Copy");
        ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the pressed word is copied, not the whole text box.
        assertEquals("apples", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(viewer.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        // Select all takes the whole text box.
        Screen.tapText(viewer, "Select all");
        Screen.tapText(viewer, "Copy");
        assertEquals("apples and pears", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The menu's close button sits right of Copy.
        float[] copy = Screen.texts(viewer).get("Copy");
        // The close button is taken to be 64 dp right of the Copy label and 6 px up; density turns
        // dp into pixels, so density 2 gives 128 px.
        Screen.tap(viewer, copy[0] + 64 * viewer.getResources().getDisplayMetrics().density, copy[1] - 6);
        assertFalse(Screen.shows(viewer, "Copy") || page.hasSelection());
    }

    @Test
    public void searchGoesToTheSlideWithTheWordAndReopenRestoresIt() throws Exception {
        PptViewerActivity viewer = open();
        // searchQuery is called directly instead of typing into a field; the hit on slide 2 moves
        // the counter there.
        viewer.searchQuery("banana");
        assertTrue(Screen.waitFor(viewer, "2 / 3"));
        viewer.searchQuery("durian");
        Screen.settle();
        assertEquals(viewer.getString(R.string.no_text_matches_found), ShadowToast.getTextOfLatestToast());
        // The pause is where the test expects the current slide to be stored; "durian" found
        // nothing, so the viewer is still on slide 2 and the new activity must open there.
        new Instrumentation().callActivityOnPause(viewer);
        Screen.settle();
        Activity again = Screen.open(deck());
        assertTrue(Screen.waitFor(again, "2 / 3"));
    }

    /**
     * Screen.texts gives the number label's point; tapping 3 px right and 35 px above it lands on
     * the thumbnail picture instead of the label.
     */
    private static void tapThumbnail(Activity activity, int number) {
        float[] at = Screen.texts(activity).get(String.valueOf(number));
        // On the thumbnail's picture, above its number.
        Screen.tap(activity, at[0] + 3, at[1] - 35);
    }

    /**
     * Builds one gesture on the decor view: a down at fromX, five moves 20 ms apart each covering
     * a further fifth of the way, and an up at 120 ms. From 50 to 360 the moves fall at 112, 174,
     * 236, 298 and 360.
     */
    private static void swipe(Activity activity, float fromX, float toX, float y) {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, toX, y, 0));
        Screen.settle();
    }
}
