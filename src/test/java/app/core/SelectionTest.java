/*
 * Checks that a long press followed by the menu's Copy puts only the pressed word on the clipboard
 * in the plain-text, Word and PDF readers. Each test writes a small document into the temporary
 * folder and opens it with Screen.open. It then passes a window point to copyAt, which sends a
 * down event, idles the main looper, sends an up event, taps Copy and reads the clipboard back.
 * copyWordAt finds that point from the drawn text positions. The PDF test instead maps page
 * coordinates onto the cropped page view.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowToast;

/** Text selection and copy in the readers (J38): a long-pressed word goes to the clipboard through the menu's Copy. */
@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /** Long-presses the window at (x, y), taps Copy in the menu that shows and returns the clipboard's text. */
    private static String copyAt(Activity activity, float x, float y) {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Down and up share the same downTime, so together they form one gesture. The 800 ms the
        // looper idles between them is longer than the platform long-press timeout, so the view
        // sees a long press rather than a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(Screen.waitFor(activity, "Copy"));
        Screen.tapText(activity, "Copy");
        // The toast is checked before the clipboard is read, and getItemAt(0) is only reached
        // after that check. A press that copied nothing therefore fails here and not with a
        // NullPointerException.
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        return activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The same for the first drawn text that contains text. */
    private static String copyWordAt(Activity activity, String text) {
        assertTrue(Screen.waitFor(activity, text));
        // The first entry whose drawn text contains the given text is used. The point is moved 6
        // px right and 6 px up from its recorded position so the press falls on the first letters.
        float[] at = Screen.texts(activity).entrySet().stream().filter(e -> e.getKey().contains(text)).findFirst().get().getValue();
        return copyAt(activity, at[0] + 6, at[1] - 6);
    }

    @Test
    public void longPressedWordIsCopiedInTextAndWord() throws Exception {
        File txt = dir.newFile("words.txt");
        Files.write(txt.toPath(), "hello world\nsecond line".getBytes(StandardCharsets.UTF_8));
        // The press lands in "hello world" but must yield just "hello", the word under the finger,
        // not the whole drawn line.
        assertEquals("hello", copyWordAt(Screen.open(txt), "hello world"));

        File docx = dir.newFile("words.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("Banana split");
            doc.write(out);
        }
        assertEquals("Banana", copyWordAt(Screen.open(docx), "Banana"));
    }

    @Test
    public void longPressedWordIsCopiedInPdf() throws Exception {
        File file = dir.newFile("words.pdf");
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage();
            pdf.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(pdf, page)) {
                // Helvetica 24 with its baseline at y 700 from the bottom of a 612 x 792 page puts
                // the baseline 92 units from the top. The 84 used below is 8 units above that
                // line, inside the glyphs, and x 100 is 28 units into the word.
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 24);
                cs.beginText();
                cs.newLineAtOffset(72, 700);
                cs.showText("Mango tree");
                cs.endText();
            }
            pdf.save(file);
        }
        DocumentReaderActivity reader = (DocumentReaderActivity) Screen.open(file);
        assertTrue(Screen.waitFor(reader, "1 / 1"));
        ZoomableCropView shown = Screen.find(reader.getWindow().getDecorView(), ZoomableCropView.class);
        // Waits at most 100 settles until the view has built selectionGrid, so that the long press
        // reaches a view that already has it.
        for (int i = 0; i < 100 && shown.selectionGrid == null; i++) Screen.settle();
        // "Mango" at (100, 84) from the top of a 612 x 792 page, where the cropped page shows it
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        CropRect2 crop = shown.cropBox;
        // Page units become fractions of the page, then are shifted by the crop origin and scaled
        // by the crop size to view pixels. For example, 100 / 612 ≈ 0.163; with crop left 0.1 and
        // width 0.8 on a 1000 px wide view, x = at[0] + (0.163 − 0.1) / 0.8 × 1000 ≈ at[0] + 79.
        assertEquals("Mango", copyAt(reader, at[0] + (100 / 612f - crop.left) / crop.width() * shown.getWidth(),
                at[1] + (84 / 792f - crop.top) / crop.height() * shown.getHeight()));
    }

}
