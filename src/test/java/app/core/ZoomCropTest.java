/*
 * Makes a two-page PDF with a small text block in the middle of each page, and a one-line .docx,
 * then opens them in the reader. Double taps, a sideways drag, volume-key presses and the settings
 * sheet are all driven by raw touch and key events sent to the window. The tests check zoom
 * factors and the sharper tile drawn for a zoomed page. They check panning by comparing rows of
 * screen pixels before and after the drag. They check that auto-crop trims PDF margins until it is
 * switched off and is not offered for plain text. A test that changes the page-turn mode or the
 * auto-crop flag sets it back in a finally block, because FlagHolder keeps these values in static
 * state shared across activities.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.lanmelin.office.DocumentReaderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Double-tap zoom of PDF and Word pages, and the auto-crop of white margins (J33). */
@RunWith(RobolectricTestRunner.class)
public class ZoomCropTest {
    /**
     * A fresh folder for each test, deleted afterwards.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /** Two pages, each with a small block of text in its middle, so their margins are wide and white. */
    private File pdf() throws Exception {
        File file = dir.newFile("margins.pdf");
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < 2; i++) {
                // A default PDPage is US Letter, 612 by 792 points. Three lines at x 220 and y
                // 440, 400 and 360 points from the bottom leave wide white margins on every side.
                PDPage page = new PDPage();
                pdf.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(pdf, page)) {
                    // Helvetica Bold is one of the standard 14 PDF fonts, so no font file has to
                    // be embedded.
                    cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD), 30);
                    for (int k = 0; k < 3; k++) {
                        cs.beginText();
                        cs.newLineAtOffset(220, 440 - k * 40);
                        cs.showText("middle text");
                        cs.endText();
                    }
                }
            }
            pdf.save(file);
        }
        return file;
    }

    /** Lets the app work, its clock going on too (a tile request waits 100ms), until done holds. */
    private static void waitUntil(BooleanSupplier done) {
        // Each round settles and moves the main looper's clock on by 50 ms. At most 100 rounds
        // cover up to 5 s of app time, well past the 100 ms delay of a tile request.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screen.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A touch down and up at (x, y) of the window root from time t. */
    private static void touch(View root, float x, float y, long t) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state. The up
        // follows the down by 30 ms, short enough to count as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Two quick taps in the middle of the view, as a finger would give them. */
    private static void doubleTap(View view) {
        // getLocationInWindow gives the view's top-left in window coordinates. The events go to
        // the root view, so the view's middle has to be offset by this position.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The second tap starts 100 ms after the first, inside the platform's default double-tap
        // timeout of 300 ms.
        for (int i = 0; i < 2; i++) touch(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, t + i * 100);
        Screen.settle();
    }

    @Test
    public void doubleTapZoomsAPdfPageWithASharperTileAndNoPageTurnsUntilZoomedOut() throws Exception {
        // In HORIZONTAL mode one page sits in a ZoomableCropView, and volume down turns to the
        // next page. The finally block sets the mode back to SCROLL.
        FlagHolder.saveOption(RuntimeEnvironment.getApplication(), ReaderEvent.HORIZONTAL);
        try {
            Activity reader = Screen.open(pdf());
            assertTrue(Screen.waitFor(reader, "1 / 2"));
            ZoomableCropView page = Screen.find(reader.getWindow().getDecorView(), ZoomableCropView.class);
            doubleTap(page);
            // A double tap zooms a PDF page to 2x.
            assertEquals(2.0f, page.zoom, 0.01f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The tile counts as sharper once it is rendered at the zoomed content width,
            // contentRect's width rounded to whole pixels.
            waitUntil(() -> page.tileBitmap != null && page.tileWidth == Math.round(page.contentRect.width()));
            // While zoomed, volume down must leave the page where it is. After the second double
            // tap returns to 1x, the same key moves to page 2.
            volumeDown(reader);
            assertTrue(Screen.shows(reader, "1 / 2"));

            doubleTap(page);
            assertEquals(1.0f, page.zoom, 0.01f);
            volumeDown(reader);
            assertTrue(Screen.waitFor(reader, "2 / 2"));
        } finally {
            FlagHolder.saveOption(RuntimeEnvironment.getApplication(), ReaderEvent.SCROLL);
        }
    }

    /** The window's pixels along its middle row. */
    private static int[] middleRow(View root) {
        // Draws the whole window into an ARGB bitmap, then copies the single row of pixels at half
        // its height: offset 0, stride and width equal to the row, from x 0.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] row = new int[root.getWidth()];
        shot.getPixels(row, 0, row.length, 0, root.getHeight() / 2, row.length, 1);
        return row;
    }

    @Test
    public void doubleTapInScrollModeZoomsTheListWithASharperTileWhichPansSidewaysAndASecondOneFitsItAgain() throws Exception {
        Activity reader = Screen.open(pdf());
        assertTrue(Screen.waitFor(reader, "1 / 2"));
        View root = reader.getWindow().getDecorView();
        // In scroll mode the zoom widens the page view itself. fit is its width at 1x, and after
        // the double tap the width must be twice that, within 2 px.
        int fit = Screen.find(root, ZoomableCropView.class).getWidth();
        doubleTap(Screen.find(root, ZoomableCropView.class));
        ZoomableCropView zoomed = Screen.find(root, ZoomableCropView.class);
        assertEquals(2 * fit, zoomed.getWidth(), 2);
        // the part of the zoomed page in view gets a sharper tile
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(() -> zoomed.tileBitmap != null && zoomed.tileWidth == zoomed.getWidth());

        // a sideways drag of 60px over the zoomed page moves what it shows 60px to the left
        int[] before = middleRow(root);
        long t = SystemClock.uptimeMillis();
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Three moves of 20 px at 16 ms steps, then the up at x - 60: one leftward drag of 60 px.
        for (int i = 1; i <= 3; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x - i * 20, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 64, MotionEvent.ACTION_UP, x - 60, y, 0));
        Screen.settle();
        int[] after = middleRow(root);
        int same = 0, moved = 0;
        // same counts pixels that stayed put, and moved counts pixels that equal the old pixel 60
        // to their right. Over a 480 px row, 420 positions are compared, so moved must exceed 399.
        // Plain white areas match both ways, so requiring same < moved also rules out a page that
        // did not shift.
        for (int i = 0; i + 60 < before.length; i++) {
            same += after[i] == before[i] ? 1 : 0;
            moved += after[i] == before[i + 60] ? 1 : 0;
        }
        assertTrue(same + " unchanged, " + moved + " moved", moved > 0.95 * (before.length - 60) && same < moved);

        // a tap in the window's middle is a centre tap while zoomed too: the bars show, the page stays
        Screen.tap(reader, x, y);
        // Lets the delayed work from the single tap run, so the bars are up before the texts are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The "Outline" text belongs to the bars that a centre tap shows, and "1 / 2" proves the
        // tap did not turn the page.
        assertTrue(Screen.waitFor(reader, "Outline"));
        assertTrue(Screen.shows(reader, "1 / 2"));
        doubleTap(Screen.find(root, ZoomableCropView.class));
        // The second double tap must bring the page back to exactly its fit width.
        assertEquals(fit, Screen.find(root, ZoomableCropView.class).getWidth());
    }

    /** A tap in the middle of the page shows the bars; their settings button opens the reader settings sheet. */
    private static void openSettings(Activity reader, View page) {
        int[] at = new int[2];
        page.getLocationInWindow(at);
        // Caps the vertical offset at half of 400 px, so on a page taller than the window the tap
        // still lands inside the visible part.
        Screen.tap(reader, at[0] + page.getWidth() / 2f, at[1] + Math.min(page.getHeight(), 400) / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Screen.tapText(reader, "Reader settings");
    }

    /** Taps the switch at the end of the sheet's "Auto-crop margins" row. */
    private static void tapAutoCropSwitch(Activity reader) {
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // dialogTexts maps each text on the sheet to its position, and index 1 serves as y, 6 px
        // above it. The x is 56 dp in from the sheet's right edge, converted to pixels by the
        // display density, where the row's switch sits.
        float y = Screen.dialogTexts().get("Auto-crop margins")[1] - 6;
        touch(sheet, sheet.getWidth() - 56 * reader.getResources().getDisplayMetrics().density, y, SystemClock.uptimeMillis());
        Screen.settle();
    }

    private static void volumeDown(Activity reader) {
        // A down and an up, as a real key press sends them; the reader is not expected to turn a
        // page on the down alone.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        Screen.settle();
    }

    @Test
    public void doubleTapZoomsAWordPageAndTheSheetTurnsItsAutoCropOff() throws Exception {
        File file = dir.newFile("short.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            doc.createParagraph().createRun().setText("Zoom me");
            doc.write(out);
        }
        Activity reader = Screen.open(file);
        assertTrue(Screen.waitFor(reader, "Zoom me"));
        PageView page = Screen.find(reader.getWindow().getDecorView(), PageView.class);
        doubleTap(page);
        // A Word page zooms to 1.8x, not the 2x a PDF page gets.
        assertEquals(1.8f, page.zoom, 0.001f);
        doubleTap(page);
        assertEquals(1.0f, page.zoom, 0.001f);
        // Auto-crop is on before the sheet is used. Turning it off through the switch must reach
        // the page view's own flag.
        assertTrue(page.autoCropMargins);
        try {
            openSettings(reader, page);
            tapAutoCropSwitch(reader);
            assertFalse(page.autoCropMargins);
        } finally {
            // Restores the shared flag so later tests start with auto-crop on.
            FlagHolder.autoCropMargins.setValue(true);
        }
    }

    @Test
    public void autoCropTrimsPdfMarginsUntilTurnedOffAndIsNotOfferedForText() throws Exception {
        DocumentReaderActivity reader = (DocumentReaderActivity) Screen.open(pdf());
        assertTrue(Screen.waitFor(reader, "1 / 2"));
        ZoomableCropView page = Screen.find(reader.getWindow().getDecorView(), ZoomableCropView.class);
        // Once the margins are trimmed, cropBox is narrower than 0.9 in both width and height.
        // Switched off, it must equal CropRect2.FULL again.
        waitUntil(() -> page.cropBox.width() < 0.9f && page.cropBox.height() < 0.9f);
        try {
            openSettings(reader, page);
            tapAutoCropSwitch(reader);
            // getBoolean defaults to true, so the assert passes only if the switch actually stored
            // auto_crop_margins as false in reader_prefs.
            assertFalse(reader.getSharedPreferences("reader_prefs", 0).getBoolean("auto_crop_margins", true));
            waitUntil(() -> CropRect2.FULL.equals(Screen.find(reader.getWindow().getDecorView(), ZoomableCropView.class).cropBox));
        } finally {
            FlagHolder.autoCropMargins.setValue(true);
        }
        // a text file's sheet does not offer it
        File text = dir.newFile("plain.txt");
        Files.write(text.toPath(), "plain text".getBytes(StandardCharsets.UTF_8));
        Activity plain = Screen.open(text);
        assertTrue(Screen.waitFor(plain, "plain text"));
        // A tap at window pixels (160, 235) brings up the bars, whose "Reader settings" button
        // opens the sheet.
        Screen.tap(plain, 160, 235);
        Screen.tapText(plain, "Reader settings");
        // The text file's sheet still lists "Page turn mode", which shows the sheet did open even
        // though "Auto-crop margins" is absent.
        assertTrue(Screen.dialogTexts().containsKey("Page turn mode"));
        assertFalse(Screen.dialogTexts().containsKey("Auto-crop margins"));
    }
}
