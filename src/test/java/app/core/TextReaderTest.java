/*
 * Opens files in DocumentReaderActivity under Robolectric, mostly through Screen.open on files
 * written into a JUnit temporary folder. It checks what the reader draws: text in GBK and in UTF-8
 * with a BOM, Markdown blocks and links, search hits, paging and the page-jump panel, and the dark
 * theme. It also checks that the position survives a restart and a rotation. Interaction goes
 * through fixed coordinates on the default screen, texts found by Screen, key events, and an
 * InputConnection from the content view. Tests that change shared state (the paging option,
 * display qualifiers, the theme) set it back in finally blocks.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.R;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The text and Markdown readers in DocumentReaderActivity, opened as another app opens a file. */
@RunWith(RobolectricTestRunner.class)
public class TextReaderTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so one test's
     * files never reach another.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void textFilesShowTheirLinesInTheirEncoding() throws Exception {
        // No charset travels with the file, so the reader has to settle on GBK for both Chinese
        // lines to appear as written.
        Activity gbk = Screen.open(file("gbk.txt", "第一行 one\n第二行 two".getBytes(Charset.forName("GBK"))));
        assertTrue(Screen.waitFor(gbk, "第一行 one"));
        assertTrue(Screen.shows(gbk, "第二行 two"));
        // The loading text shows while the reader loads, and only then.
        String loading = gbk.getString(R.string.loading_doc);
        // Polls for up to 100 settles while the loading text is still shown, rather than failing
        // on a slow first load.
        for (int i = 0; i < 100 && Screen.shows(gbk, loading); i++) Screen.settle();
        assertFalse(Screen.shows(gbk, loading));
        // A semaphore with no permits: the task queued here blocks in acquire and holds the
        // executor until release. The loadDocument queued after it therefore cannot finish, and
        // the loading text must come back.
        Semaphore hold = new Semaphore(0);
        ((DocumentReaderActivity) gbk).executor.execute(hold::acquireUninterruptibly);
        ((DocumentReaderActivity) gbk).viewModel().loadDocument();
        assertTrue(Screen.waitFor(gbk, loading));
        // Releasing lets the held task end, so the executor is not left blocked.
        hold.release();

        // The UTF-8 bytes start with a byte order mark, which must not be drawn as a character.
        byte[] bom = "\uFEFF小说 bom".getBytes(StandardCharsets.UTF_8);
        Activity utf8 = Screen.open(file("bom.txt", bom));
        assertTrue(Screen.waitFor(utf8, "小说 bom"));
        assertFalse(Screen.shows(utf8, "\uFEFF"));

        // A path in the temporary folder that was never written; the intent carries only the path
        // extra.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), DocumentReaderActivity.class)
                .putExtra("extra_file_path", new File(dir.getRoot(), "gone.txt").getPath());
        Activity gone = Screen.start(DocumentReaderActivity.class, missing);
        assertEquals(gone.getString(R.string.file_unavailable_reselect), ShadowToast.getTextOfLatestToast());
        // On a missing file, the reader shows the reselect toast and finishes itself.
        assertTrue(gone.isFinishing());
    }

    @Test
    public void markdownBlocksRenderHeadingsFormTheOutlineAndLinksOpen() throws Exception {
        // Holds a heading, emphasis, a link, a bullet item, a numbered item, a fenced code block
        // and a quote. Then come 200 lines, each made its own paragraph by doubling the newlines,
        // so "## Beta" and "the end" lie far below the first screen.
        String md = "# Alpha\n\nSome *text* and a [link](http://example.com/x).\n\n- one\n1. first\n\n```\ncode here\n```\n\n> quoted\n\n"
                + lines(200).replace("\n", "\n\n") + "## Beta\n\nthe end\n";
        DocumentReaderActivity a = (DocumentReaderActivity) Screen.open(file("m.md", md.getBytes(StandardCharsets.UTF_8)));
        assertTrue(Screen.waitFor(a, "Alpha"));
        // Passing the string as the message names whichever block is missing.
        for (String s : new String[] {"one", "first", "code here", "quoted", "link"}) assertTrue(s, Screen.shows(a, s));
        Screen.tapText(a, "link");
        // The link tap should start a VIEW intent for its URL; Robolectric records that start
        // instead of launching anything.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/x", view.getDataString());

        // The reader lays out edge to edge, into the display cutout. A centre tap shows the bars;
        // the outline lists the headings and goes to one.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, a.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertFalse(Screen.shows(a, "Outline"));
        Screen.tap(a, 160, 235);
        Screen.tapText(a, "Outline");
        // The dialog title counts the headings, Alpha and Beta, so it reads two.
        assertTrue(Screen.dialogTexts().containsKey("Outline (2)"));
        Screen.tapInDialog("Beta");
        assertTrue(Screen.waitFor(a, "the end"));
        // The lock pins the bars for Markdown.
        Screen.tap(a, 296, 24);
        assertEquals(a.getString(R.string.reader_bars_pinned_toast), ShadowToast.getTextOfLatestToast());
        // The pin is stored in reader_prefs under the Markdown key bars_pinned_md.
        assertTrue(a.getSharedPreferences("reader_prefs", 0).getBoolean("bars_pinned_md", false));
    }

    @Test
    public void searchCountsHitsAndWraps() throws Exception {
        DocumentReaderActivity a = (DocumentReaderActivity) Screen.open(file("s.txt", "apple\npear\napple pie\nplum".getBytes(StandardCharsets.UTF_8)));
        assertTrue(Screen.waitFor(a, "apple pie"));
        Screen.tap(a, 160, 235); // the bars, then the search icon
        // With the bars shown, (248, 24) is the search icon; once a search runs, the same point
        // steps to the next hit and (200, 24) to the previous one.
        Screen.tap(a, 248, 24);
        type(a, "apple").performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screen.waitFor(a, "1/2"));
        Screen.tap(a, 248, 24); // next
        assertTrue(Screen.waitFor(a, "2/2"));
        Screen.tap(a, 248, 24);
        assertTrue(Screen.waitFor(a, "1/2"));
        Screen.tap(a, 200, 24); // previous
        assertTrue(Screen.waitFor(a, "2/2"));
        // type() replaces the whole query, so this searches "kiwi" alone; no hit gives 0/0 and the
        // no-match toast.
        type(a, "kiwi").performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Screen.waitFor(a, "0/0"));
        assertEquals(a.getString(R.string.no_text_matches_found), ShadowToast.getTextOfLatestToast());
        // a backspace takes the selected part of the query
        InputConnection field = type(a, "plum");
        // Selects characters 1 to 3 of "plum", that is "lu"; the delete key removes them and
        // leaves "pm".
        field.setSelection(1, 3);
        field.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(Screen.waitFor(a, "pm"));
    }

    @Test
    public void pagesTurnSidewaysByVolumeKeyOrJumpAndThePositionIsKept() throws Exception {
        File f = file("long.txt", lines(300).getBytes(StandardCharsets.UTF_8));
        Intent open = readerIntent(f);
        // Built through an ActivityController so the test can pause, stop and destroy this
        // activity itself.
        ActivityController<DocumentReaderActivity> first = Robolectric.buildActivity(DocumentReaderActivity.class, open).setup();
        DocumentReaderActivity a = first.get();
        try {
            assertTrue(Screen.waitFor(a, "1 / 20"));
            Screen.tap(a, 160, 235);
            Screen.tapText(a, "Reader settings");
            Screen.tapInDialog("Horizontal");
            assertTrue(((DocumentViewModel) a.viewModel()).pageView.horizontalPaging);
            // One volume-down press and release turns a single page forward in horizontal paging.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
            assertTrue(Screen.waitFor(a, "2 / 20"));

            // The page bar's jump panel: a page out of range shows the error, one in range goes there.
            Screen.tapText(a, "2 / 20");
            float[] label = Screen.texts(a).get("Page number");
            // Taps the field 6 px above the "Page number" label at x 150, then taps 250 px right
            // of the label at the same height to apply the number.
            Screen.tap(a, 150, label[1] - 6);
            type(a, "99");
            Screen.tap(a, label[0] + 250, label[1] - 6);
            // 99 is outside 1 to 20, so the range error appears, drawn in the danger colour.
            assertTrue(Screen.waitFor(a, "Enter a page from 1 to 20"));
            assertEquals(a.getColor(R.color.theme_danger), colourOf(a, "Enter a page from 1 to 20"));
            type(a, "3");
            Screen.tap(a, label[0] + 250, label[1] - 6);
            assertTrue(Screen.waitFor(a, "3 / 20"));
        } finally {
            // The paging option is saved through FlagHolder and outlives the test, so scroll mode
            // is put back even when an assertion fails.
            FlagHolder.saveOption(RuntimeEnvironment.getApplication(), ReaderEvent.SCROLL);
        }
        first.pause();
        // get() blocks until the empty task has run on the reader's executor, so work queued there
        // before it has its turn before the activity is destroyed.
        a.executor.submit(() -> { }).get();
        first.stop().destroy();
        // The same intent opens the same file, and the new activity must come back on page 3.
        DocumentReaderActivity again = Screen.start(DocumentReaderActivity.class, open);
        assertTrue(Screen.waitFor(again, "3 / 20"));
        // Pinning the bars keeps the page.
        Screen.tap(again, 160, 235);
        Screen.tap(again, 296, 24);
        // With the bars pinned, page 3's first line is still among the shown texts.
        assertTrue(Screen.texts(again).containsKey("line 31"));
    }

    @Test
    public void turningTheScreenKeepsTheLineAtTheTop() throws Exception {
        File f = file("turn.txt", lines(300).getBytes(StandardCharsets.UTF_8));
        Intent open = readerIntent(f);
        ActivityController<DocumentReaderActivity> reader = Robolectric.buildActivity(DocumentReaderActivity.class, open).setup();
        DocumentReaderActivity a = reader.get();
        assertTrue(Screen.waitFor(a, "1 / 20"));
        a.viewModel().goToPage(3);
        assertTrue(Screen.waitFor(a, "3 / 20"));
        // Records where the first line of page 3 sits before the screen turns.
        float y = Screen.texts(a).get("line 31")[1];
        try {
            // Qualifiers apply to the whole Robolectric environment, so the finally block sets
            // portrait back even if the landscape check fails.
            RuntimeEnvironment.setQualifiers("+land");
            reader.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            Screen.settle();
            // Within half a pixel after turning to landscape, and again after turning back to
            // portrait.
            assertEquals(y, Screen.texts(a).get("line 31")[1], 0.5f);
        } finally {
            RuntimeEnvironment.setQualifiers("+port");
        }
        reader.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        Screen.settle();
        assertEquals(y, Screen.texts(a).get("line 31")[1], 0.5f);
    }

    @Test
    public void theDarkThemeChosenInSettingsColoursThePage() throws Exception {
        // themeMode is a static field, so the finally block restores SYSTEM for later tests.
        ThemePrefs.themeMode.setValue(ThemeMode.DARK);
        try {
            DocumentReaderActivity a = (DocumentReaderActivity) Screen.open(file("d.txt", "dark".getBytes(StandardCharsets.UTF_8)));
            assertTrue(Screen.waitFor(a, "dark"));
            assertEquals(0xFF202124, ((DocumentViewModel) a.viewModel()).pageView.surfaceColor);
        } finally {
            ThemePrefs.themeMode.setValue(ThemeMode.SYSTEM);
        }
    }

    /** The colour the window draws a text in. */
    private static int colourOf(Activity activity, String text) {
        // A one-element array lets the anonymous Canvas write the colour back; it stays 0 if the
        // text is never drawn.
        int[] colour = {0};
        View root = activity.getWindow().getDecorView();
        // Draws the whole window into an off-screen bitmap through a Canvas subclass that records
        // the paint colour of each drawText call whose characters equal the text; the last match
        // wins.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
                if (text.contentEquals(s.subSequence(start, end))) colour[0] = paint.getColor();
            }

            @Override
            public void drawTextRun(CharSequence s, int start, int end, int cs, int ce, float x, float y, boolean rtl, Paint paint) {
                // Text runs go through the same check, so the colour is found whichever call draws
                // the text.
                drawText(s, start, end, x, y, paint);
            }
        });
        return colour[0];
    }

    /** Opens a file in the reader as the home screen does. */
    private static Intent readerIntent(File f) {
        return new Intent(RuntimeEnvironment.getApplication(), DocumentReaderActivity.class)
                .putExtra("extra_file_path", f.getPath()).putExtra("extra_file_name", f.getName());
    }

    /** Replaces the focused field's text as the keyboard would. */
    private static InputConnection type(Activity activity, String text) {
        // The content frame's first child is the view asked for the input connection of the
        // focused field.
        View host = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        InputConnection input = host.onCreateInputConnection(new EditorInfo());
        // Puts the cursor at 0 and deletes up to 99 characters after it, which clears the shorter
        // queries used here before the new text is committed with the cursor after it.
        input.setSelection(0, 0);
        input.deleteSurroundingText(0, 99);
        input.commitText(text, 1);
        Screen.settle();
        return input;
    }

    private File file(String name, byte[] bytes) throws Exception {
        File f = new File(dir.getRoot(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private static String lines(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= n; i++) sb.append("line ").append(i).append('\n');
        return sb.toString();
    }
}
