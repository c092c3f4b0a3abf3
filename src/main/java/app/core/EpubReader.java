/*
 * Displays an EPUB book inside an Android WebView, one spine chapter at a time, behind the
 * reader's DocumentKind interface. loadDocument hands opening to a background task; findOpfPath
 * and parseSpine turn the zip's container, OPF manifest/spine and optional NCX into a list of
 * titled chapters. loadChapter then feeds the WebView either a URL with an anchor or chapter HTML
 * that getStyledHtml has read through readEntry and restyled with theme colours, while
 * preloadNeighbors warms the HTML cache for adjacent chapters. Paging, search and position saving
 * go through the same WebView, and Compose observes the chapter list and page counters as state.
 * The zip is shared between threads under lock, and close tears down the executor, WebView, caches
 * and zip in that order.
 */
package app.core;

import android.animation.Animator;
import android.content.Context;
import android.net.Uri;
import android.util.Xml;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.foundation.layout.FillElement;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.R;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

public final class EpubReader implements DocumentKind {
    /**
     * Bridge to the hosting activity; its target is cast to DocumentReaderActivity for context,
     * file path, executor, UI state and theme colours.
     */
    public final ReaderBridge host;
    /**
     * Monitor guarding zipFile, closed and tempFileCloser, so that readEntry and close never touch
     * the zip at the same time.
     */
    public final Object lock = new Object();
    public ZipFile zipFile;
    public TempFileCloser tempFileCloser;
    public boolean closed;
    public final ExecutorService executor;
    public final BitmapCache pageCache;
    public final BitmapCache htmlCache;
    /**
     * Compose state holding the chapter list (initially empty); isReady, paging and labels all
     * read it through getChapters.
     */
    public final MutableState chaptersState;
    public Object anchors;
    /**
     * Zero-based index of the chapter currently shown.
     */
    public final IntState chapterIndex;
    /**
     * One-based page within the current chapter as laid out by the WebView; turnPage converts it
     * back to zero-based.
     */
    public final IntState localPage;
    public final IntState totalPages;
    /**
     * Highest one-based chapter number reached through loadChapter, reported by getMaxPage; it
     * only grows.
     */
    public int maxPage;
    public EpubWebView webView;
    /**
     * True when chapters are laid out as horizontal CSS columns, one screen per column, instead of
     * vertical scrolling.
     */
    public boolean horizontal;
    /**
     * Value passed to search, kept while the asynchronous find runs.
     */
    public int searchPage;
    public int pendingPage;
    /**
     * Set before crossing a chapter boundary in turnPage: true when stepping back to the previous
     * chapter, false when moving forward.
     */
    public boolean backward;
    /**
     * Counter bumped on every WebView load so each chapter request carries its own sequence
     * number.
     */
    public int loadToken;
    /**
     * Boolean Compose state returned by isLoading; loadDocument sets it to true before scheduling
     * the background open.
     */
    public final MutableState ready;
    /**
     * Key and CSS block of the last style built by getStyledHtml; volatile so a style built on one
     * thread is seen by others.
     */
    public volatile String cachedKey;
    public volatile String cachedStyle;

    public EpubReader(ReaderBridge host) {
        Checks.checkParameter(host, "host");
        this.host = host;
        // A private single-thread executor used only for neighbour preloading; close shuts it
        // down, which also stops preloadNeighbors from scheduling more work.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        this.pageCache = new BitmapCache(16777216, 2);
        this.htmlCache = new BitmapCache(4194304, 1);
        EmptyList emptyList = EmptyList.INSTANCE;
        Alignments alignment = Alignments.structuralPolicy;
        this.chaptersState = StateFactory.create(emptyList, alignment);
        this.anchors = EmptyMapImpl.INSTANCE;
        this.chapterIndex = IntStates.mutableIntStateOf(0);
        this.localPage = IntStates.mutableIntStateOf(1);
        this.totalPages = IntStates.mutableIntStateOf(1);
        this.maxPage = 1;
        // Layout mode is read once here from the global mode state.
        this.horizontal = ((ReaderEvent) FlagHolder.mode.getValue()) == ReaderEvent.HORIZONTAL;
        this.ready = StateFactory.create(true, alignment);
        this.cachedKey = "";
        this.cachedStyle = "";
        this.executor = executor;
    }

    public final List getChapters() {
        return (List) this.chaptersState.getValue();
    }

    /**
     * Reads a whole zip entry into memory, returning null when the zip is closed or absent, the
     * entry is missing, or reading fails. Holding lock for the full read keeps close from closing
     * the zip mid-stream.
     */
    public final byte[] readEntry(String str) {
        synchronized (this.lock) {
            ZipFile zipFile = this.zipFile;
            if (zipFile == null) {
                return null;
            }
            ZipEntry entry = zipFile.getEntry(str);
            if (entry == null) {
                // Manifest hrefs may be percent-encoded, so the decoded name is tried as well; for
                // example "ch%201.xhtml" becomes "ch 1.xhtml".
                entry = zipFile.getEntry(Uri.decode(str));
                if (entry == null) {
                    return null;
                }
            }
            try {
                InputStream inputStream = zipFile.getInputStream(entry);
                try {
                    Checks.checkNotNull(inputStream);
                    byte[] bArrA = PointFactory.readBytes(inputStream);
                    inputStream.close();
                    return bArrA;
                } catch (Throwable th) {
                    // On a read error the stream is closed with the original throwable attached
                    // and the error rethrown, so the outer catch reports it and returns null.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseUtils.closeFinally(inputStream, th);
                        throw th2;
                    }
                }
            } catch (Throwable th3) {
                ResultUtils.failure(th3);
                return null;
            }
        }
    }

    @Override
    public final void Content(boolean z, Action2 dismissCallback, Composer composer, int i) {
        Checks.checkParameter(dismissCallback, "onCenterTap");
        composer.startRestartGroup(283888151);
        // Folds in whether z changed (4) or not (2) and whether this changed (256) or not (128);
        // the mask test below passes only for the all-unchanged pattern, and then, with skipping
        // allowed, the whole body is skipped.
        int i1 = i | (composer.changed(z) ? 4 : 2) | (composer.changedInstance(this) ? 256 : 128);
        if ((i1 & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Boolean key = z;
            composer.startReplaceGroup(-1633490746);
            boolean changedThis = composer.changedInstance(this);
            int i2 = i1 & 0xe;
            // i2 == 4 means z changed, so the effect is rebuilt when either z or the reader
            // instance differs from the remembered one.
            boolean z1 = changedThis | i2 == 4;
            Object effectObject = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (z1 || effectObject == empty) {
                effectObject = new VisibilityEffect(this, z, null);
                composer.updateRememberedValue(effectObject);
            }
            Function2 effect = (Function2) effectObject;
            composer.endGroup(false);
            // Keyed on z, so the effect restarts each time visibility flips.
            Checks.launchEffect(key, composer, effect);
            FillElement fillElement = androidx.compose.foundation.layout.c.c;
            composer.startReplaceGroup(-1746271574);
            boolean zG = i2 == 4 | composer.changedInstance(this);
            Object object0 = composer.rememberedValue();
            if (zG || object0 == empty) {
                object0 = new EpubViewFunction(z, dismissCallback, this, 0);
                composer.updateRememberedValue(object0);
            }
            Function1 function1 = (Function1) object0;
            composer.endGroup(false);
            composer.startReplaceGroup(5004770);
            boolean zH = composer.changedInstance(this);
            Object object1 = composer.rememberedValue();
            if (zH || object1 == empty) {
                object1 = new ViewEventHandler(this, 2);
                composer.updateRememberedValue(object1);
            }
            Function1 function12 = (Function1) object1;
            composer.endGroup(false);
            composer.startReplaceGroup(-1746271574);
            boolean z4 = i2 == 4;
            boolean zG2 = composer.changedInstance(this) | z4;
            Object object2 = composer.rememberedValue();
            if (zG2 || object2 == empty) {
                object2 = new EpubViewFunction(z, dismissCallback, this, 1);
                composer.updateRememberedValue(object2);
            }
            Function1 function13 = (Function1) object2;
            composer.endGroup(false);
            androidx.compose.ui.viewinterop.a.b(function1, fillElement, function12, function13, composer, 48, 4);
        }
        RecomposeScope scopeU = composer.endRestartGroup();
        if (scopeU == null) {
            return;
        }
        // Lets Compose rerun this function with the same arguments when only this scope is
        // invalidated.
        scopeU.updateBlock = new ContentRecomposer(this, z, dismissCallback, i, 0);
    }

    /**
     * Moves delta pages within the chapter, spilling into the neighbouring chapter at either end.
     * Example: localPage 3 of 5 with delta 1 gives zero-based target 3, which is in range, so the
     * WebView animates to it; at page 5 the target 5 is out of range, so the next chapter loads if
     * one exists.
     */
    public final void turnPage(int delta) {
        EpubWebView epubWebView = this.webView;
        if (epubWebView == null) {
            return;
        }
        int iF = (this.localPage.getInt() - 1) + delta;
        if (iF >= 0 && iF < this.totalPages.getInt()) {
            epubWebView.goToPage(iF, true);
            return;
        }
        IntState intState = this.chapterIndex;
        if (delta > 0 && intState.getInt() + 1 < getChapters().size()) {
            this.backward = false;
            loadChapter(null, intState.getInt() + 1);
        } else {
            // Reached for a zero delta, a forward move at the last chapter, or a backward move at
            // the first; none of these changes anything.
            if (delta >= 0 || intState.getInt() <= 0) {
                return;
            }
            this.backward = true;
            loadChapter(null, intState.getInt() - 1);
        }
    }

    /**
     * Switches to chapter index, ignoring out-of-range indexes. chapterIndex and maxPage are
     * updated even when no WebView exists yet, so the chosen chapter is recorded before any view
     * is attached.
     */
    public final void loadChapter(String anchor, final int index) {
        if (index < 0 || index >= ((Collection) getChapters()).size()) {
            return;
        }
        this.chapterIndex.setInt(index);
        if (index + 1 > this.maxPage) {
            this.maxPage = index + 1;
        }
        final Chapter chapter = (Chapter) getChapters().get(index);
        final WebView webView = this.webView;
        if (webView == null) {
            return;
        }
        // Incremented before either path below, so the number handed to ChapterLoadTask belongs to
        // this request and every later call gets a larger one.
        final int epubLoadSequence = ++this.loadToken;
        // Chapter paths are mapped under a fixed https origin so relative links, images and styles
        // inside the chapter resolve against the chapter's own zip path.
        final String str = "https://epub.local/".concat(chapter.path);
        String str2 = (anchor != null && anchor.length() != 0) ? str + "#" + anchor : null;
        // With a non-empty anchor the URL with its fragment is loaded directly rather than styled
        // HTML from the cache.
        if (str2 != null) {
            webView.loadUrl(str2);
            preloadNeighbors(index);
            return;
        }
        final String str3 = chapter.path;
        String str4 = (String) this.htmlCache.get(str3);
        if (str4 != null) {
            // A cache hit is loaded synchronously with the chapter URL as base, so relative
            // resources still resolve.
            webView.loadDataWithBaseURL(str, str4, "text/html", "UTF-8", null);
            preloadNeighbors(index);
            return;
        }
        DocumentViewActivity activityVar = (DocumentReaderActivity) this.host.target;
        // A cache miss is built on the activity's executor, not this reader's preload executor.
        activityVar.executor.execute(new ChapterLoadTask(this, chapter, epubLoadSequence, str, index));
    }

    /**
     * Returns a chapter's HTML with a theme style block inserted, caching the result per zip path
     * in htmlCache, or null when the entry cannot be read.
     */
    public final String getStyledHtml(String path) {
        String str = (String) this.htmlCache.get(path);
        if (str != null) {
            return str;
        }
        byte[] bArrReadEntry = readEntry(path);
        if (bArrReadEntry == null) {
            return null;
        }
        Charset charset = aa.a;
        String str2 = new String(bArrReadEntry, charset);
        // Masking with 0xFFFFFF drops the alpha byte so the colour fits "#%06X"; for example
        // 0xFF202124 becomes 0x202124 and formats as "#202124".
        int r = ThemeColors.resolve((DocumentReaderActivity) this.host.target, R.color.theme_text_primary) & 16777215;
        int r2 = ThemeColors.resolve((DocumentReaderActivity) this.host.target, R.color.theme_surface) & 16777215;
        int r3 = ThemeColors.resolve((DocumentReaderActivity) this.host.target, R.color.theme_accent) & 16777215;
        boolean z = this.horizontal;
        StringBuilder sb = new StringBuilder();
        sb.append(z);
        sb.append('|');
        sb.append(r);
        sb.append('|');
        sb.append(r2);
        sb.append('|');
        sb.append(r3);
        // The style depends only on layout mode and the three colours; for example false with text
        // 0x202124, surface 0xFFFFFF and accent 0x1A73E8 gives "false|2105636|16777215|1733608",
        // and an equal key reuses the style already built.
        String string = sb.toString();
        String strY;
        if (Checks.areEqual(string, this.cachedKey) && this.cachedStyle.length() > 0) {
            strY = this.cachedStyle;
        } else {
            Locale locale = Locale.US;
            String strFormat = String.format(locale, "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(r)}, 1));
            String strFormat2 = String.format(locale, "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(r2)}, 1));
            String strFormat3 = String.format(locale, "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(r3)}, 1));
            // In horizontal mode the body is exactly one viewport high and split into columns one
            // viewport wide minus the 36px of side padding, with a 36px gap, so each column lands
            // on its own screen; images are capped in height to fit the padding.
            String strStr = z ? ColorUtils.trimIndent("\n            html { margin: 0 !important; padding: 0 !important; height: 100vh !important; overflow-y: hidden !important; background: " + strFormat2 + " !important; }\n            body { padding: 38px 18px 24px 18px !important; box-sizing: border-box !important; height: 100vh !important; column-width: calc(100vw - 36px) !important; column-gap: 36px !important; column-fill: auto !important; }\n            img, svg { max-height: calc(100vh - 68px) !important; break-inside: avoid !important; }\n            ") : "body { padding: 38px 18px 36px 18px !important; }";
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\n            <style>\n              body { margin: 0 !important; font-size: 17px !important; line-height: 1.75 !important;");
            sb2.append(" color: ");
            sb2.append(strFormat);
            sb2.append(" !important; background: ");
            sb2.append(strFormat2);
            sb2.append(" !important; word-wrap: break-word !important; }\n");
            // Forces every element except images, SVG and links to inherit the theme text colour
            // and drop its own background, so book styles cannot defeat the theme.
            sb2.append("              body :not(img):not(svg):not(a) { color: inherit !important; background-color: transparent !important; }\n");
            sb2.append("              a { color: ");
            sb2.append(strFormat3);
            sb2.append(" !important; }\n");
            sb2.append("              img, svg { max-width: 100% !important; height: auto !important; }\n");
            sb2.append("              p { margin: 0 0 0.85em 0 !important; }\n");
            sb2.append("              ");
            sb2.append(strStr);
            sb2.append("\n            </style>\n        ");
            strY = ColorUtils.trimIndent(sb2.toString());
            // The style is stored before its key, so a reader matching the new key finds the new
            // style.
            this.cachedStyle = strY;
            this.cachedKey = string;
        }
        // The style goes just before the first "</head>" so it is placed after the book's own head
        // content; without a head it is prepended to the document.
        int iL0 = StringUtils.indexOf(str2, "</head>", 0, true);
        StringBuilder sb3 = new StringBuilder(str2.length() + strY.length());
        if (iL0 >= 0) {
            sb3.append((CharSequence) str2, 0, iL0);
            sb3.append((CharSequence) strY);
            sb3.append((CharSequence) str2, iL0, str2.length());
        } else {
            sb3.append((CharSequence) strY);
            sb3.append((CharSequence) str2);
        }
        String string2 = sb3.toString();
        Checks.checkExpression(string2, "toString(...)");
        // Cached by path alone, so the cache must be cleared (clearCaches or close) for a theme or
        // layout change to show in chapters already cached.
        this.htmlCache.put(path, string2);
        return string2;
    }

    // Warms the cache for the chapters before and after the given one.
    public final void preloadNeighbors(int index) {
        // Example: index 0 in a three-chapter book gives candidates [1, -1], range filtering keeps
        // [1], and only that chapter's path is queued.
        List chapters = getChapters();
        Iterable iterable = (Iterable) ListUtils.listOf(new Integer[]{index + 1, index - 1});
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            int intValue = ((Number) obj).intValue();
            if (intValue >= 0 && intValue < ((Collection) chapters).size()) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList));
        for (Object obj : arrayList) {
            arrayList2.add(((Chapter) chapters.get(((Number) obj).intValue())).path);
        }
        if (!arrayList2.isEmpty()) {
            ExecutorService executorService = this.executor;
            // After close the executor is shut down, so no work is queued; failures from execute,
            // such as rejection racing with shutdown, are passed to ResultUtils.failure instead of
            // thrown.
            if (!executorService.isShutdown()) {
                try {
                    executorService.execute(new IndexedRunnable(arrayList2, 11, this));
                } catch (Throwable th) {
                    ResultUtils.failure(th);
                }
            }
        }
    }

    @Override
    public final void loadDocument() {
        ReaderBridge host = this.host;
        Context applicationContext = ((DocumentReaderActivity) host.target).getApplicationContext();
        DocumentViewActivity activityVar = (DocumentReaderActivity) host.target;
        String str = activityVar.filePath;
        this.ready.setValue(Boolean.TRUE);
        activityVar.executor.execute(new BackgroundTask(applicationContext, str, this, 2));
    }

    /**
     * Tears down a chapter WebView at most once, guarded by its destroyed flag. Loading and
     * animations stop and listeners and callbacks are cleared before the blank load, so nothing
     * from it reaches reader code; the view leaves its parent before destroy, as WebView expects.
     */
    public static void destroyWebView(EpubWebView epubWebView) {
        if (epubWebView.destroyed) {
            return;
        }
        epubWebView.destroyed = true;
        epubWebView.stopLoading();
        Animator animator = epubWebView.fadeAnimator;
        if (animator != null) {
            animator.cancel();
        }
        epubWebView.fadeAnimator = null;
        Runnable runnable = epubWebView.pendingRunnable;
        if (runnable != null) {
            epubWebView.removeCallbacks(runnable);
        }
        epubWebView.pendingRunnable = null;
        epubWebView.removeCallbacks(epubWebView.scrollRunnable);
        epubWebView.pageListener = null;
        epubWebView.scrollListener = null;
        epubWebView.touchListener = null;
        epubWebView.setFindListener(null);
        // A plain client replaces the custom one so navigation events from the blank load are not
        // handled by the reader.
        epubWebView.setWebViewClient(new WebViewClient());
        try {
            epubWebView.loadUrl("about:blank");
        } catch (Throwable th) {
            ResultUtils.failure(th);
        }
        epubWebView.clearHistory();
        epubWebView.removeAllViews();
        ViewParent parent = epubWebView.getParent();
        ViewGroup viewGroup = null;
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        }
        if (viewGroup != null) {
            viewGroup.removeView(epubWebView);
        }
        epubWebView.destroy();
    }

    /**
     * Builds the ordered chapter list from the OPF at zip path str, resolving hrefs against
     * directory str2. The first pass maps manifest ids to paths and records the spine order; a
     * second, optional pass reads NCX titles; the spine order then decides the chapters. Returns
     * an empty list when the OPF entry is missing.
     */
    public static List parseSpine(Context context, ZipFile zipFile, String str, String str2) {
        try {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            ArrayList arrayList4 = new ArrayList();
            ZipEntry zipEntryM = zipFile.getEntry(str);
            if (zipEntryM == null) {
                return EmptyList.INSTANCE;
            }
            String str3 = null;
            InputStream inputStream2 = zipFile.getInputStream(zipEntryM);
            try {
                XmlPullParser xmlPullParserNewPullParser = Xml.newPullParser();
                // Namespace processing is off, so tag names keep prefixes such as "opf:item"; the
                // text after the last ':' is compared instead.
                xmlPullParserNewPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                xmlPullParserNewPullParser.setInput(inputStream2, null);
                // XmlPullParser event 1 is END_DOCUMENT and 2 is START_TAG.
                for (int eventType = xmlPullParserNewPullParser.getEventType(); eventType != 1; eventType = xmlPullParserNewPullParser.next()) {
                    if (eventType == 2) {
                        String name = xmlPullParserNewPullParser.getName();
                        Checks.checkExpression(name, "getName(...)");
                        String strT0 = StringUtils.substringAfterLast(name, ':', name);
                        Locale locale3 = Locale.US;
                        Checks.checkExpression(locale3, "US");
                        String lowerCase = strT0.toLowerCase(locale3);
                        Checks.checkExpression(lowerCase, "toLowerCase(...)");
                        if (lowerCase.equals("item")) {
                            String attributeValue = xmlPullParserNewPullParser.getAttributeValue(null, "id");
                            if (attributeValue == null) {
                                attributeValue = "";
                            }
                            String attributeValue2 = xmlPullParserNewPullParser.getAttributeValue(null, "href");
                            if (attributeValue2 == null) {
                                attributeValue2 = "";
                            }
                            String attributeValue3 = xmlPullParserNewPullParser.getAttributeValue(null, "media-type");
                            if (attributeValue3 == null) {
                                attributeValue3 = "";
                            }
                            // Items with a blank id or href are skipped; a repeated id keeps the
                            // last path.
                            if (!StringUtils.isBlank(attributeValue) && !StringUtils.isBlank(attributeValue2)) {
                                String strResolveHref = resolveHref(str2, attributeValue2);
                                linkedHashMap.put(attributeValue, strResolveHref);
                                // An item counts as the NCX by media type or by a ".ncx"
                                // extension; if several match, the last one is used.
                                if (attributeValue3.equals("application/x-dtbncx+xml") || StringSuffixes.endsWith(strResolveHref, ".ncx", true)) {
                                    str3 = strResolveHref;
                                }
                            }
                        } else if (lowerCase.equals("itemref")) {
                            String attributeValue4 = xmlPullParserNewPullParser.getAttributeValue(null, "idref");
                            if (attributeValue4 == null) {
                                attributeValue4 = "";
                            }
                            if (!StringUtils.isBlank(attributeValue4)) {
                                arrayList4.add(attributeValue4);
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable throwable) {
                    CloseUtils.closeFinally(inputStream2, th);
                    throw throwable;
                }
            }
            // Normal exit also closes through closeFinally, this time with no error attached.
            CloseUtils.closeFinally(inputStream2, null);
            Map mapQ;
            if (str3 != null) {
                // NCX content src values are relative to the NCX's own directory, not the OPF's.
                String strV0 = StringUtils.parentPath(str3);
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                try {
                    ZipEntry zipEntryM2 = zipFile.getEntry(str3);
                    if (zipEntryM2 != null) {
                        InputStream inputStream3 = zipFile.getInputStream(zipEntryM2);
                        try {
                            XmlPullParser xmlPullParserNewPullParser2 = Xml.newPullParser();
                            xmlPullParserNewPullParser2.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                            xmlPullParserNewPullParser2.setInput(inputStream3, null);
                            // Titles are only taken from <text> inside a <navLabel>.
                            boolean inNavLabel = false;
                            String strT02 = null;
                            // Event 3 is END_TAG; leaving a navLabel stops later <text> elements
                            // from replacing the current title.
                            for (int eventType2 = xmlPullParserNewPullParser2.getEventType(); eventType2 != 1; eventType2 = xmlPullParserNewPullParser2.next()) {
                                if (eventType2 != 2) {
                                    if (eventType2 == 3) {
                                        String name3 = xmlPullParserNewPullParser2.getName();
                                        Checks.checkExpression(name3, "getName(...)");
                                        if (StringUtils.substringAfterLast(name3, ':', name3).equalsIgnoreCase("navlabel")) {
                                            inNavLabel = false;
                                        }
                                    }
                                } else {
                                    String name2 = xmlPullParserNewPullParser2.getName();
                                    Checks.checkExpression(name2, "getName(...)");
                                    String strT0 = StringUtils.substringAfterLast(name2, ':', name2);
                                    Locale locale = Locale.US;
                                    Checks.checkExpression(locale, "US");
                                    String lowerCase2 = strT0.toLowerCase(locale);
                                    Checks.checkExpression(lowerCase2, "toLowerCase(...)");
                                    // Each hash test is paired with an equals check on the string
                                    // it stands for, so this behaves like a switch on "text",
                                    // "content" and "navlabel".
                                    int iHashCode = lowerCase2.hashCode();
                                    if (iHashCode != 3556653) {
                                        if (iHashCode != 951530617) {
                                            if (iHashCode == 2105086897 && lowerCase2.equals("navlabel")) {
                                                inNavLabel = true;
                                            }
                                        } else if (lowerCase2.equals("content")) {
                                            String attributeValue5 = xmlPullParserNewPullParser2.getAttributeValue(null, "src");
                                            String src;
                                            if (attributeValue5 != null) {
                                                src = StringUtils.substringBefore(attributeValue5, '#');
                                            } else {
                                                src = null;
                                            }
                                            // Fragments are dropped so several navPoints in one
                                            // file resolve to the same path; putIfAbsent keeps the
                                            // first title for that file, and strT02 still holds
                                            // the most recent navLabel text at this point.
                                            if (src != null && !StringUtils.isBlank(src) && strT02 != null && !StringUtils.isBlank(strT02)) {
                                                linkedHashMap2.putIfAbsent(resolveHref(strV0, src), strT02);
                                            }
                                        }
                                    } else if (lowerCase2.equals("text") && inNavLabel) {
                                        String strNextText = xmlPullParserNewPullParser2.nextText();
                                        Checks.checkExpression(strNextText, "nextText(...)");
                                        strT02 = StringUtils.trim(strNextText).toString();
                                    }
                                }
                            }
                        } catch (Throwable th2) {
                            try {
                                throw th2;
                            } catch (Throwable th3) {
                                CloseUtils.closeFinally(inputStream3, th2);
                                throw th3;
                            }
                        }
                        CloseUtils.closeFinally(inputStream3, null);
                    }
                } catch (Throwable th4) {
                    // A broken NCX only loses titles: the error is reported, titles gathered so
                    // far are kept and chapters fall back to numbered names.
                    ResultUtils.failure(th4);
                }
                mapQ = linkedHashMap2;
            } else {
                mapQ = EmptyMapImpl.INSTANCE;
            }
            int iO = 0;
            ArrayList arrayList5 = new ArrayList();
            for (Object obj : arrayList4) {
                // i2 counts every spine entry, including ones skipped below, so fallback numbers
                // follow spine position. Example: spine [cover, ch1, ghost, ch2] with ghost absent
                // from the manifest and no NCX title for ch2 names ch2 with number 4.
                int i2 = iO + 1;
                // Guards the int counter against wrapping negative.
                if (iO < 0) {
                    ListUtils.throwIndexOverflow();
                    throw null;
                }
                String str4 = (String) linkedHashMap.get((String) obj);
                Chapter chapter;
                if (str4 == null) {
                    chapter = null;
                } else {
                    String title = (String) mapQ.get(str4);
                    if (title == null) {
                        title = context.getString(R.string.chapter_fmt, Integer.valueOf(i2));
                        Checks.checkExpression(title, "getString(...)");
                    }
                    chapter = new Chapter(title, str4);
                }
                if (chapter != null) {
                    arrayList5.add(chapter);
                }
                iO = i2;
            }
            return arrayList5;
        } catch (Throwable th5) {
            // OPF parse and I/O failures escape as unchecked exceptions through sneakyThrow.
            throw sneakyThrow(th5);
        }
    }

    /**
     * Returns the first non-blank full-path of a rootfile element in META-INF/container.xml, or
     * null when that file or such an element is missing; parsing stops at the first match.
     */
    public static String findOpfPath(ZipFile zipFile) {
        try {
            ZipEntry zipEntryM = zipFile.getEntry("META-INF/container.xml");
            if (zipEntryM == null) {
                return null;
            }
            InputStream inputStream = zipFile.getInputStream(zipEntryM);
            String attributeValue = null;
            try {
                XmlPullParser xmlPullParserNewPullParser = Xml.newPullParser();
                xmlPullParserNewPullParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
                xmlPullParserNewPullParser.setInput(inputStream, null);
                for (int eventType = xmlPullParserNewPullParser.getEventType(); eventType != 1; eventType = xmlPullParserNewPullParser.next()) {
                    if (eventType == 2) {
                        String name = xmlPullParserNewPullParser.getName();
                        if (name != null && name.equalsIgnoreCase("rootfile")) {
                            String fullPath = xmlPullParserNewPullParser.getAttributeValue(null, "full-path");
                            if (fullPath != null && !StringUtils.isBlank(fullPath)) {
                                attributeValue = fullPath;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseUtils.closeFinally(inputStream, th);
                }
            }
            CloseUtils.closeFinally(inputStream, null);
            return attributeValue;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    /**
     * Joins href to base and normalises the result into a zip entry path: decode, drop the
     * fragment, then fold "." and ".." segments. Example: base "OEBPS" and
     * "text/../ch%201.xhtml#s" become "OEBPS/text/../ch 1.xhtml" and fold to "OEBPS/ch 1.xhtml".
     */
    public static String resolveHref(String base, String href) {
        String decoded = Uri.decode(href);
        Checks.checkExpression(decoded, "decode(...)");
        String strU0 = StringUtils.substringBefore(decoded, '#');
        String str = base;

        // A blank base, such as an OPF at the zip root, leaves href unprefixed.
        if (!StringUtils.isBlank(str)) {
            strU0 = str + '/' + strU0;
        }

        GrowableDeque k6 = new GrowableDeque();
        for (String str2 : (List<String>) StringUtils.split(strU0, new char[]{'/'})) {
            int iHashCode = str2.hashCode();
            // Hash tests are paired with equals checks for "", "." and ".."; empty segments from
            // doubled or leading slashes and "." are dropped.
            if (iHashCode != 0) {
                if (iHashCode != 46) {
                    if (iHashCode == 1472 && str2.equals("..")) {
                        // A ".." with nothing left to pop is ignored, so a path cannot climb above
                        // the zip root.
                        if (!k6.isEmpty()) {
                            k6.removeLast();
                        }
                        continue;
                    }
                } else if (str2.equals(".")) {
                    continue;
                }
            } else if (str2.equals("")) {
                continue;
            }
            k6.addLast(str2);
        }

        return ListUtils.join(k6, "/", null, null, null, 62);
    }

    @Override
    public final String getDocType() {
        return "epub";
    }

    @Override
    public final void close() {
        // The preload executor is shut down first so no new preload tasks start during teardown.
        this.executor.shutdownNow();
        EpubWebView epubWebView = this.webView;
        if (epubWebView != null) {
            destroyWebView(epubWebView);
        }
        this.webView = null;
        this.pageCache.evictAll();
        this.htmlCache.evictAll();
        // Taking lock waits for any readEntry in progress; afterwards zipFile is null, so later
        // reads return null instead of touching a closed zip.
        synchronized (this.lock) {
            this.closed = true;
            try {
                ZipFile zipFile = this.zipFile;
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Throwable th) {
                ResultUtils.failure(th);
            }
            this.zipFile = null;
            TempFileCloser tempFileCloser = this.tempFileCloser;
            if (tempFileCloser != null) {
                tempFileCloser.close();
            }
            this.tempFileCloser = null;
        }
    }

    @Override
    public final int getMaxPage() {
        return this.maxPage;
    }

    @Override
    public final boolean isLoading() {
        // Returns the value of the ready state, which loadDocument sets to true.
        return (Boolean) this.ready.getValue();
    }

    @Override
    public final int getPageCount() {
        if (getChapters().size() > 1) {
            return getChapters().size();
        }
        return this.totalPages.getInt();
    }

    @Override
    public final long getBackgroundColor(Composer composer) {
        composer.startReplaceGroup(-1292566862);
        long background = ((ColorPalette) composer.consume(ThemeLocals.PALETTE)).background;
        composer.endGroup(false);
        return background;
    }

    @Override
    public final int getLocalPageCount() {
        // Zero until chapters are loaded, otherwise the page count of the current chapter.
        if (getChapters().isEmpty()) {
            return 0;
        }
        return this.totalPages.getInt();
    }

    @Override
    public final int getDefaultTitleRes() {
        return R.string.default_epub_title;
    }

    @Override
    public final int getSearchHintRes() {
        return R.string.search_word_hint;
    }

    @Override
    public final void loadOutline(ActivityTask activityTask) {
        Iterable iterable = getChapters();
        ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(iterable));
        int i = 0;
        for (Object obj : iterable) {
            int i2 = i + 1;
            if (i < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            String strA1 = ((Chapter) obj).title;
            arrayList.add(new SearchItem(strA1, 0, null, i == this.chapterIndex.getInt(), new ChapterSelectAction(this, i, 0), 6));
            i = i2;
        }
        activityTask.submit(arrayList);
    }

    @Override
    public final boolean isReady() {
        return !((Collection) getChapters()).isEmpty();
    }

    @Override
    public final String getPageLabel() {
        if (getChapters().isEmpty()) {
            return "";
        }
        if (getChapters().size() > 1) {
            int iF_c = this.chapterIndex.getInt() + 1;
            int size = getChapters().size();
            int iF = this.localPage.getInt();
            int iF_2 = this.totalPages.getInt();
            StringBuilder sb = new StringBuilder();
            sb.append(iF_c);
            sb.append('/');
            sb.append(size);
            sb.append(" \u00b7 ");
            sb.append(iF);
            sb.append('/');
            sb.append(iF_2);
            return sb.toString();
        }
        int iF_3 = this.localPage.getInt();
        int iF_4 = this.totalPages.getInt();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(iF_3);
        sb2.append(" / ");
        sb2.append(iF_4);
        return sb2.toString();
    }

    @Override
    public final void savePosition() {
        // Nothing is saved before chapters exist, so an empty position is never recorded.
        if (isReady()) {
            ReaderBridge host = this.host;
            Context applicationContext = ((DocumentReaderActivity) host.target).getApplicationContext();
            DocumentViewActivity activityVar = (DocumentReaderActivity) host.target;
            String str = activityVar.filePath;
            // Chapter index and scroll offset are read on the calling thread, where the WebView is
            // accessed, and only the write goes to the activity executor; scroll offset is 0
            // without a view.
            final int iF_c = this.chapterIndex.getInt();
            EpubWebView epubWebView = this.webView;
            final int scrollY = epubWebView != null ? epubWebView.getScrollY() : 0;
            try {
                activityVar.executor.execute(new FileTask(applicationContext, str, iF_c, scrollY, 0));
            } catch (Throwable th) {
                ResultUtils.failure(th);
            }
        }
    }

    @Override
    public final void search(String query, final int onHits) {
        Checks.checkParameter(query, "query");
        EpubWebView epubWebView = this.webView;
        if (epubWebView == null) {
            this.host.onSearchHits(onHits, EmptyList.INSTANCE);
        } else {
            this.searchPage = onHits;
            epubWebView.findAllAsync(query);
        }
    }

    @Override
    public final int getLoadingTextRes() {
        return R.string.loading_doc;
    }

    @Override
    public final void clearSearch() {
        EpubWebView epubWebView = this.webView;
        if (epubWebView != null) {
            epubWebView.clearMatches();
        }
    }

    @Override
    public final void findNextMatch(final int i, final IntCallback callback) {
        EpubWebView epubWebView = this.webView;
        if (epubWebView != null && !StringUtils.isBlank(((SearchState) ((DocumentReaderActivity) this.host.target).uiState.getValue()).query)) {
            epubWebView.findNext(i >= 0);
        }
        callback.invoke(i);
    }

    @Override
    public final void goToPage(int i) {
        if (getChapters().size() > 1) {
            loadChapter(null, MathUtil.clamp(i - 1, 0, ListUtils.lastIndex(getChapters())));
            return;
        }
        EpubWebView epubWebView = this.webView;
        if (epubWebView != null) {
            int i2 = i - 1;
            epubWebView.goToPage(i2 < 0 ? 0 : i2, false);
        }
    }

    @Override
    public final void nextPage() {
        EpubWebView epubWebView = this.webView;
        if (epubWebView == null) {
            return;
        }
        if (this.horizontal) {
            turnPage(1);
            return;
        }
        if (!epubWebView.pageDown(false)) {
            IntState intState = this.chapterIndex;
            if (intState.getInt() + 1 < getChapters().size()) {
                loadChapter(null, intState.getInt() + 1);
            }
        }
    }

    @Override
    public final void previousPage() {
        EpubWebView epubWebView = this.webView;
        if (epubWebView == null) {
            return;
        }
        if (this.horizontal) {
            turnPage(-1);
            return;
        }
        if (!epubWebView.pageUp(false)) {
            IntState intState = this.chapterIndex;
            if (intState.getInt() > 0) {
                loadChapter(null, intState.getInt() - 1);
            }
        }
    }

    @Override
    public final int getCurrentPage() {
        // Matches getPageCount: the one-based chapter number with several chapters, otherwise the
        // page within the chapter.
        if (getChapters().size() > 1) {
            return this.chapterIndex.getInt() + 1;
        }
        return this.localPage.getInt();
    }

    @Override
    public final int getItemCount() {
        return getChapters().size();
    }

    @Override
    public final void clearCaches() {
        this.pageCache.evictAll();
        this.htmlCache.evictAll();
    }

    @Override
    public final int getLocalPage() {
        return this.localPage.getInt();
    }

    @Override
    public final void showSearchHit(int i, Object obj) {
        Checks.checkParameter(obj, "hit");
    }

    @Override
    public final void onNoMatches() {
        this.host.showNoMatchesToast();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
