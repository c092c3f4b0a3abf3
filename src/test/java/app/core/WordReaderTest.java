/*
 * Builds a .docx with Apache POI and opens it in DocumentReaderActivity under Robolectric. It then
 * drives the reader through a link tap, the outline, page jumps and a search. A pause stores the
 * reading position, and reopening the file must land on that page again. A second test starts the
 * reader with a path to a file that was never written and expects a toast and a finishing
 * activity. report() makes the document and waitUntil polls for state the reader fills in later.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Word reader (J16) with its search, outline, page jump, links and saved position, on a .docx the test makes. */
@RunWith(RobolectricTestRunner.class)
public class WordReaderTest {
    /**
     * TemporaryFolder gives each test a fresh folder that is deleted afterwards, so report.docx
     * and gone.docx never carry over between tests.
     */
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    /** A link on page 1, then enough lines for a second page, which starts with a heading and holds "needle". */
    private File report() throws Exception {
        File file = dir.newFile("report.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
            doc.createParagraph().createRun().setText("First line of the report");
            // The run's text "example link" is what the test taps later, and its URL is what the
            // started view intent must carry.
            XWPFHyperlinkRun link = doc.createParagraph().createHyperlinkRun("https://example.org/doc");
            link.setText("example link");
            for (int i = 0; i < 20; i++) doc.createParagraph().createRun().setText("Filler line " + i);
            XWPFParagraph heading = doc.createParagraph();
            // The Heading1 style ID makes this paragraph an outline entry. setPageBreak puts a
            // break before it, so "Chapter Two" starts page 2 and the outline labels it 2.
            heading.setStyle("Heading1");
            heading.setPageBreak(true);
            heading.createRun().setText("Chapter Two");
            doc.createParagraph().createRun().setText("a needle in the text");
            for (int i = 0; i < 20; i++) doc.createParagraph().createRun().setText("More line " + i);
            doc.write(out);
        }
        return file;
    }

    private static void waitUntil(BooleanSupplier done) {
        // Settles at most 100 times and stops as soon as the condition holds. The final assert
        // fails the test if it never does.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Screen.settle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void showsPagesFindsTextFollowsOutlineAndLinksAndReopensAtThePage() throws Exception {
        File file = report();
        DocumentReaderActivity reader = (DocumentReaderActivity) Screen.open(file);
        assertTrue(Screen.waitFor(reader, "First line of the report"));
        // "1 / 2" is the current page over the page count, so this also checks that the document
        // laid out as exactly two pages.
        assertTrue(Screen.waitFor(reader, "1 / 2"));

        Screen.tapText(reader, "example link");
        // Lets main-thread work due within 200 ms run, so the tap has started its activity before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/doc", view.getDataString());

        // outlineItems stays null until the outline has been built, so the next line polls for it
        // instead of reading it at once.
        new UiTask(0, reader, DocumentReaderActivity.class, "toggleOutline", "toggleOutline()V", 0, 5).invoke();
        waitUntil(() -> reader.outlineItems.getValue() != null);
        SearchItem entry = (SearchItem) ((List) reader.outlineItems.getValue()).get(0);
        // Title and page label joined with a space: "Chapter Two" on page "2".
        assertEquals("Chapter Two 2", entry.title + " " + entry.pageLabel);
        entry.onClick.invoke();
        assertTrue(Screen.waitFor(reader, "2 / 2"));

        // goToPage(1) shows "1 / 2" and goToPage(2) shows "2 / 2", so its argument counts pages
        // from 1.
        reader.viewModel().goToPage(1);
        assertTrue(Screen.waitFor(reader, "1 / 2"));
        assertEquals(2, reader.getMaxPosition());
        reader.searchQuery("needle");
        // "needle" occurs once in the document, so exactly one hit is expected.
        waitUntil(() -> reader.searchState.hits.size() == 1);
        assertTrue(Screen.waitFor(reader, "a needle in the text"));

        reader.viewModel().goToPage(2);
        assertTrue(Screen.waitFor(reader, "2 / 2"));

        // The stored index is 1 while the reader shows page 2 of 2, so the saved position counts
        // pages from 0.
        reader.onPause();
        waitUntil(() -> {
            ReadingPosition saved = RecentDocs.getReadingPosition(reader, reader.filePath);
            return saved != null && saved.index == 1;
        });
        DocumentReaderActivity again = (DocumentReaderActivity) Screen.open(file);
        assertTrue(Screen.waitFor(again, "2 / 2"));
    }

    @Test
    public void aMissingDocumentAsksToPickItAgainAndCloses() {
        // The path names gone.docx in the temporary folder, which no step ever creates.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), DocumentReaderActivity.class)
                .putExtra("extra_file_path", new File(dir.getRoot(), "gone.docx").getPath());
        DocumentReaderActivity gone = Screen.start(DocumentReaderActivity.class, missing);
        waitUntil(gone::isFinishing);
        // The message must be the file_unavailable_reselect string, shown as the latest toast.
        assertEquals(gone.getString(R.string.file_unavailable_reselect), ShadowToast.getTextOfLatestToast());
    }
}
