/*
 * Exercises the home screen under Robolectric. Helpers write files into the app's files directory
 * or import real DOCX and PDF files into recents. Each test then starts MainActivity or
 * DocumentOpenActivity and reads the screen through Screen's text positions and Robolectric's
 * started intents and toasts. The checks cover recents order, chip filtering, the search field and
 * keyboard, the row menu's two-step removal, picker results and shares from other apps. Openings
 * are judged by what the next started activity carries, such as extra_open_source and
 * extra_doc_type.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import cn.lanmelin.office.DocumentOpenActivity;
import cn.lanmelin.office.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen: recents with chips and search, the empty state, the row menu, the picker and opening from other apps. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private File write(String name, String text) throws Exception {
        File file = new File(app.getFilesDir(), name);
        // Parent folders are created so nested names such as recent_docs/... can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A .docx and a .pdf opened before, the pdf last. */
    private File[] openedBefore() throws Exception {
        File docx = new File(app.getFilesDir(), "report.docx");
        // A real Word file and a one-page PDF are written with POI and PDFBox so the import can
        // read them; the PDF is imported second, which makes it the most recent.
        try (XWPFDocument doc = new XWPFDocument(); java.io.FileOutputStream out = new java.io.FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("Quarterly report");
            doc.write(out);
        }
        File pdf = new File(app.getFilesDir(), "paper.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(pdf);
        }
        RecentDocs.importDocument(app, Uri.fromFile(docx));
        RecentDocs.importDocument(app, Uri.fromFile(pdf));
        return new File[] {docx, pdf};
    }

    private static void type(Activity activity, String text) {
        // Text goes in through the focused view's input connection, as a keyboard would send it,
        // and the screen then settles so the list reflects it.
        InputConnection input = activity.getWindow().getDecorView().findFocus().onCreateInputConnection(new EditorInfo());
        input.commitText(text, 1);
        Screen.settle();
    }
    @Test
    public void recentsAreListedAndNarrowedByChipAndQueryThroughRecreation() throws Exception {
        File[] docs = openedBefore();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertTrue(Screen.waitFor(home, "report.docx"));
        // The docx size is shown in KB with one decimal, formatted with Locale.US so the decimal
        // point matches, while the PDF size is shown in plain bytes.
        assertTrue(Screen.shows(home, "DOCX   " + String.format(Locale.US, "%.1f KB", docs[0].length() / 1024.0) + "   just now"));
        assertTrue(Screen.shows(home, "PDF   " + docs[1].length() + " B   just now"));
        // Index 1 of a text position is its y, so a smaller y means paper.pdf, imported last, is
        // listed above report.docx.
        assertTrue(Screen.texts(home).get("paper.pdf")[1] < Screen.texts(home).get("report.docx")[1]);
        Screen.tapText(home, "report.docx");
        assertEquals("recent", shadowOf(app).getNextStartedActivity().getStringExtra("extra_open_source"));
        Screen.tapText(home, "Word");
        assertFalse(Screen.shows(home, "paper.pdf"));
        Screen.tapText(home, "All");
        float[] plus = Screen.texts(home).get("+");
        // A tap 60 px left of and 6 px above the "+" opens the search field, which takes the place
        // of the "Lite Office" title.
        Screen.tap(home, plus[0] - 60, plus[1] - 6);
        assertFalse(Screen.shows(home, "Lite Office"));
        // The spaces around the query still let paper.pdf match, while the stored query keeps
        // them, as checked after recreation.
        type(home, " paper ");
        assertTrue(Screen.shows(home, "paper.pdf"));
        InputMethodManager keyboard = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // The IME search action hides the keyboard and leaves the filtered list in place.
        home.getWindow().getDecorView().findFocus().onCreateInputConnection(new EditorInfo()).performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertFalse(Screen.shows(home, "report.docx"));
        Screen.tapText(home, "Word");
        assertTrue(Screen.shows(home, "No matches found"));
        // Recreating the activity must keep both the Word chip and the query, so the same empty
        // result shows again.
        home = controller.recreate().get();
        Screen.settle();
        assertTrue(Screen.waitFor(home, "No matches found"));
        assertEquals(FileFilter.WORD, home.getHomeFilter());
        assertEquals(" paper ", home.searchQuery.getValue());
    }

    @Test
    public void emptyStateDrawsTheChosenFiltersExtensions() {
        MainActivity home = Screen.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(Screen.shows(home, "Open a document to see it here"));
        // Under the All filter the empty state lists .pdf; the Slides chip swaps in .pptx.
        assertTrue(Screen.shows(home, ".pdf"));
        Screen.tapText(home, "Slides");
        assertTrue(Screen.shows(home, ".pptx"));
        assertFalse(Screen.shows(home, ".pdf"));
    }

    @Test
    public void rowMenuRemovesTheEntryAndItsStoredCopy() throws Exception {
        openedBefore();
        // The stored copy sits in recent_docs under the entry's id prefix, and the entry points at
        // it by its absolute path.
        File copy = write("recent_docs/00ab_notes.txt", "kept by the app");
        RecentDocs.addRecentDoc(app, new FileEntry("00ab", "notes.txt", copy.getAbsolutePath(), "TXT", DocFormat.TXT, copy.length(), System.currentTimeMillis()));
        MainActivity home = Screen.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(Screen.waitFor(home, "notes.txt"));
        float[] row = Screen.texts(home).get("notes.txt");
        // A tap 24 px from the right edge, at the row's height, opens that row's menu.
        Screen.tap(home, home.getWindow().getDecorView().getWidth() - 24, row[1]);
        Screen.tapInDialog("Remove from recents");
        // The menu's Remove item opens a confirmation naming the file; its own Remove button then
        // drops the entry and deletes the copy, leaving the two imported documents.
        assertTrue(Screen.dialogTexts().containsKey("notes.txt"));
        Screen.tapInDialog("Remove from recents");
        assertTrue(Screen.waitFor(home, "paper.pdf"));
        assertFalse(Screen.shows(home, "notes.txt"));
        assertFalse(copy.exists());
        assertEquals(2, RecentDocs.loadRecentDocs(app).size());
    }

    @Test
    public void fileFromAnotherAppIsListedFirstAndOpened() throws Exception {
        openedBefore();
        // A file opened from outside goes to the reader with its name, the external_intent source
        // and the TXT type, and is added to recents ahead of earlier imports.
        Activity viewer = Screen.open(write("notes.txt", "hello"));
        assertEquals("cn.lanmelin.office.DocumentReaderActivity", viewer.getClass().getName());
        assertEquals("notes.txt", viewer.getIntent().getStringExtra("extra_file_name"));
        assertEquals("external_intent", viewer.getIntent().getStringExtra("extra_open_source"));
        assertEquals("TXT", viewer.getIntent().getStringExtra("extra_doc_type"));
        MainActivity home = Screen.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(Screen.waitFor(home, "notes.txt"));
        assertTrue(Screen.texts(home).get("notes.txt")[1] < Screen.texts(home).get("paper.pdf")[1]);
        // A shared CSV goes to the spreadsheet viewer; a share with no stream finishes at once
        // with an Unsupported format toast.
        Screen.start(DocumentOpenActivity.class, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(write("list.csv", "a,b\n1,2\n"))));
        assertEquals("cn.lanmelin.office.ExcelViewerActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Screen.start(DocumentOpenActivity.class, new Intent(Intent.ACTION_SEND)).isFinishing());
        assertEquals("Unsupported format", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedDocumentIsOpenedAndFailuresAreToasted() throws Exception {
        MainActivity home = Screen.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        Screen.tapText(home, "+");
        // The "+" starts an ACTION_OPEN_DOCUMENT picker offering exactly RecentDocs.MIME_TYPES.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals(Arrays.asList(RecentDocs.MIME_TYPES), Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
        // A picked Markdown file opens in the reader as MD with the picker source, and loading has
        // ended once it has started.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(write("notes.md", "# Notes"))));
        Screen.settle();
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals("cn.lanmelin.office.DocumentReaderActivity", viewer.getComponent().getClassName());
        assertEquals("picker", viewer.getStringExtra("extra_open_source"));
        assertEquals("MD", viewer.getStringExtra("extra_doc_type"));
        assertFalse((Boolean) home.isLoading.getValue());
        // An unknown extension toasts Unsupported format, and a missing file toasts a read failure
        // with the error appended.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(write("data.bin", "plain bytes"))));
        Screen.settle();
        assertEquals("Unsupported format", ShadowToast.getTextOfLatestToast());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getFilesDir(), "gone.pdf"))));
        Screen.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not read the file: "));
    }

    @Test
    public void lastDocumentIsReopenedAtAFreshStartWhenAsked() throws Exception {
        openedBefore();
        // The flag is read as the activity starts, so it is reset right after the start, even on
        // failure, to keep other tests from reopening documents.
        FlagHolder.autoOpenLastDoc.setValue(true);
        try {
            Screen.start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        } finally {
            FlagHolder.autoOpenLastDoc.setValue(false);
        }
        Intent viewer = shadowOf(app).getNextStartedActivity();
        // The last-opened document, the PDF imported second, is reopened with the recent source.
        assertEquals("paper.pdf", viewer.getStringExtra("extra_file_name"));
        assertEquals("recent", viewer.getStringExtra("extra_open_source"));
    }
}
