/*
 * Drives the PDF viewer under Robolectric on PDFs built with PDFBox in a temporary folder, opening
 * each through Screen.open and checking what the window draws, mostly the "n / total" page
 * indicator. The helpers paper, waitUntil, drag and tapOnPage build a fixture, poll through
 * Screen.settle rounds, and turn page points or finger movements into touch events on the decor
 * view. Before tapping on a page, each test waits for that page view's previewBitmap. One test
 * stores the horizontal page-turn option and puts the scroll option back in a finally block.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The PDF reader (J17) with its scrolling, search, outline, page jump, volume keys, links and saved position, on a PDF the test makes. */
@RunWith(RobolectricTestRunner.class)
public class PdfReaderTest {
    /**
     * JUnit's TemporaryFolder gives each test a fresh directory and deletes it afterwards, so
     * every PDF made here lives for one test only.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /** Three pages of text spread over the page, a link to page 2 on page 1, "needle" on page 3, an outline entry for page 3. */
    private File paper() throws Exception {
        // PDFBox's default PDPage is 612 x 792 points, the page size that the tap arithmetic below
        // divides by.
        File file = dir.newFile("paper.pdf");
        try (PDDocument pdf = new PDDocument()) {
            PDDocumentOutline outline = new PDDocumentOutline();
            // The text numbers the pages 1 to 3, but they sit at zero-based indices 0 to 2, which
            // is what getPage uses below.
            for (int i = 1; i <= 3; i++) {
                PDPage page = new PDPage();
                pdf.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(pdf, page)) {
                    cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                    String[] lines = {"PDF page " + i, i == 3 ? "a needle here" : "plain words", "page end " + i};
                    for (int k = 0; k < 3; k++) {
                        cs.beginText();
                        // The three lines step diagonally: k = 0, 1, 2 puts them at (72, 700),
                        // (222, 400) and (372, 100) in points up from the bottom, so text reaches
                        // the top, middle and bottom of the page.
                        cs.newLineAtOffset(72 + k * 150, 700 - k * 300);
                        cs.showText(lines[k]);
                        cs.endText();
                    }
                }
            }
            PDPageFitDestination toTwo = new PDPageFitDestination();
            // getPage is zero-based, so index 1 is the second page, and following this link should
            // show "2 / 3".
            toTwo.setPage(pdf.getPage(1));
            PDAnnotationLink link = new PDAnnotationLink();
            // PDRectangle takes x, y, width and height, so the link covers x 72 to 272 and y 680
            // to 740 from the bottom, around the first line; its middle height, 710, is 792 - 710
            // = 82 points from the top, the y the first test taps.
            link.setRectangle(new PDRectangle(72, 680, 200, 60));
            link.setDestination(toTwo);
            pdf.getPage(0).getAnnotations().add(link);
            PDPageFitDestination target = new PDPageFitDestination();
            // Index 2 points the outline entry at the third page, the one holding the word needle,
            // so the entry's page label is 3.
            target.setPage(pdf.getPage(2));
            PDOutlineItem item = new PDOutlineItem();
            item.setTitle("Chapter Three");
            item.setDestination(target);
            outline.addLast(item);
            pdf.getDocumentCatalog().setDocumentOutline(outline);
            // The file is written inside the try block, while the document is still open.
            pdf.save(file);
        }
        return file;
    }

    /**
     * Polls the condition for up to 100 Screen.settle rounds, each of five 20 ms sleeps and a
     * main-looper idle, so about ten seconds at most, then asserts it and fails the test if it
     * never became true.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Screen.settle();
        assertTrue(done.getAsBoolean());
    }

    /** A finger drag by dx, dy from the middle of the window, in steps. */
    private static void drag(Activity activity, float dx, float dy) {
        // Coordinates are window pixels on the decor view, so the drag starts at the window's
        // centre, whatever view lies there.
        View root = activity.getWindow().getDecorView();
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten ACTION_MOVE events 16 ms apart each add a tenth of the offset; for dy = -200 the
        // finger passes y - 20, y - 40, and so on to y - 200.
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        // The up event lands on the final point 400 ms after the down.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        Screen.settle();
    }

    @Test
    public void showsPagesFindsTextFollowsOutlineAndLinksAndReopensAtThePage() throws Exception {
        File file = paper();
        DocumentReaderActivity reader = (DocumentReaderActivity) Screen.open(file);
        // Waiting for "1 / 3" means the document opened and its page count is known.
        assertTrue(Screen.waitFor(reader, "1 / 3"));
        ZoomableCropView shown = Screen.find(reader.getWindow().getDecorView(), ZoomableCropView.class);
        // previewBitmap is not set at once, so the test polls for it before reading its pixels or
        // the view's crop box.
        waitUntil(() -> shown.previewBitmap != null);
        Bitmap page = shown.previewBitmap;
        int dark = 0;
        // Samples every second pixel in each direction and counts those whose lowest byte, the
        // blue channel of the ARGB int, is under 128; more than 20 such samples means the black
        // text was drawn on the white page.
        for (int y = 0; y < page.getHeight(); y += 2) for (int x = 0; x < page.getWidth(); x += 2) if ((page.getPixel(x, y) & 0xFF) < 128) dark++;
        assertTrue(dark > 20);

        // a finger drag up over the page scrolls the list
        int[] at = new int[2];
        // getLocationInWindow writes x into at[0] and y into at[1]; the page's top before the drag
        // is the reference.
        shown.getLocationInWindow(at);
        int top = at[1];
        drag(reader, 0, -200);
        shown.getLocationInWindow(at);
        // A 200 pixel drag must move the page up by more than 180 pixels, which leaves 20 pixels
        // of slack.
        assertTrue(at[1] < top - 180);
        // Going back to the first page puts its view at a known place again before the link tap.
        reader.viewModel().goToPage(1);
        Screen.settle();

        // the link's middle (136, 82 from the top of a 612 x 792 page) where the cropped page shows it
        shown.getLocationInWindow(at);
        CropRect2 crop = shown.cropBox;
        // Maps page points to window pixels: the point over the page size is a fraction of the
        // page, the crop box's left or top is subtracted and its width or height divided out, then
        // the view size scales it. With crop.top 0.05, crop.height 0.9 and a 1000 pixel tall view,
        // y 82 gives (0.1035 - 0.05) / 0.9 * 1000, about 59 pixels below the view's top.
        Screen.tap(reader, at[0] + (136 / 612f - crop.left) / crop.width() * shown.getWidth(), at[1] + (82 / 792f - crop.top) / crop.height() * shown.getHeight());
        // Advancing the main looper's clock by 200 ms lets delayed tap handling run, since a
        // single tap only counts once the double-tap time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The link's destination, page index 1, shows as "2 / 3".
        assertTrue(Screen.waitFor(reader, "2 / 3"));

        new UiTask(0, reader, DocumentReaderActivity.class, "toggleOutline", "toggleOutline()V", 0, 5).invoke();
        // outlineItems stays null until the outline has been read, so the test polls for it.
        waitUntil(() -> reader.outlineItems.getValue() != null);
        SearchItem entry = (SearchItem) ((List) reader.outlineItems.getValue()).get(0);
        // The title and page label come from the only outline item, whose destination is page
        // index 2, labelled 3.
        assertEquals("Chapter Three 3", entry.title + " " + entry.pageLabel);
        assertTrue(Screen.dialogTexts().containsKey("3")); // the sheet shows the page label
        // Calling the item's click handler directly, with no tap, must jump to the third page.
        entry.onClick.invoke();
        assertTrue(Screen.waitFor(reader, "3 / 3"));

        reader.viewModel().goToPage(1);
        assertTrue(Screen.waitFor(reader, "1 / 3"));
        // A volume-down press, sent as a down event and an up event, turns one page forward, from
        // 1 to 2.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(Screen.waitFor(reader, "2 / 3"));
        reader.searchQuery("needle");
        // Only the third page contains needle, so exactly one hit is expected.
        waitUntil(() -> reader.searchState.hits.size() == 1);
        Highlight hit = (Highlight) reader.searchState.hits.get(0);
        // Highlight.page is zero-based, so 2 is the third page, and the reader jumps there,
        // showing "3 / 3".
        assertEquals(2, hit.page);
        assertTrue(Screen.waitFor(reader, "3 / 3"));
        // its page shows the hit, marked as the current one
        ViewGroup host = (ViewGroup) Screen.find(reader.getWindow().getDecorView(), ZoomableCropView.class).getParent();
        int marked = 0;
        for (int i = 0; i < host.getChildCount(); i++) {
            if (host.getChildAt(i) instanceof ZoomableCropView && !((ZoomableCropView) host.getChildAt(i)).highlights.isEmpty()) {
                assertEquals(List.of(hit), ((ZoomableCropView) host.getChildAt(i)).highlights);
                assertEquals(hit, ((ZoomableCropView) host.getChildAt(i)).highlightedSelection);
                marked++;
            }
        }
        assertEquals(1, marked);

        // A web link handed straight to Controller.handleLink must start an ACTION_VIEW activity
        // carrying the same address, which is read back from Robolectric's record of started
        // activities.
        Controller.handleLink((Controller) reader.viewModel(), new ExternalUri(Uri.parse("https://example.org/doc")), null);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/doc", view.getDataString());

        reader.viewModel().goToPage(2);
        assertTrue(Screen.waitFor(reader, "2 / 3"));
        // onPause is called directly to make the reader save its reading position.
        reader.onPause();
        waitUntil(() -> {
            ReadingPosition saved = RecentDocs.getReadingPosition(reader, reader.filePath);
            // ReadingPosition.index is zero-based while goToPage and the indicator count from 1,
            // so page 2 is saved as index 1.
            return saved != null && saved.index == 1;
        });
        // A second open of the same file must start at the saved page, "2 / 3", not at the first
        // page.
        DocumentReaderActivity again = (DocumentReaderActivity) Screen.open(file);
        assertTrue(Screen.waitFor(again, "2 / 3"));
    }

    /** Taps the middle of a rectangle given in points from the top of a 612 x 792 page, where the page view shows it. */
    private static void tapOnPage(Activity reader, ZoomableCropView page, float x, float y) {
        // Same mapping as the first test's link tap: the view's window position plus the page
        // fraction, shifted by the crop box's left or top and scaled by its width or height to the
        // view's pixels.
        int[] at = new int[2];
        page.getLocationInWindow(at);
        CropRect2 crop = page.cropBox;
        Screen.tap(reader, at[0] + (x / 612f - crop.left) / crop.width() * page.getWidth(), at[1] + (y / 792f - crop.top) / crop.height() * page.getHeight());
        // Advancing 400 ms lets delayed single-tap handling fire before the caller checks its
        // effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Four pages; on page 1 a link to page 3 and a web link; an outline Introduction 1, Methods 3, Results 4. */
    @Test
    public void tapsOnLinksFollowThemAndReaderSettingsShowAfterAnOutlineJump() throws Exception {
        File file = dir.newFile("links.pdf");
        try (PDDocument pdf = new PDDocument()) {
            // All four pages are added first, so getPage indices 0 to 3 exist when the links and
            // outline refer to them.
            for (int i = 0; i < 4; i++) pdf.addPage(new PDPage());
            try (PDPageContentStream cs = new PDPageContentStream(pdf, pdf.getPage(0))) {
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                // the two links' texts, and one far off so that the auto-crop keeps most of the page
                for (String[] line : new String[][] {{"See Methods", "72", "500"}, {"Our website", "72", "400"}, {"Page one", "450", "60"}}) {
                    cs.beginText();
                    cs.newLineAtOffset(Float.parseFloat(line[1]), Float.parseFloat(line[2]));
                    cs.showText(line[0]);
                    cs.endText();
                }
            }
            PDPageFitDestination toThree = new PDPageFitDestination();
            toThree.setPage(pdf.getPage(2));
            PDAnnotationLink link = new PDAnnotationLink();
            // This link spans x 72 to 162 and y 497 to 511; its middle, (117, 504), is 792 - 504 =
            // 288 points from the top, the point tapped to reach page index 2, shown as "3 / 4".
            link.setRectangle(new PDRectangle(72, 497, 90, 14));
            link.setDestination(toThree);
            PDActionURI uri = new PDActionURI();
            uri.setURI("https://example.org/paper");
            PDAnnotationLink web = new PDAnnotationLink();
            // The web link sits 100 points lower, at y 397 to 411, so its middle is 388 points
            // from the top.
            web.setRectangle(new PDRectangle(72, 397, 90, 14));
            web.setAction(uri);
            pdf.getPage(0).getAnnotations().addAll(List.of(link, web));
            PDDocumentOutline outline = new PDDocumentOutline();
            String[] titles = {"Introduction", "Methods", "Results"};
            // Zero-based page indices, so the entries lead to pages 1, 3 and 4, and Results gives
            // "4 / 4".
            int[] pages = {0, 2, 3};
            for (int k = 0; k < 3; k++) {
                PDPageFitDestination target = new PDPageFitDestination();
                target.setPage(pdf.getPage(pages[k]));
                PDOutlineItem item = new PDOutlineItem();
                item.setTitle(titles[k]);
                item.setDestination(target);
                outline.addLast(item);
            }
            pdf.getDocumentCatalog().setDocumentOutline(outline);
            pdf.save(file);
        }
        DocumentReaderActivity reader = (DocumentReaderActivity) Screen.open(file);
        assertTrue(Screen.waitFor(reader, "1 / 4"));
        ZoomableCropView page = Screen.find(reader.getWindow().getDecorView(), ZoomableCropView.class);
        waitUntil(() -> page.previewBitmap != null);
        // Tapping the web link at (117, 388) must start an external ACTION_VIEW activity.
        tapOnPage(reader, page, 117, 388);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/paper", view.getDataString());
        // Tapping the internal link at (117, 288) must move the reader to page 3 of 4.
        tapOnPage(reader, page, 117, 288);
        assertTrue(Screen.waitFor(reader, "3 / 4"));

        // the bars' Outline, an entry there, then Reader settings
        View root = reader.getWindow().getDecorView();
        // A tap in the middle of the window brings up the bars, which hold the Outline and Reader
        // settings entries tapped below.
        Screen.tap(reader, root.getWidth() / 2f, root.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Screen.tapText(reader, "Outline");
        // tapInDialog searches the latest dialog, which is the outline sheet just opened.
        Screen.tapInDialog("Results");
        assertTrue(Screen.waitFor(reader, "4 / 4"));
        Screen.tapText(reader, "Reader settings");
        assertTrue(Screen.dialogTexts().containsKey("Page turn mode"));
    }

    @Test
    public void emptyPdfShowsParseFailedAndBrokenOneAnError() throws Exception {
        File empty = dir.newFile("empty.pdf");
        try (PDDocument pdf = new PDDocument()) {
            // A PDF with no pages has nothing to show; opening it must toast the pdf_parse_failed
            // string.
            pdf.save(empty);
        }
        Screen.open(empty);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pdf_parse_failed), ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means the next wait can only see a toast from the broken file.
        ShadowToast.reset();
        File broken = dir.newFile("broken.pdf");
        // Plain ASCII bytes with no PDF header; only that some toast appears is checked, not its
        // text.
        Files.write(broken.toPath(), "not a pdf at all".getBytes());
        Screen.open(broken);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }
    @Test
    public void inHorizontalModeASideTapOrASwipeTurnsThePageAMiddleTapShowsTheBarsAndScrollModeKeepsThePage() throws Exception {
        File file = dir.newFile("blank.pdf");
        try (PDDocument pdf = new PDDocument()) {
            for (int i = 0; i < 3; i++) pdf.addPage(new PDPage());
            pdf.save(file);
        }
        // The option is stored before opening, so the reader starts in horizontal mode; the
        // finally block restores scroll mode even when an assertion fails.
        FlagHolder.saveOption(RuntimeEnvironment.getApplication(), ReaderEvent.HORIZONTAL);
        try {
            DocumentReaderActivity reader = (DocumentReaderActivity) Screen.open(file);
            assertTrue(Screen.waitFor(reader, "1 / 3"));
            View root = reader.getWindow().getDecorView();
            float y = root.getHeight() / 2f;
            // a tap waits out the double-tap time before it counts
            Screen.tap(reader, root.getWidth() * 0.9f, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue(Screen.waitFor(reader, "2 / 3"));
            Screen.tap(reader, root.getWidth() * 0.1f, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue(Screen.waitFor(reader, "1 / 3"));
            // Side taps must not bring up the bars, so their Outline entry is absent.
            assertFalse(Screen.shows(reader, "Outline"));
            // A 200 pixel drag to the left turns forward, and one to the right turns back.
            drag(reader, -200, 0);
            assertTrue(Screen.waitFor(reader, "2 / 3"));
            drag(reader, 200, 0);
            assertTrue(Screen.waitFor(reader, "1 / 3"));
            // Only a tap in the middle shows the bars.
            Screen.tap(reader, root.getWidth() * 0.5f, y);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue(Screen.waitFor(reader, "Outline"));

            // the list that the scroll mode brings shows the same page
            reader.viewModel().goToPage(3);
            assertTrue(Screen.waitFor(reader, "3 / 3"));
            // Switching to scroll mode while the reader is open must keep the current page; ten
            // settle rounds give the switch time before "3 / 3" is checked.
            FlagHolder.saveOption(RuntimeEnvironment.getApplication(), ReaderEvent.SCROLL);
            for (int i = 0; i < 10; i++) Screen.settle();
            assertTrue(Screen.shows(reader, "3 / 3"));
        } finally {
            FlagHolder.saveOption(RuntimeEnvironment.getApplication(), ReaderEvent.SCROLL);
        }
    }
}
