/*
 * Word-document DocumentKind that the reader activity drives. loadDocument queues a
 * DocumentLoadTask on the activity's executor, and once document and documentView hold values the
 * panel serves page moves, search, outline and position saving through them. Mutable state holders
 * feed both the interface getters and the Content composable, which hosts the page view in a
 * full-size box and overlays a search bar while searchQuery is non-null. Search outcomes arrive
 * through clearSearch, onNoMatches and showSearchHit, which push the hits list to the view. close
 * detaches every view callback and releases the document.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.compose.foundation.layout.FillElement;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public final class WordSearchPanel implements DocumentKind {
    public final ReaderBridge host;
    /**
     * Null until a document is set and again after close. isReady, getItemCount, search and
     * loadOutline all check it before use.
     */
    public DocxDocument document;
    /**
     * Every method that touches the view checks it for null, so calls made before a view exists or
     * after close do nothing.
     */
    public PageView documentView;

    /**
     * Current search hits, held as Object but cast to List when handed to the view. Reset to the
     * empty list on clear, on no matches and on close.
     */
    public Object hits;
    /**
     * Starts true; isLoading returns this value.
     */
    public final MutableState searchEnabled = StateFactory.mutableStateOf(Boolean.TRUE, Alignments.structuralPolicy);
    /**
     * One-based position that starts at 1. getLocalPage and getCurrentPage both return it, and
     * savePosition turns it into a zero-based index.
     */
    public final IntState currentHit = IntStates.mutableIntStateOf(1);
    /**
     * Count returned by both getLocalPageCount and getPageCount; starts at 0.
     */
    public final IntState hitCount = IntStates.mutableIntStateOf(0);
    /**
     * Returned by getMaxPage; starts at 1.
     */
    public int modeBit = 1;
    /**
     * While non-null, Content shows the search bar with this text.
     */
    public final MutableState searchQuery = StateFactory.mutableStateOf(null, Alignments.structuralPolicy);
    /**
     * Passed together with matchPosition to the search bar.
     */
    public final AnimatedValue zoomLevel = StateFactory.mutableFloatStateOf(0.0F);
    public final IntState matchPosition = IntStates.mutableIntStateOf(0);

    /**
     * host must be non-null. hits starts as the empty list so the view never receives a null list.
     */
    public WordSearchPanel(ReaderBridge host) {
        Checks.notNullParam(host, "host");
        this.host = host;
        this.hits = EmptyList.INSTANCE;
    }

    @Override
    public final boolean isLoading() {
        // Unboxes the state value, which is non-null from the start because the state is created
        // with TRUE.
        return (Boolean) searchEnabled.getValue();
    }

    @Override
    public final int getLocalPageCount() {
        return hitCount.intValue();
    }

    @Override
    public final int getLocalPage() {
        return currentHit.intValue();
    }

    @Override
    public final int getCurrentPage() {
        return currentHit.intValue();
    }

    @Override
    public final void loadDocument() {
        ReaderBridge host = this.host;
        // host.target must be a DocumentReaderActivity; the casts here fail otherwise.
        Context applicationContext = ((DocumentReaderActivity) host.target).getApplicationContext();
        DocumentViewActivity activity = (DocumentReaderActivity) host.target;
        String path = activity.filePath;
        String name = activity.fileName;
        // Start timestamp handed to the load task along with the path, the name and this panel.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        DocumentLoadTask task = new DocumentLoadTask(applicationContext, path, this, elapsedRealtime, name);
        activity.executor.execute(task);
    }

    @Override
    public final void nextPage() {
        // Moves the view one step forward; does nothing when no view is attached.
        if (documentView != null) documentView.scrollBy(1);
    }

    @Override
    public final void previousPage() {
        // Moves the view one step back; does nothing when no view is attached.
        if (documentView != null) documentView.scrollBy(-1);
    }

    @Override
    public final void clearSearch() {
        // Passes index -1 with an empty query and an empty list, so the view is left with no
        // active hit.
        hits = EmptyList.INSTANCE;
        if (documentView != null)
            documentView.setSearchResults(-1, "", EmptyList.INSTANCE);
    }

    @Override
    public final void onNoMatches() {
        // Same reset as clearSearch, then the host shows the no-matches toast.
        hits = EmptyList.INSTANCE;
        if (documentView != null)
            documentView.setSearchResults(-1, "", EmptyList.INSTANCE);
        host.showNoMatchesToast();
    }

    @Override
    public final void showSearchHit(int index, Object hit) {
        // hit must be non-null. The view receives index as the active position, the activity's
        // current query and the whole stored hits list.
        Checks.notNullParam(hit, "hit");
        if (documentView != null) {
            documentView.setSearchResults(index, ((DocumentReaderActivity) host.target).searchState.query,
                    (List) hits);
        }
    }

    @Override
    public final void findNextMatch(int index, IntCallback binder) {
        // Hands the index straight back to the callback without any lookup.
        binder.invoke(index);
    }

    @Override
    public final String getDocType() {
        return "word";
    }

    @Override
    public final void close() {
        // Callbacks are cleared and the document is removed from the view before the view
        // reference is dropped. Only then is the document closed, so the view is not left holding
        // a closed document.
        PageView documentView = this.documentView;
        if (documentView != null) {
            documentView.setOnPageChanged(null);
            documentView.setOnSelectionChanged(null);
            documentView.setOnCenterTap(null);
            documentView.setOnHyperlinkClick(null);
            documentView.setDocument(null);
        }
        this.documentView = null;
        hits = EmptyList.INSTANCE;
        DocxDocument document = this.document;
        if (document != null) {
            document.close();
        }
        this.document = null;
    }

    @Override
    public final int getDefaultTitleRes() {
        return R.string.default_word_title;
    }

    @Override
    public final String getPageLabel() {
        return null;
    }

    @Override
    public final int getMaxPage() {
        return modeBit;
    }

    @Override
    public final long getBackgroundColor(Composer c) {
        // Reads textColor from the current theme inside a replace group, and ends the group before
        // returning to keep the composer's groups balanced.
        c.startReplaceGroup(1928856406);
        long jl = ((AppColors) c.consume(ThemeKt.defaultTheme)).textColor;
        c.endGroup(false);
        return jl;
    }

    @Override
    public final boolean isReady() {
        return document != null;
    }

    @Override
    public final int getLoadingTextRes() {
        return R.string.layout_loading;
    }

    @Override
    public final int getSearchHintRes() {
        return R.string.search_word_hint;
    }

    @Override
    public final int getItemCount() {
        // Page count comes from the document, and is 0 while none is loaded.
        return document != null ? document.getPageCount() : 0;
    }

    @Override
    public final int getPageCount() {
        return hitCount.intValue();
    }

    @Override
    public final void clearCaches() {

    }

    @Override
    public final void loadOutline(ActivityTask callback) {
        // A missing document and a null outline both become the empty list, so the callback then
        // gets an empty row list.
        List outline = document != null ? document.getOutline() : null;
        if (outline == null) outline = EmptyList.INSTANCE;
        // The analytics event is logged only for a non-empty outline, with item_count set to the
        // number of entries.
        if (!outline.isEmpty()) {
            int itemCount = outline.size();
            Bundle bundle = new Bundle();
            bundle.putLong("item_count", (long) itemCount);
            if (PrefsHolder.analyticsEnabled) {
                FirebaseAnalytics analytics = PrefsHolder.analytics;
                if (analytics != null)
                    analytics.a.logEvent(null, "word_outline_open", bundle, false);
            }
        }
        NumberFormat nf = NumberFormat.getIntegerInstance();
        List container = outline;
        // The row list is sized from the outline up front.
        ArrayList<SearchItem> rows = new ArrayList<>(ListUtils.collectionSizeOrDefault((Iterable<?>) container));
        for (Object obj : container) {
            OutlineItem item = (OutlineItem) obj;
            String title = item.title;
            int level = item.level;
            int local = item.pageIndex;
            // Outline pages are zero-based and shown one-based with the locale's grouping, so
            // index 1499 shows as 1,500 in an English locale.
            String status = nf.format(Integer.valueOf(local + 1));
            // Each row carries a DispatchTask built from its outline item, the code 20 and this
            // panel.
            DispatchTask dispatchTask = new DispatchTask(item, 20, this);
            rows.add(new SearchItem(title, level, status, false, dispatchTask, 8));
        }
        callback.accept(rows);
    }

    @Override
    public final void goToPage(int pageNumber) {
        // Turns a one-based page number into a zero-based index with a floor of 0: pages 1 and 0
        // both go to index 0, and page 5 goes to 4.
        if (documentView != null)
            documentView.scrollToPage(0.0f, Math.max(pageNumber - 1, 0));
    }

    @Override
    public final void savePosition() {
        // Does nothing while no document is loaded.
        if (!isReady()) return;
        Context app = ((DocumentReaderActivity) host.target).getApplicationContext();
        DocumentViewActivity activity = (DocumentReaderActivity) host.target;
        String filePath = activity.filePath;
        // currentHit is one-based: 3 becomes index 2, and a value of 0 or below becomes 0.
        int targetHit = Math.max(currentHit.intValue() - 1, 0);
        // If queuing the NavigateTask throws, the error is caught and passed to
        // ResultUtils.failure instead of propagating.
        try {
            activity.executor.execute(new NavigateTask(app, filePath, targetHit, 1));
        } catch (Throwable ex) {
            ResultUtils.failure(ex);
        }
    }

    @Override
    public final void search(String str, int i10) {
        Checks.notNullParam(str, "query");
        DocxDocument doc = this.document;
        // The search is dropped without error while no document is loaded.
        if (doc == null) return;
        DocumentViewActivity a5 = (DocumentReaderActivity) host.target;
        // The task gets the document, the query, this panel and i10, and runs on the activity's
        // executor.
        PageSearchTask task = new PageSearchTask(doc, str, this, i10, 4);
        a5.executor.execute(task);
    }

    /**
     * Draws a full-size box that hosts the page view and, while searchQuery is non-null, a search
     * bar. Each callback object is remembered in a composer slot and rebuilt only when its inputs
     * change.
     */
    @Override
    public final void Content(boolean isSignaturePainting, Action2 onCenterTap, Composer $composer, int $changed) {
        Checks.notNullParam(onCenterTap, "onCenterTap");
        $composer.startRestartGroup(-789655877);
        // Builds the dirty mask on top of the caller's bits: 4 if isSignaturePainting changed,
        // else 2; 256 if this panel instance changed, else 128.
        int $dirty = $changed | ($composer.changed(isSignaturePainting) ? 4 : 2) | ($composer.changedInstance(this) ? 256 : 128);
        // Skips only when the bits under 0x93 equal 146, meaning the 2, 16 and 128 bits are set
        // and bit 1 is clear, and the composer allows skipping.
        if (($dirty & 0x93) == 146 && $composer.isSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Night mode is read from shared state, so a change recomposes this call and rebuilds
            // the ThemeAction and CenterTapAction below.
            boolean isDark = (Boolean) FlagHolder.nightMode.getValue();
            FillElement modifier$iv = androidx.compose.foundation.layout.c.c;
            $composer.startReplaceGroup(5004770);
            boolean it$iv = $composer.changedInstance(this);
            Object value$iv = $composer.rememberedValue();
            ComposerEmpty obj = ComposerEmpty.EMPTY;
            // Creates ViewCleanupAction 0 on first composition or when this instance changes, and
            // otherwise reuses the remembered one.
            if (it$iv || value$iv == obj) {
                value$iv = new ViewCleanupAction(this, 0);
                $composer.updateRememberedValue(value$iv);
            }
            Function1 it$iv2 = (Function1) value$iv;
            $composer.endGroup(false);
            Modifier modifier$iv2 = androidx.compose.ui.layout.a.c(modifier$iv, it$iv2);
            // Box measure policy with the default alignment. The node is created only while
            // inserting and reused on later passes.
            BoxLayoutMeasure p5 = BoxAlign.measurePolicy(Alignments.defaultAlignment, false);
            int compositeKeyHash = $composer.compoundKeyHash;
            ComposeSlot it$iv3 = $composer.currentLocals();
            Modifier $this$foldOut$iv = ModifierExt.materialize($composer, modifier$iv2);
            ComposeLayoutNodes.companion.getClass();
            Applier applier = ComposeLayoutNodes.nodeConstructor;
            $composer.startNode();
            if ($composer.inserting) {
                $composer.createNode(applier);
            } else {
                $composer.useNode();
            }
            ColorUtils.applySetter(p5, $composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.applySetter(it$iv3, $composer, ComposeLayoutNodes.setLocalMap);
            ComposeSetBlock composeSetBlock$iv = ComposeLayoutNodes.setKeyHash;
            // The key hash is written only when inserting or when the remembered value differs
            // from it.
            if ($composer.inserting || !Checks.equal($composer.rememberedValue(), (Object) compositeKeyHash)) {
                StringFormat.updateKeyHash(compositeKeyHash, $composer, compositeKeyHash, composeSetBlock$iv);
            }
            ColorUtils.applySetter($this$foldOut$iv, $composer, ComposeLayoutNodes.setModifier);
            $composer.startReplaceGroup(-1633490746);
            // Rebuilt when night mode or this instance changes.
            boolean it$iv4 = $composer.changed(isDark) | $composer.changedInstance(this);
            Object boolean$iv = $composer.rememberedValue();
            if (it$iv4 || boolean$iv == obj) {
                boolean$iv = new ThemeAction(isDark, this);
                $composer.updateRememberedValue(boolean$iv);
            }
            Function1 up$iv = (Function1) boolean$iv;
            $composer.endGroup(false);
            $composer.startReplaceGroup(5004770);
            boolean it$iv5 = $composer.changedInstance(this);
            Object value$iv2 = $composer.rememberedValue();
            if (it$iv5 || value$iv2 == obj) {
                value$iv2 = new ViewCleanupAction(this, 1);
                $composer.updateRememberedValue(value$iv2);
            }
            Function1 it$iv6 = (Function1) value$iv2;
            $composer.endGroup(false);
            $composer.startReplaceGroup(-1746271574);
            // The masked check is true only when isSignaturePainting was reported as changed, so
            // the center-tap action is rebuilt on that or on a night-mode change.
            boolean it$iv7 = ($dirty & 0xe) == 4 | $composer.changed(isDark);
            Object value$iv3 = $composer.rememberedValue();
            if (it$iv7 || value$iv3 == obj) {
                value$iv3 = new CenterTapAction(isSignaturePainting, isDark, onCenterTap);
                $composer.updateRememberedValue(value$iv3);
            }
            Function1 value$iv4 = (Function1) value$iv3;
            $composer.endGroup(false);
            // Passes the three remembered callbacks and the full-size modifier to the view host,
            // with the fixed values 48 and 4.
            androidx.compose.ui.viewinterop.a.b(up$iv, modifier$iv, it$iv6, value$iv4, $composer, 48, 4);
            String activePrefix = (String) searchQuery.getValue();
            // The group opens whether or not a query is set, so the group structure stays the same
            // when the search bar appears or disappears.
            $composer.startReplaceGroup(395334385);
            if (activePrefix != null) {
                float zoom$iv = this.zoomLevel.floatValue();
                int idx$iv = this.matchPosition.intValue();
                $composer.startReplaceGroup(5004770);
                boolean it$iv8 = $composer.changedInstance(this);
                Object value$iv5 = $composer.rememberedValue();
                if (it$iv8 || value$iv5 == obj) {
                    // ViewCleanup-style remember for the search bar: SearchHintAction 0 serves as
                    // the previous-match handler.
                    value$iv5 = new SearchHintAction(this, 0);
                    $composer.updateRememberedValue(value$iv5);
                }
                Action2 onPrev$iv = (Action2) value$iv5;
                $composer.endGroup(false);
                $composer.startReplaceGroup(5004770);
                boolean it$iv9 = $composer.changedInstance(this);
                Object value$iv6 = $composer.rememberedValue();
                if (it$iv9 || value$iv6 == obj) {
                    // SearchHintAction 1 serves as the next-match handler.
                    value$iv6 = new SearchHintAction(this, 1);
                    $composer.updateRememberedValue(value$iv6);
                }
                Action2 onNext$iv = (Action2) value$iv6;
                $composer.endGroup(false);
                ReaderUtils.showSearchBar(activePrefix, zoom$iv, idx$iv, onPrev$iv, onNext$iv, $composer, 0);
            }
            $composer.endGroup(false);
            $composer.endGroup(true);
        }
        RecomposeScope recomposeScope$iv = $composer.endRestartGroup();
        if (recomposeScope$iv != null) {
            // Stores an AnalyticsUpdater holding this panel, both arguments and the original
            // $changed as the scope's update block, so recomposition can restart this call with
            // the same inputs.
            recomposeScope$iv.updateBlock = new AnalyticsUpdater(this, isSignaturePainting, onCenterTap, $changed, 4);
        }
    }
}
