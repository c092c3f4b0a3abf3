/*
 * Drives the EPUB reader end to end under Robolectric. Each test writes a small EPUB zip into the
 * app's files directory and opens it through Screen. It then checks the chapter HTML handed to the
 * WebView, the files its WebViewClient serves, the chapter list, the saved position, page-turn
 * taps, search and memory trimming. Robolectric's WebView does nothing by itself, so the helpers
 * read shadow state, size the view by hand and swap its provider for reflection proxies.
 * FlagHolder settings are static, so any test that changes one restores it in a finally block.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewProvider;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.LiteOfficeApp;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The EPUB reader (J20, with its chapter list, saved position and search, J30) and memory trimming (J41). */
@RunWith(RobolectricTestRunner.class)
public class EpubReaderTest {
    /**
     * The manifest hrefs are relative to the OPF's folder, and the spine reads c1 then c2, so the
     * reader shows two chapters labelled 1/2 and 2/2.
     */
    private static final String OPF = "<package><manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
            + "<item id=\"c1\" href=\"Text/c1.xhtml\"/><item id=\"c2\" href=\"Text/c2.xhtml\"/></manifest>"
            + "<spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>";
    /**
     * Chapter titles come from these nav points; the second src ends in a "#top" fragment, and the
     * chapter-list test still expects it to open c2.
     */
    private static final String NCX = "<ncx><navMap><navPoint><navLabel><text>Arrival</text></navLabel><content src=\"Text/c1.xhtml\"/></navPoint>"
            + "<navPoint><navLabel><text>Departure</text></navLabel><content src=\"Text/c2.xhtml#top\"/></navPoint></navMap></ncx>";
    /**
     * Points the reader at OEBPS/content.opf, so a manifest href such as Text/c1.xhtml resolves to
     * OEBPS/Text/c1.xhtml.
     */
    private static final String CONTAINER = "<container><rootfiles><rootfile full-path=\"OEBPS/content.opf\"/></rootfiles></container>";

    /** A zip of the given entry names and texts. */
    private static File zip(String name, String... entries) throws Exception {
        // Reusing a name rewrites the same file, so each test passes its own name.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Entries are read as name, text pairs, so an odd count throws at entries[i + 1];
            // every text is stored as UTF-8.
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static File book(String name) throws Exception {
        // The image entry has a space in its name and the three bytes "png" as content, which lets
        // the first test check that a percent-encoded URL is decoded before the zip lookup; the
        // second chapter has an empty head.
        return zip(name, "META-INF/container.xml", CONTAINER, "OEBPS/content.opf", OPF, "OEBPS/toc.ncx", NCX, "OEBPS/Images/a b.png", "png",
                "OEBPS/Text/c1.xhtml", "<html><head><title>1</title></head><body><p>First words</p></body></html>",
                "OEBPS/Text/c2.xhtml", "<html><head></head><body><p>Second words</p></body></html>");
    }

    /** Robolectric's WebView keeps no frame (WebView.setFrame goes to its provider): it gets its host's size. */
    private static EpubWebView frame(EpubWebView view) {
        // Left and top stay 0, so setting right and bottom from the parent makes the view's width
        // and height equal the host's; the tap points and scroll offsets below are figured from
        // that width.
        view.setRight(((View) view.getParent()).getWidth());
        view.setBottom(((View) view.getParent()).getHeight());
        return view;
    }

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart, with y fixed at 100, so only x decides
        // which side of the view is hit.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 100, 0));
    }

    private static EpubReader reader(Activity activity) {
        return (EpubReader) ((DocumentReaderActivity) activity).viewModel();
    }

    /** The HTML the WebView was given for the chapter, once its background load has come. */
    private static String loaded(EpubReader reader, String chapter) {
        // Chapter loads arrive in the background, so this settles the screen up to 100 times until
        // the last loadDataWithBaseURL has this chapter's URL; a load of another chapter does not
        // match and is waited past.
        for (int i = 0; i < 100; i++) {
            ShadowWebView.LoadDataWithBaseURL load = shadowOf(reader.webView).getLastLoadDataWithBaseURL();
            if (load != null && load.baseUrl.equals("https://epub.local/OEBPS/Text/" + chapter)) return load.data;
            Screen.settle();
        }
        throw new AssertionError("no load of " + chapter);
    }

    private static byte[] served(EpubReader reader, String url) throws Exception {
        // A bare GET request, so the reader's WebViewClient decides from the URL alone whether to
        // answer from the book.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        WebResourceResponse response = shadowOf(reader.webView).getWebViewClient().shouldInterceptRequest(reader.webView, request);
        // A null response means the client left the request to the WebView, as it does below for a
        // host other than epub.local.
        return response == null ? null : response.getData().readAllBytes();
    }

    @Test
    public void opensStyledChapterTurnsAndJumpsFromTheChapterList() throws Exception {
        Activity activity = Screen.open(book("book.epub"));
        assertTrue(Screen.waitFor(activity, "1/2"));
        EpubReader reader = reader(activity);
        String first = loaded(reader, "c1.xhtml");
        // The reader wraps the chapter in its own style with 17px text and a 1.75 line height, and
        // that style must land inside the head, before </head>.
        assertTrue(first, first.contains("font-size: 17px") && first.contains("line-height: 1.75") && first.contains("First words"));
        assertTrue(first, first.indexOf("<style>") < first.indexOf("</head>"));
        // a%20b.png has to be decoded to the "a b.png" entry for its three bytes to come back.
        assertEquals("png", new String(served(reader, "https://epub.local/OEBPS/Images/a%20b.png"), StandardCharsets.UTF_8));
        assertNull(served(reader, "https://example.org/OEBPS/toc.ncx"));

        reader.nextPage();
        assertTrue(Screen.waitFor(activity, "2/2"));
        assertTrue(loaded(reader, "c2.xhtml").contains("Second words"));
        reader.previousPage();
        assertTrue(loaded(reader, "c1.xhtml").contains("First words"));

        DocumentReaderActivity host = (DocumentReaderActivity) activity;
        // Running this task fills the host's outline items with one entry per NCX nav point, and
        // the entry for the shown chapter is marked selected.
        reader.runTask(new ActivityTask(host, 2));
        List<SearchItem> chapters = (List<SearchItem>) host.outlineItems.getValue();
        assertEquals("Arrival", chapters.get(0).title);
        assertTrue(chapters.get(0).selected);
        assertEquals("Departure", chapters.get(1).title);
        // Clicking Departure must open c2 even though its src ends in #top.
        chapters.get(1).onClick.invoke();
        assertTrue(loaded(reader, "c2.xhtml").contains("Second words"));
    }

    @Test
    public void reopeningReturnsToTheSavedChapter() throws Exception {
        File book = book("saved.epub");
        Activity activity = Screen.open(book);
        assertTrue(Screen.waitFor(activity, "1/2"));
        reader(activity).goToPage(2);
        assertTrue(Screen.waitFor(activity, "2/2"));
        // The offset is stored when the activity pauses, so the pause must come after the scroll;
        // settling lets the save finish before the reopen reads it.
        reader(activity).webView.scrollTo(0, 300);
        ((DocumentReaderActivity) activity).onPause();
        Screen.settle();

        Activity again = Screen.open(book);
        assertTrue(Screen.waitFor(again, "2/2"));
        assertTrue(loaded(reader(again), "c2.xhtml").contains("Second words"));
        EpubWebView view = frame(reader(again).webView);
        // The scroll is put back only once the page reports finished; frame gives the view a size
        // first so a 300 px offset can stand.
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://epub.local/OEBPS/Text/c2.xhtml");
        assertEquals(300, view.getScrollY());
        assertEquals("2/2 \u00b7 1/1", reader(again).getPageLabel());
    }

    @Test
    public void horizontalModeLaysOutColumnsAndSideTapsTurnChapters() throws Exception {
        FlagHolder.pageTurnMode.setValue(ReaderEvent.HORIZONTAL);
        try {
            Activity activity = Screen.open(book("wide.epub"));
            assertTrue(Screen.waitFor(activity, "1/2"));
            // In horizontal mode the chapter is laid out in columns one view wide less 36 px.
            assertTrue(loaded(reader(activity), "c1.xhtml").contains("column-width: calc(100vw - 36px)"));
            // Robolectric's WebView takes no touches (they go to its provider): taps go to it directly.
            EpubWebView view = frame(reader(activity).webView);
            // A tap at 90% of the width turns to the next chapter, and one at 10% turns back.
            tap(view, view.getWidth() * 0.9f);
            assertTrue(loaded(reader(activity), "c2.xhtml").contains("Second words"));
            tap(view, view.getWidth() * 0.1f);
            assertTrue(loaded(reader(activity), "c1.xhtml").contains("First words"));
            // Turned back to, the chapter (three pages wide here) opens at its last page.
            Object provider = ReflectionHelpers.getField(view, "mProvider");
            // The scroll delegate reports a horizontal range of three view widths, so the finished
            // chapter counts three pages; any other int query gives 0.
            Object scroll = Proxy.newProxyInstance(WebViewProvider.class.getClassLoader(), new Class<?>[] {WebViewProvider.ScrollDelegate.class},
                    (p, m, args) -> m.getName().equals("computeHorizontalScrollRange") ? 3 * view.getWidth() : m.getReturnType() == int.class ? 0 : null);
            // Only getScrollDelegate is answered here; every other call still goes to the view's
            // earlier provider.
            ReflectionHelpers.setField(view, "mProvider", Proxy.newProxyInstance(WebViewProvider.class.getClassLoader(), new Class<?>[] {WebViewProvider.class},
                    (p, m, args) -> m.getName().equals("getScrollDelegate") ? scroll : m.invoke(provider, args)));
            shadowOf(view).getWebViewClient().onPageFinished(view, "https://epub.local/OEBPS/Text/c1.xhtml");
            // With pages starting at 0, 1 and 2 widths, the last page starts at 2 × width: for a
            // 400 px view, scrollX is 800.
            assertEquals(2 * view.getWidth(), view.getScrollX());
        } finally {
            // The mode is static, so it goes back to SCROLL even when an assertion fails, which
            // keeps later tests in scroll mode.
            FlagHolder.pageTurnMode.setValue(ReaderEvent.SCROLL);
        }
    }

    @Test
    public void spineWithoutNcxTakesNumberedTitlesAndABookWithoutContainerFails() throws Exception {
        // Elements carry an opf: prefix, the second itemref names no manifest item, one href has a
        // ./ segment, and the other climbs out of OEBPS and holds %20.
        String opf = "<opf:package><opf:manifest><opf:item id=\"a\" href=\"Text/./a.xhtml\"/><opf:item id=\"c\" href=\"../c%20d.xhtml\"/></opf:manifest>"
                + "<opf:spine><opf:itemref idref=\"a\"/><opf:itemref idref=\"gone\"/><opf:itemref idref=\"c\"/></opf:spine></opf:package>";
        try (ZipFile plain = new ZipFile(zip("plain.epub", "META-INF/container.xml", CONTAINER, "OEBPS/content.opf", opf))) {
            assertEquals("OEBPS/content.opf", EpubReader.findOpfPath(plain));
            List<Chapter> chapters = EpubReader.parseSpine(RuntimeEnvironment.getApplication(), plain, "OEBPS/content.opf", "OEBPS");
            // The itemref "gone" is dropped, yet numbering follows spine position, so the two
            // chapters left are Chapter 1 and Chapter 3.
            assertEquals(2, chapters.size());
            assertEquals("Chapter 1", chapters.get(0).title);
            // Text/./a.xhtml resolves under OEBPS with the dot segment removed.
            assertEquals("OEBPS/Text/a.xhtml", chapters.get(0).path);
            assertEquals("Chapter 3", chapters.get(1).title);
            // The ../ leaves OEBPS for the zip root, and %20 becomes a space.
            assertEquals("c d.xhtml", chapters.get(1).path);
        }

        // Without META-INF/container.xml the OPF cannot be found; up to 50 settles wait for the
        // failure toast, and loading must have ended.
        Activity activity = Screen.open(zip("broken.epub", "OEBPS/content.opf", OPF));
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) Screen.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(activity.getString(cn.lanmelin.office.R.string.epub_parse_failed)));
        assertFalse(reader(activity).isLoading());
    }

    @Test
    public void searchFindsInTheWebViewAndStepsRoundTheHits() throws Exception {
        Activity activity = Screen.open(book("find.epub"));
        assertTrue(Screen.waitFor(activity, "1/2"));
        DocumentReaderActivity host = (DocumentReaderActivity) activity;
        EpubWebView view = Screen.find(activity.getWindow().getDecorView(), EpubWebView.class);
        // Robolectric's WebView provider does nothing: a proxy records the find calls, and the
        // listener the WebView hands to its provider gets the results as the platform would.
        List<String> finds = new ArrayList<>();
        WebViewProvider provider = ReflectionHelpers.getField(view, "mProvider");
        ReflectionHelpers.setField(view, "mProvider", Proxy.newProxyInstance(WebViewProvider.class.getClassLoader(), new Class<?>[] {WebViewProvider.class}, (p, m, args) -> {
            // Each find call is logged by name and first argument, such as "findNext false", and
            // then passed on.
            if (m.getName().startsWith("find")) finds.add(m.getName() + " " + args[0]);
            return m.invoke(provider, args);
        }));
        // This is the listener the WebView hands its provider, so calling it feeds results back as
        // the platform would.
        WebView.FindListener platform = ReflectionHelpers.getField(view, "mFindListener");

        host.searchState.active = true; // the search icon, then typing in its field
        host.searchState.query = "words";
        host.searchQuery("words");
        // The arguments are the active match, the match count and whether finding is done; once
        // done, the label shows the active match counted from 1, as 1/3.
        platform.onFindResultReceived(0, 3, false);
        platform.onFindResultReceived(0, 3, true);
        assertTrue(Screen.waitFor(activity, "1/3"));
        ActivityTask step = new ActivityTask(host, 0); // the bar's up and down buttons
        // Stepping up from the first match calls findNext(false), and the result at index 2 shows
        // as 3/3, wrapping to the last hit; stepping down then wraps back to 1/3.
        step.invoke(-1);
        platform.onFindResultReceived(2, 3, true);
        assertTrue(Screen.waitFor(activity, "3/3"));
        step.invoke(1);
        platform.onFindResultReceived(0, 3, true);
        assertTrue(Screen.waitFor(activity, "1/3"));
        assertEquals(List.of("findAllAsync words", "findNext false", "findNext true"), finds);

        host.searchQuery("none");
        // Zero matches show as 0/0 along with a toast.
        platform.onFindResultReceived(0, 0, true);
        assertTrue(Screen.waitFor(activity, "0/0"));
        assertEquals(activity.getString(cn.lanmelin.office.R.string.no_text_matches_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memoryPressureClearsTheCaches() throws Exception {
        Activity activity = Screen.open(book("trim.epub"));
        assertTrue(Screen.waitFor(activity, "1/2"));
        EpubReader reader = reader(activity);
        loaded(reader, "c1.xhtml");
        assertTrue(reader.htmlCache.size() > 0);
        // Level 5 is TRIM_MEMORY_RUNNING_MODERATE, and even this level empties the reader's
        // chapter HTML cache.
        activity.onTrimMemory(5);
        assertEquals(0, reader.htmlCache.size());

        LiteOfficeApp app = (LiteOfficeApp) RuntimeEnvironment.getApplication();
        Bitmap shape = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        DocxDocument old = new DocxDocument(0, "a.docx", null, "a", null, null, null);
        DocxDocument recent = new DocxDocument(0, "b.docx", null, "b", null, null, null);
        // Put in this order, "a" is the older entry.
        DocCache.entries.put("a", old);
        DocCache.entries.put("b", recent);
        ShapeRenderer.bitmapCache.put("shape", shape);
        // At level 10 (TRIM_MEMORY_RUNNING_LOW) only the older document is closed and dropped, and
        // the shape bitmaps stay.
        app.onTrimMemory(10);
        assertTrue(old.isClosed());
        assertFalse(recent.isClosed());
        assertEquals(1, DocCache.entries.size());
        assertTrue(ShapeRenderer.bitmapCache.size() > 0);
        // Level 20 (TRIM_MEMORY_UI_HIDDEN) closes and drops every document and clears the shape
        // bitmaps; onLowMemory clears the bitmaps as well.
        app.onTrimMemory(20);
        assertTrue(recent.isClosed());
        assertEquals(0, DocCache.entries.size());
        assertEquals(0, ShapeRenderer.bitmapCache.size());
        ShapeRenderer.bitmapCache.put("shape", shape);
        app.onLowMemory();
        assertEquals(0, ShapeRenderer.bitmapCache.size());
    }
}
