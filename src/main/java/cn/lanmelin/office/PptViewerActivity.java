/*
 * Runs a slide-deck viewer with two modes that share one Document held in Compose state. The first
 * is a browsing preview with a thumbnail strip. The second is a playback mode that steps through
 * each slide's animation steps and transitions. Page bytes always come through loadSlide, which
 * answers from an in-memory cache or queues callbacks behind one background decode per slide:
 * openSlide feeds the preview, while goToSlide hands its result to PlaybackSlideLoaded and later
 * showLoadedPage. A generation counter, bumped by every playback navigation and by stopPlayback,
 * lets showLoadedPage present a page only for the newest navigation and only once. Volume keys,
 * messages and search results go to openSlide or goToSlide depending on playbackMode, and
 * lifecycle hooks log playback analytics, trim caches and release the views and document.
 */
package cn.lanmelin.office;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.compose.foundation.a;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.b;
import androidx.compose.foundation.layout.c;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.core.SearchTask;
import app.core.DpBox;
import app.core.ComposeSetBlock;
import app.core.ResultUtils;
import app.core.DocumentViewActivity;
import app.core.BinaryReader;
import app.core.StateValue;
import app.core.SurfaceHost;
import app.core.ListUtils;
import app.core.Composer;
import app.core.ShapeRenderer;
import app.core.Document;
import app.core.FileDetailsPanel;
import app.core.DimensionKt;
import app.core.ArrangementUtils;
import app.core.ActionRunnable;
import app.core.PdfPageView;
import app.core.PointerInputHelper;
import app.core.TextStyleFactory;
import app.core.MathUtil;
import app.core.SystemBarsController;
import app.core.SystemBarsControllerOreo;
import app.core.SystemBarsControllerLatest;
import app.core.ContentSetter;
import app.core.Applier;
import app.core.Action2;
import app.core.Pair;
import app.core.LocalsHelper;
import app.core.UiTask;
import app.core.ComposeSlot;
import app.core.Function1;
import app.core.PaddingValues;
import app.core.UiArgTask;
import app.core.PointFactory;
import app.core.Function2;
import app.core.Scroller;
import app.core.AppColors;
import app.core.ListStateHolder;
import app.core.ThemeKt;
import app.core.ThumbnailRecompose;
import app.core.Alignment;
import app.core.AnimatedValue;
import app.core.ColorSchemeCompat;
import app.core.ComposableFunction;
import app.core.Config;
import app.core.Alignment;
import app.core.IntState;
import app.core.IntStates;
import app.core.ModifierExt;
import app.core.Alignment;
import app.core.StateFactory;
import app.core.TextDisplay;
import app.core.Task;
import app.core.Checks;
import app.core.MutableState;
import app.core.SearchState;
import app.core.ColorUtils;
import app.core.TempFileCloser;
import app.core.RememberHelperKt;
import app.core.ColumnMeasure;
import app.core.Alignments;
import app.core.ActivityContentLambda;
import app.core.Density2;
import app.core.LayoutMeasure;
import app.core.ConstantFactory;
import app.core.TransitionSpecs;
import app.core.PptViewerActions;
import app.core.PptRecomposeLambda;
import app.core.PlaybackFrameListener;
import app.core.PrefsHolder;
import app.core.ReaderUtils;
import app.core.SelectionChangeListener;
import app.core.PlaybackSlideLoaded;
import app.core.ReaderBridge;
import app.core.PptViewerActions2;
import app.core.DocumentLoadTask;
import app.core.BitmapCache;
import app.core.MultiTypeSpec;
import app.core.StringFormat;
import app.core.BorderStrokeValue;
import app.core.SlideCallback;
import app.core.BoxLayoutMeasure;
import app.core.DispatchTask;
import app.core.ComposableBlock;
import app.core.ThumbnailContent;
import app.core.PlaybackPointerBlock;
import app.core.PptContent;
import app.core.PreviewRenderEffect;
import app.core.ModifierCompanion;
import app.core.BoxAlign;
import app.core.ThumbnailScrollEffect;
import app.core.PreviewPointerBlock;
import app.core.RowLayout;
import app.core.Modifier;
import app.core.RowMeasure;
import app.core.ComposeLayoutNodes;
import app.core.ColorResources;
import app.core.PreviewSlideContent;
import app.core.FillSpacer;
import app.core.SlideAnimation;
import app.core.SlideLoadCoroutine;
import app.core.RecomposeScope;
import app.core.SlideTransitionInfo;
import app.core.AnimationPlayback;
import app.core.ComposerEmpty;
import app.core.ComposableLambdas;

/**
 * Supplies the deck-specific hooks of DocumentViewActivity: document type, title resource, counts,
 * search and key handling. Its public fields are shared with the helper objects built here, each
 * of which is given this activity.
 */
public final class PptViewerActivity extends DocumentViewActivity {

    // region Fields
    public int generation;
    /**
     * Holds a generation number, not a slide index: showLoadedPage stores the current generation
     * here once it has put that navigation's page on screen. It is -1 until a page has been shown,
     * and again after stopPlayback.
     */
    public int shownSlide = -1;
    /**
     * Also a generation number. showLoadedPage only proceeds while this equals generation.
     * stopPlayback resets it to -1, so after a stop it can't match until a new load is recorded.
     */
    public int loadedSlide = -1;
    /**
     * Set by goToSlide while a playback slide is loading. advancePlayback and stepBackPlayback
     * return at once while it is true, so repeated input can't stack navigations. preparePlayback
     * clears it.
     */
    public boolean navigating;

    /**
     * Page bytes waiting for showLoadedPage, which does nothing while this is null. goToSlide and
     * stopPlayback drop it so a page from an earlier navigation can't appear.
     */
    public byte[] pendingPageBytes;
    /**
     * Extra render parameters that travel with the pending bytes. showLoadedPage casts this value
     * to a Map for PdfPageView.setContent.
     */
    public Object pendingPageParams;
    /**
     * Transition to run when the pending page appears. showLoadedPage takes it and sets it to
     * null, so each transition plays at most once; when it is null, the page just appears.
     */
    public SlideAnimation pendingTransition;
    /**
     * Closed in onDestroy after the Document itself has been closed and the state has been
     * cleared.
     */
    public TempFileCloser document;
    /**
     * SystemClock.elapsedRealtime() when playback began, and 0 when no session is being timed.
     * Both onDestroy and stopPlayback log the session and then set this back to 0, so one session
     * is never logged twice.
     */
    public long playbackStartTime;
    /**
     * Animation-step state for the playback slide. currentStep runs from -1 (no step played) up to
     * animation.stepCount - 1. goToSlide and preparePlayback set this to null, which means no
     * steps are tracked.
     */
    public AnimationPlayback playbackState;
    /**
     * Animator for the current step. Each new step, navigation, stop or destroy cancels it first,
     * so one step animation runs at a time.
     */
    public ValueAnimator playbackAnimator;
    /**
     * Orientation that was requested before fullscreen was entered, restored when it is left. It
     * stays -1 until fullscreen is first entered.
     */
    public int savedOrientation = -1;
    /**
     * Slide view of the preview. onDestroy clears its selection and drops its document, data,
     * renderer, states and listener before releasing it.
     */
    public PdfPageView previewPageView;
    /**
     * Slide view of playback. stopPlayback and onDestroy release it, and goToSlide and
     * showLoadedPage skip all view work while it is null.
     */
    public PdfPageView playbackPageView;
    /**
     * Page bytes keyed by slide index. loadSlide reads it first, and each thumbnail seeds its
     * state from it. onLowMemory, onTrimMemory and onDestroy evict it.
     */
    public final BitmapCache pageBytesCache = new BitmapCache(16384, 4);
    /**
     * Maps a slide index to the callbacks waiting on a decode already started for it. loadSlide
     * starts a background job only when the index has no entry.
     */
    public final LinkedHashMap pendingSlideLoads = new LinkedHashMap<>();
    /**
     * Distinct slide indices visited in playback, added by goToSlide; its size is logged as
     * slides_viewed. Being a set, a revisit doesn't raise the count: visiting slides 0, 1, 0 logs
     * 2.
     */
    public final LinkedHashSet viewedSlides = new LinkedHashSet<>();
    /**
     * Renderer passed to the playback view with each page. Its typefaceCache is cleared together
     * with the byte caches.
     */
    public final ShapeRenderer pageCache = new ShapeRenderer();
    /**
     * The open Document, or null until loading finishes. getDocument reads it, and most methods
     * here return early while it is null.
     */
    public final MutableState documentState = StateFactory.mutableState(null, Alignments.structuralPolicy);
    /**
     * Slide count shown by the preview counter; onVolumeDown uses it as the upper bound.
     */
    public final IntState slideCount = IntStates.mutableIntStateOf(0);
    /**
     * Selected slide index of the preview. openSlide sets it, and onPause passes it to
     * submitFileTask.
     */
    public final IntState currentSlide = IntStates.mutableIntStateOf(0);
    /**
     * Bytes of the preview slide; openSlide resets it to null. composePreview keys its render
     * effect on this value together with currentSlide.
     */
    public final MutableState currentPageBytes = StateFactory.mutableState(null, Alignments.structuralPolicy);

    // Composable states
    public final MutableState playbackMode = StateFactory.mutableState(Boolean.FALSE, Alignments.structuralPolicy);
    /**
     * True while playback is fullscreen. setFullscreen writes it and returns early when the
     * requested value is already set. The top bar hides its actions and the playback bar hides its
     * control row while it is true.
     */
    public final MutableState fullscreen = StateFactory.mutableState(Boolean.FALSE, Alignments.structuralPolicy);
    /**
     * Playback's slide index, kept apart from currentSlide. stopPlayback reopens the preview at
     * this index.
     */
    public final IntState playbackSlide = IntStates.mutableIntStateOf(0);
    /**
     * Text of the playback control row, rebuilt by updateSlideLabel after every step or
     * navigation.
     */
    public final MutableState slideLabel = StateFactory.mutableState("", Alignments.structuralPolicy);
    /**
     * The selected slide text (null without a selection) and its top in the slide view's px, as
     * SelectionChangeListener keeps them; previewIndex is the height of the slide view's box.
     */
    public final MutableState searchQuery = StateFactory.mutableState(null, Alignments.structuralPolicy);
    /**
     * Top of the selection within the slide view, in px. composeSelectionMenu adds the view's
     * centring offset to it.
     */
    public final AnimatedValue progress = StateFactory.mutableFloatStateOf(0.0F);
    public final IntState previewIndex = IntStates.mutableIntStateOf(0);

    // ViewerConfig
    public final int titleResId = R.string.default_ppt_title;
    public final String viewerType = "ppt";
    public final boolean supportsSearch = true;
    /**
     * One past the highest slide index opened in either mode, and never below 1; getMaxPosition
     * returns it. Opening slide 4 (the fifth) raises it to 5, and reopening slide 2 afterwards
     * leaves it at 5.
     */
    public int loadedPageCount = 1;

    public static final int STABILITY = 0;

    // endregion Fields

    // region Lifecycle
    @Override
    public final void onDestroy() {
        // A destroy during playback ends the timed session here with the same event stopPlayback
        // logs. The event is sent only when analytics is enabled and a logger exists, but the
        // start time is reset either way.
        if (((Boolean) playbackMode.getValue()).booleanValue() && playbackStartTime > 0L) {
            long playDuration = SystemClock.elapsedRealtime() - playbackStartTime;
            int size = viewedSlides.size();
            Bundle analyticsArgs2 = new Bundle();
            analyticsArgs2.putLong("duration_ms", playDuration);
            // Integer division truncates, so 65432 ms is logged as 65 s.
            analyticsArgs2.putLong("duration_sec", playDuration / 1000L);
            analyticsArgs2.putLong("slides_viewed", size);
            if (PrefsHolder.analyticsEnabled) {
                FirebaseAnalytics logger2 = PrefsHolder.analytics;
                if (logger2 != null) logger2.a.logEvent(null, "ppt_playback_end", analyticsArgs2, false);
            }
            playbackStartTime = 0L;
        }
        // Dropping the update listeners before the cancel leaves the animator with no
        // PlaybackFrameListener pointing back at this activity.
        if (playbackAnimator != null) playbackAnimator.removeAllUpdateListeners();
        if (playbackAnimator != null) playbackAnimator.cancel();
        playbackAnimator = null;
        if (playbackPageView != null) {
            ViewPropertyAnimator animate = playbackPageView.animate();
            if (animate != null) animate.cancel();
        }
        // Both views are emptied the same way, so neither keeps the document, renderer or
        // selection listener reachable once the document is closed below.
        PdfPageView preview = previewPageView;
        if (preview != null) {
            preview.clearSelection();
            preview.document = null;
            preview.data = null;
            preview.renderer = null;
            preview.pageStates = null;
            preview.selectionListener = null;
        }
        PdfPageView playback = playbackPageView;
        if (playback != null) {
            playback.clearSelection();
            playback.document = null;
            playback.data = null;
            playback.renderer = null;
            playback.pageStates = null;
            playback.selectionListener = null;
        }
        pendingSlideLoads.clear();
        pageBytesCache.evictAll();
        // bitmapCache is reached through the class, so this eviction affects every user of
        // ShapeRenderer's shared cache, not just this activity's pages.
        ShapeRenderer.bitmapCache.evictAll();
        pageCache.typefaceCache.clear();
        previewPageView = null;
        playbackPageView = null;
        // The Document is closed before the state is set to null, and the temp-file closer runs
        // last. From here on isReady returns false.
        Document doc = getDocument();
        if (doc != null) doc.close();
        documentState.setValue(null);
        TempFileCloser tfc = document;
        if (tfc != null) tfc.close();
        document = null;
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        // Drops the same three caches as onTrimMemory does at high levels. Slides are decoded
        // again through loadSlide when a cache miss occurs.
        super.onLowMemory();
        ShapeRenderer.bitmapCache.evictAll();
        pageCache.typefaceCache.clear();
        pageBytesCache.evictAll();
    }

    @Override
    public final void onPause() {
        // Passes the preview's slide index, not playbackSlide, before the superclass pause runs.
        DocumentViewActivity.submitFileTask(this, currentSlide.getIntValue());
        super.onPause();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels of 20 and up clear the bitmap, typeface and page-byte caches; lower levels keep
        // everything.
        if (level >= 20) {
            ShapeRenderer.bitmapCache.evictAll();
            pageCache.typefaceCache.clear();
            pageBytesCache.evictAll();
        }
    }

    @Override
    public final boolean isReady() {
        return getDocument() != null;
    }

    @Override
    public final void loadDocument() {
        // Content is set before the load starts, so the UI first composes with getDocument still
        // null. The load runs on executor and receives the start time from
        // SystemClock.elapsedRealtime().
        ComposableFunction contentLambda = new ComposableFunction(1852813267, new PptContent(this, 2), true);
        ContentSetter.setContent(this, contentLambda);
        executor.execute(new DocumentLoadTask(getApplicationContext(), filePath, this, SystemClock.elapsedRealtime(), 1));
    }

    @Override
    public final void handleMessage(int what, Object obj) {
        // obj must be a Number. In playback the index goes to goToSlide without a transition;
        // otherwise it goes to openSlide. Both ignore out-of-range indices.
        int idx = ((Number) obj).intValue();
        if (isPlaybackMode()) goToSlide(idx, false);
        else openSlide(idx);
    }

    @Override
    public final int getMaxPosition() {
        return loadedPageCount;
    }

    @Override
    public final int getItemCount() {
        // Reports 0 until a document is loaded.
        Document doc = getDocument();
        if (doc != null) {
            return doc.getSlideCount();
        }
        return 0;
    }

    @Override
    public final void searchDocument(String query, int startPage) {
        // Does nothing without a document. The search task pairs a query step bound to the
        // document with a result step bound to this activity and the same document, and runs from
        // startPage on executor.
        Document doc = getDocument();
        if (doc == null) return;
        DispatchTask onResult = new DispatchTask(this, 14, doc);
        DispatchTask search = new DispatchTask(doc, 15, query);
        executor.execute(new SearchTask(search, this, onResult, startPage));
    }

    @Override
    public final String getDocType() {
        return viewerType;
    }

    @Override
    public final int getFileNameResId() {
        return titleResId;
    }

    @Override
    public final boolean isSearchEnabled() {
        return supportsSearch;
    }

    @Override
    public final boolean hasSearchOptions() {
        // Consumes the call only in playback, backing out one level each time: the first call
        // leaves fullscreen, a later one stops playback. Outside playback it returns false,
        // leaving the call to the caller's default handling.
        if (!isPlaybackMode()) return false;
        if (isFullscreen()) { setFullscreen(false); }
        else stopPlayback();
        return true;
    }

    @Override
    public final void onSearchCleared() {}

    @Override
    public final void onNoSearchHits() {
        Toast.makeText(this, getString(R.string.no_text_matches_found), 0).show();
    }

    @Override
    public final void onVolumeDown() {
        // In playback the key plays the next animation step or the next slide. In the preview it
        // opens the next slide and does nothing on the last one.
        if (isPlaybackMode()) {
            advancePlayback();
            return;
        }
        IntState current = currentSlide;
        if (current.getIntValue() + 1 < slideCount.getIntValue()) {
            openSlide(current.getIntValue() + 1);
        }
    }

    @Override
    public final void onVolumeUp() {
        // Mirror of onVolumeDown: in playback it undoes a step or goes back a slide; in the
        // preview it opens the previous slide and does nothing on slide 0.
        if (isPlaybackMode()) {
            stepBackPlayback();
            return;
        }
        IntState current = currentSlide;
        if (current.getIntValue() > 0) {
            openSlide(current.getIntValue() - 1);
        }
    }
    // endregion Lifecycle


    // region Playback
    public final void advancePlayback() {
        // Two branches. While the slide has unplayed steps, the next step starts; otherwise the
        // next slide loads with a transition, or a toast shows on the last slide. With stepCount 3
        // and currentStep 1, one press plays step 2 and the following press moves on to the next
        // slide.
        if (navigating) return;
        Document doc = getDocument();
        if (doc == null) return;
        AnimationPlayback ps = playbackState;
        if (ps != null && ps.currentStep + 1 < ps.animation.stepCount) {
            if (playbackAnimator != null) playbackAnimator.cancel();
            if (ps.currentStep + 1 < ps.animation.stepCount) {
                ps.currentStep = ps.currentStep + 1;
                ps.elapsed = 0L;
            }
            long dur = ps.stepDuration(ps.currentStep);
            // A floor of 16 ms keeps a zero or tiny step duration from giving an animator with no
            // length; a 0 ms step therefore runs for 16 ms.
            long durNonZero = dur < 16L ? 16L : dur;
            // The animated value spans 0 to the step length in ms. The animator is kept so the
            // next press, navigation, stop or destroy can cancel it.
            ValueAnimator anim = ValueAnimator.ofFloat(0f, (float) durNonZero);
            anim.setDuration(durNonZero);
            anim.addUpdateListener(new PlaybackFrameListener(ps, this));
            anim.start();
            playbackAnimator = anim;
            updateSlideLabel();
            return;
        }
        IntState sidx = playbackSlide;
        // Past the last step, the next slide loads with a transition; on the last slide only a
        // toast appears.
        if (sidx.getIntValue() + 1 < doc.getSlideCount()) {
            goToSlide(sidx.getIntValue() + 1, true);
        } else {
            Toast.makeText(this, getString(R.string.last_slide_toast), 0).show();
        }
    }

    /**
     * Resets the playback view and state, records the visit and loads the target slide. A missing
     * document or an index outside 0..count-1 leaves everything unchanged.
     */
    public final void goToSlide(int targetSlide, boolean withTransition) {
        Document doc = getDocument();
        if (doc == null) return;
        if (targetSlide < 0 || targetSlide >= doc.getSlideCount()) return;
        // The step animator and any view animation are cancelled, and offset and alpha are reset,
        // so a transition cut short can't leave the view shifted or faded. The view stays hidden
        // until showLoadedPage.
        if (playbackAnimator != null) playbackAnimator.cancel();
        if (playbackPageView != null) { ViewPropertyAnimator vp = playbackPageView.animate(); if (vp != null) vp.cancel(); }
        if (playbackPageView != null) playbackPageView.setTranslationX(0f);
        if (playbackPageView != null) playbackPageView.setAlpha(1f);
        if (playbackPageView != null) playbackPageView.setVisibility(4);  // hidden until the new slide is shown
        // The previous navigation's pending bytes, params and transition are dropped so
        // showLoadedPage can't present them for the new slide.
        playbackState = null;
        pendingPageBytes = null;
        pendingPageParams = null;
        pendingTransition = null;
        playbackSlide.setIntValue(targetSlide);
        viewedSlides.add(targetSlide);
        loadedPageCount = Math.max(loadedPageCount, targetSlide + 1);
        // Locks step and slide input until preparePlayback or other code clears the flag.
        navigating = true;
        updateSlideLabel();

        // Each navigation gets a new generation, which the callback captures. showLoadedPage only
        // presents a page while loadedSlide equals the current generation, so a load tagged with
        // an earlier generation no longer qualifies once this one starts.
        int gen = ++generation;
        loadSlide(targetSlide, new PlaybackSlideLoaded(this, gen, doc, withTransition));
    }

    /**
     * Leaves playback in a fixed order. Fullscreen ends first, restoring the orientation and bars;
     * then animations stop, the pending page is dropped, generation is bumped, the mode flag is
     * cleared, the session is logged and the preview reopens at the slide playback reached.
     */
    public final void stopPlayback() {
        if (isFullscreen()) setFullscreen(false);
        if (playbackAnimator != null) playbackAnimator.cancel();
        if (playbackPageView != null) { ViewPropertyAnimator vp = playbackPageView.animate(); if (vp != null) vp.cancel(); }
        playbackPageView = null;
        pendingPageBytes = null;
        pendingPageParams = null;
        pendingTransition = null;
        // Both generation markers return to -1, and generation is then incremented, so neither
        // marker can match until a new load is recorded.
        loadedSlide = shownSlide = -1;
        generation++;
        playbackMode.setValue(Boolean.FALSE);
        if (playbackStartTime > 0L) {
            long stopDuration = SystemClock.elapsedRealtime() - playbackStartTime;
            int uniq = viewedSlides.size();
            Bundle analyticsArgs3 = new Bundle();
            analyticsArgs3.putLong("duration_ms", stopDuration);
            analyticsArgs3.putLong("duration_sec", stopDuration / 1000L);
            analyticsArgs3.putLong("slides_viewed", uniq);
            if (PrefsHolder.analyticsEnabled) {
                FirebaseAnalytics logger3 = PrefsHolder.analytics;
                if (logger3 != null) logger3.a.logEvent(null, "ppt_playback_end", analyticsArgs3, false);
            }
            playbackStartTime = 0L;
        }
        // The preview resumes at playbackSlide, so a slide reached in playback carries over to
        // browsing.
        openSlide(playbackSlide.getIntValue());
    }

    /** Clears what an earlier playback left behind, so the first goToSlide of this one can run. */
    public final void preparePlayback() {
        // Leaves viewedSlides, playbackStartTime and the generation markers as they are.
        navigating = false;
        playbackState = null;
    }

    /**
     * With animation steps, the slide number, slide count, step number and step count are
     * formatted through R.string.play_anim_fmt; without steps, a plain counter is written. Slide
     * index 2 of 12 with no steps gives "3 / 12". With currentStep -1 of 4 steps, the step
     * arguments are 0 and 4.
     */
    public final void updateSlideLabel() {
        Document doc = getDocument();
        if (doc == null) return;
        AnimationPlayback ps = playbackState;
        int stepTi = ps != null ? ps.animation.stepCount : 0;
        int cur = ps != null ? ps.currentStep : -1;
        if (stepTi > 0) {
            String label = getString(R.string.play_anim_fmt,
                    Integer.valueOf(playbackSlide.getIntValue() + 1),
                    Integer.valueOf(doc.getSlideCount()),
                    Integer.valueOf(cur + 1),
                    Integer.valueOf(stepTi));
            slideLabel.setValue(label);
        } else {
            StringBuilder temp = new StringBuilder();
            temp.append(playbackSlide.getIntValue() + 1);
            temp.append(" / ");
            temp.append(doc.getSlideCount());
            slideLabel.setValue(temp.toString());
        }
    }

    /**
     * Undoes steps before leaving the slide. While currentStep is 0 or more, it is decremented,
     * elapsed is set to that step's full duration, and the view redraws from rebuilt states
     * without an animator. At -1 a press goes to the previous slide with a transition; slide 0
     * does nothing.
     */
    public final void stepBackPlayback() {
        if (navigating) return;
        AnimationPlayback ps = playbackState;
        if (ps != null && ps.currentStep >= 0) {
            if (playbackAnimator != null) playbackAnimator.cancel();
            if (ps.currentStep >= 0) { ps.currentStep--; ps.elapsed = ps.stepDuration(ps.currentStep); }
            PdfPageView v = playbackPageView;
            if (v != null) { v.pageStates = ps.buildStates(); v.invalidate(); }
            updateSlideLabel();
            return;
        }
        IntState sidx = playbackSlide;
        if (sidx.getIntValue() > 0) {
            goToSlide(sidx.getIntValue() - 1, true);
        }
    }

    /**
     * Returns early unless it is in playback with a document, a playback view and pending bytes.
     * It also requires that the load for the current generation is recorded and not yet shown.
     */
    public final void showLoadedPage() {
        if (!isPlaybackMode()) return;
        Document doc = getDocument();
        if (doc == null) return;
        PdfPageView page = playbackPageView;
        if (page == null) return;
        // Only the page loaded for the current navigation is shown, and only once
        int epoch = generation;
        if (loadedSlide != epoch || shownSlide == epoch) return;
        byte[] bytes = pendingPageBytes;
        if (bytes == null) return;
        // Marked before setContent, so a second call in the same generation stops at the check
        // above.
        shownSlide = epoch;

        Object map = pendingPageParams;
        page.setContent(doc, bytes, pageCache, (Map) map);
        page.setVisibility(View.VISIBLE);

        SlideAnimation transitions = pendingTransition;
        // The transition is taken and cleared, so it plays once per navigation even if this method
        // runs again.
        pendingTransition = null;
        if (transitions == null) return;
        SlideTransitionInfo info = transitions.transition;
        // The duration is clamped to 150..1200 ms: 2000 becomes 1200 and 50 becomes 150.
        long animMs = MathUtil.coerceIn(info.durationMs, 150, 1200);
        // Type 2 slides in from the right: it starts offset by 35% of the parent's width at alpha
        // 0.2, then decelerates into place at full opacity. A parent 1000 px wide gives a 350 px
        // start. Without a View parent the width is 0, so only the fade remains. Every other type
        // fades in from 0.
        if (info.type == 2) {
            ViewParent p = page.getParent();
            View parentv = p instanceof View ? (View) p : null;
            float slideWidth = parentv != null ? parentv.getWidth() : 0f;
            page.setTranslationX(0.35f * slideWidth);
            page.setAlpha(0.2f);
            page.animate().translationX(0f).alpha(1f).setDuration(animMs).setInterpolator(new DecelerateInterpolator()).start();
        } else {
            page.setAlpha(0f);
            page.animate().alpha(1f).setDuration(animMs).start();
        }
    }

    /**
     * Playback screen: a full-size column on the theme background holding a weighted box with the
     * slide view and selection menu, then, outside fullscreen, a row with the previous-step
     * button, the label and the next-step button. The low two bits of dirty record whether this
     * activity changed (4) or not (2); with 2 and a skipping composer the whole group is skipped.
     */
    public final void composePlaybackBar(int changed, Composer composer) {
        composer.startRestartGroup(-571244231);
        int dirty = changed | (composer.changedInstance(this) ? 4 : 2);
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            FillElement fillMaxSize = c.c;
            ColorSchemeCompat theme = ThemeKt.defaultTheme;
            long background = ((AppColors) composer.consume(theme)).background;
            Config rectangle = PrefsHolder.rectangleShape;
            Modifier columnModifier = a.a(fillMaxSize, background, rectangle);
            ColumnMeasure measurePolicyColumn = RememberHelperKt.columnMeasurePolicy(ArrangementUtils.top, Alignments.start, composer, 0);
            int compoundKeyHash = composer.compoundKeyHash;
            ComposeSlot localMap = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierExt.materialize(composer, columnModifier);
            Applier applier = ComposeLayoutNodes.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ComposeSetBlock setMeasurePolicy = ComposeLayoutNodes.setMeasurePolicy;
            ColorUtils.setNode(measurePolicyColumn, composer, setMeasurePolicy);
            ComposeSetBlock setLocalMap = ComposeLayoutNodes.setCompositionLocalMap;
            ColorUtils.setNode(localMap, composer, setLocalMap);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                StringFormat.applyCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            ComposeSetBlock setModifier = ComposeLayoutNodes.setModifier;
            ColorUtils.setNode(columnMaterialized, composer, setModifier);
            Alignment center = Alignments.center;
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            Modifier weighted = ReaderUtils.withClip(c.c(new LayoutWeightElement(1.0F, true), 1.0F));
            composer.startReplaceGroup(5004770);
            boolean invalidTap = composer.changedInstance(this);
            Object rememberedTap = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            // Remember pattern used throughout: the stored object is reused unless this activity
            // changed or nothing is stored yet, so the modifiers and children receive the same
            // callback instance on each recomposition.
            if (invalidTap || rememberedTap == empty) {
                UiTask tapTask = new UiTask(0, this, PptViewerActivity.class, "onPlaybackTap", "onPlaybackTap()V", 0, 14);
                composer.updateRememberedValue(tapTask);
                rememberedTap = tapTask;
            }
            Task onTap = (Task) rememberedTap;
            composer.end(false);
            Modifier clickableArea = a.d(weighted, false, null, null, (Action2) onTap, 7);
            String gestureKey = searchQuery();
            composer.startReplaceGroup(5004770);
            boolean invalidGesture = composer.changedInstance(this);
            Object rememberedGesture = composer.rememberedValue();
            if (invalidGesture || rememberedGesture == empty) {
                rememberedGesture = new PlaybackPointerBlock(this, null);
                composer.updateRememberedValue(rememberedGesture);
            }
            Function2 gestureBlock = (Function2) rememberedGesture;
            composer.end(false);
            // The gesture handler is keyed on the selected text, so it restarts whenever the
            // selection changes.
            // The box's height goes to previewIndex (PptViewerActions kind 3) for the selection menu.
            Modifier playbackArea = androidx.compose.ui.layout.a.c(PointerInputHelper.pointerInput(clickableArea, gestureKey, gestureBlock), new PptViewerActions(this, 3));
            BoxLayoutMeasure measurePolicyBox = BoxAlign.boxMeasurePolicy(center, false);
            int compoundKeyHash2 = composer.compoundKeyHash;
            ComposeSlot localMap2 = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierExt.materialize(composer, playbackArea);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ColorUtils.setNode(measurePolicyBox, composer, setMeasurePolicy);
            ColorUtils.setNode(localMap2, composer, setLocalMap);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), compoundKeyHash2)) {
                StringFormat.applyCompositeKeyHash(compoundKeyHash2, composer, compoundKeyHash2, setKeyHash);
            }
            ColorUtils.setNode(boxMaterialized, composer, setModifier);
            // The two remembered PptViewerActions of kinds 1 and 2 are passed to the view-interop
            // call that hosts the slide view in this box.
            composer.startReplaceGroup(5004770);
            boolean invalid = composer.changedInstance(this);
            Object rememberedFactory = composer.rememberedValue();
            if (invalid || rememberedFactory == empty) {
                rememberedFactory = new PptViewerActions(this, 1);
                composer.updateRememberedValue(rememberedFactory);
            }
            Function1 createView = (Function1) rememberedFactory;
            composer.end(false);
            composer.startReplaceGroup(5004770);
            boolean invalid2 = composer.changedInstance(this);
            Object rememberedUpdate = composer.rememberedValue();
            if (invalid2 || rememberedUpdate == empty) {
                rememberedUpdate = new PptViewerActions(this, 2);
                composer.updateRememberedValue(rememberedUpdate);
            }
            Function1 updateView = (Function1) rememberedUpdate;
            composer.end(false);
            androidx.compose.ui.viewinterop.a.b(createView, null, updateView, null, composer, 0, 22);
            // Emitted inside the same box after the hosted view, so the menu is placed over the
            // slide.
            composeSelectionMenu(playbackPageView, composer);
            composer.end(true);
            composer.startReplaceGroup(804857202);
            // The control row is left out in fullscreen. Its replace group still opens and closes,
            // so the group structure is the same either way.
            if (!isFullscreen()) {
                Alignment centerVertically = Alignments.centerVertically;
                Modifier rowModifier = ColorUtils.systemBarsPadding(a.a(c.c(companion, 1.0F), ((AppColors) composer.consume(theme)).background, rectangle));
                RowMeasure measurePolicyRow = RowMeasure.rowMeasurePolicy(ArrangementUtils.start, centerVertically, composer, 48);
                int compoundKeyHash3 = composer.compoundKeyHash;
                ComposeSlot localMap3 = composer.currentCompositionLocalMap();
                Modifier rowMaterialized = ModifierExt.materialize(composer, rowModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(applier);
                } else {
                    composer.useNode();
                }
                ColorUtils.setNode(measurePolicyRow, composer, setMeasurePolicy);
                ColorUtils.setNode(localMap3, composer, setLocalMap);
                if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), compoundKeyHash3)) {
                    StringFormat.applyCompositeKeyHash(compoundKeyHash3, composer, compoundKeyHash3, setKeyHash);
                }
                ColorUtils.setNode(rowMaterialized, composer, setModifier);
                composer.startReplaceGroup(5004770);
                boolean invalid3 = composer.changedInstance(this);
                Object rememberedStepBack = composer.rememberedValue();
                if (invalid3 || rememberedStepBack == empty) {
                    UiTask backTask = new UiTask(0, this, PptViewerActivity.class, "stepBackPlayback", "stepBackPlayback()V", 0, 15);
                    composer.updateRememberedValue(backTask);
                    rememberedStepBack = backTask;
                }
                Task stepBack = (Task) rememberedStepBack;
                composer.end(false);
                Action2 onStepBack = (Action2) stepBack;
                // Shifts the bits recorded for this activity (bits 1-2) up into the 0x380 slot
                // before passing them as the buttons' changed flags: 2 becomes 128 and 4 becomes
                // 256.
                int buttonChanged = dirty << 6 & 0x380;
                composeStepButton(R.string.action_prev_step, onStepBack, composer, buttonChanged);
                String labelText = (String) slideLabel.getValue();
                long secondaryClr = ((AppColors) composer.consume(theme)).textPrimary;
                long labelSize = DimensionKt.sp(12);
                // The label takes the width left between the two step buttons.
                TextDisplay.text(labelText, FillSpacer.weighted(), secondaryClr, labelSize, null, 0L, new TextStyleFactory(3), 0L, 0, false, 0, 0, null, composer, 3072, 0, 130544);
                composer.startReplaceGroup(5004770);
                boolean invalid5 = composer.changedInstance(this);
                Object rememberedStepForward = composer.rememberedValue();
                if (invalid5 || rememberedStepForward == empty) {
                    UiTask forwardTask = new UiTask(0, this, PptViewerActivity.class, "advancePlayback", "advancePlayback()V", 0, 16);
                    composer.updateRememberedValue(forwardTask);
                    rememberedStepForward = forwardTask;
                }
                Task stepForward = (Task) rememberedStepForward;
                composer.end(false);
                composeStepButton(R.string.action_next_step, (Action2) stepForward, composer, buttonChanged);
                composer.end(true);
            }
            composer.end(false);
            composer.end(true);
        }
        // The restart lambda keeps the original changed flags so this bar can be recomposed on its
        // own.
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new PptRecomposeLambda(this, changed, 1);
        }
    }

    /**
     * The readers' selection menu in the box of the slide view while it holds a selection: the
     * text, Copy and a close that clears the selections (PptViewerActions2's default kind).
     */
    public final void composeSelectionMenu(PdfPageView view, Composer composer) {
        // Nothing is added before a selection exists or while the view is null. The replace group
        // is still opened and closed, so the structure stays stable.
        String selectedText = searchQuery();
        composer.startReplaceGroup(-1466340012);
        if (selectedText != null && view != null) {
            // The reported top is in the view, which sits centred in the box (previewIndex is the box's height).
            float top = progress.floatValue() + (previewIndex.getIntValue() - view.getHeight()) / 2f;
            ReaderUtils.selectionMenu(selectedText, top, previewIndex.getIntValue(), new SelectionChangeListener(this), new PptViewerActions2(this, 6), composer, 0);
        }
        composer.end(false);
    }

    /**
     * Each parameter has a slot in changed. When the caller leaves a slot at 0, the composer is
     * asked, giving 4 or 2 for labelRes and 32 or 16 for onClick. (dirty & 0x13) == 18 means both
     * report unchanged, so the box and its text may be skipped.
     */
    public final void composeStepButton(int labelRes, Action2 onClick, Composer composer, int changed) {
        composer.startRestartGroup(644456632);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= composer.changedInt(labelRes) ? 4 : 2;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Alignment center = Alignments.center;
            Modifier buttonModifier = b.g(a.d(c.b(ModifierCompanion.INSTANCE, 0.0F, 48, 1), false, null, null, onClick, 7), 12, 0.0F, 2);
            BoxLayoutMeasure verticalStack = BoxAlign.boxMeasurePolicy(center, false);
            int keyHash = composer.compoundKeyHash;
            ComposeSlot localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierExt.materialize(composer, buttonModifier);
            Applier applier = ComposeLayoutNodes.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ColorUtils.setNode(verticalStack, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.setNode(localMap, composer, ComposeLayoutNodes.setCompositionLocalMap);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                StringFormat.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
            }
            ColorUtils.setNode(materialized, composer, ComposeLayoutNodes.setModifier);
            TextDisplay.text(PrefsHolder.stringResource(labelRes, composer), null, ((AppColors) composer.consume(ThemeKt.defaultTheme)).textPrimary, DimensionKt.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072,
                    0, 131058);
            composer.end(true);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps both arguments and the original changed value so this
            // button can rerun on its own.
            endRestartGroup.updateBlock = new ActivityContentLambda(this, labelRes, onClick, changed);
        }
    }

    /**
     * Top bar shared by both modes through ReaderUtils.searchTopBar. The title and search state
     * come from the base class, five remembered callbacks cover navigation, opening search, query
     * changes, match navigation and closing, and two composable lambdas fill extra slots. The skip
     * test uses the same two-bit rule as composePlaybackBar.
     */
    public final void composeTopBar(int changed, Composer composer) {
        composer.startRestartGroup(-1092726003);
        if ((((composer.changedInstance(this) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String title = fileName;
            SearchState searchState = (SearchState) uiState.getValue();
            long background = ((AppColors) composer.consume(ThemeKt.defaultTheme)).background;
            composer.startReplaceGroup(5004770);
            boolean invalidOpen = composer.changedInstance(this);
            Object rememberedOpen = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (invalidOpen || rememberedOpen == empty) {
                UiTask openTask = new UiTask(0, this, PptViewerActivity.class, "openSearch", "openSearch()V", 0, 17);
                composer.updateRememberedValue(openTask);
                rememberedOpen = openTask;
            }
            Task openSearch = (Task) rememberedOpen;
            composer.end(false);
            composer.startReplaceGroup(5004770);
            boolean invalidQuery = composer.changedInstance(this);
            Object rememberedQuery = composer.rememberedValue();
            if (invalidQuery || rememberedQuery == empty) {
                UiArgTask queryTask = new UiArgTask(1, this, PptViewerActivity.class, "updateSearchQuery",
                        "updateSearchQuery(Ljava/lang/String;)V", 0, 9);
                composer.updateRememberedValue(queryTask);
                rememberedQuery = queryTask;
            }
            Task updateQuery = (Task) rememberedQuery;
            composer.end(false);
            composer.startReplaceGroup(5004770);
            boolean invalidMatch = composer.changedInstance(this);
            Object rememberedMatch = composer.rememberedValue();
            if (invalidMatch || rememberedMatch == empty) {
                UiArgTask matchTask = new UiArgTask(1, this, PptViewerActivity.class, "navigateSearchMatch", "navigateSearchMatch(I)V", 0, 10);
                composer.updateRememberedValue(matchTask);
                rememberedMatch = matchTask;
            }
            Task navigateMatch = (Task) rememberedMatch;
            composer.end(false);
            composer.startReplaceGroup(5004770);
            boolean invalidClose = composer.changedInstance(this);
            Object rememberedClose = composer.rememberedValue();
            if (invalidClose || rememberedClose == empty) {
                UiTask closeTask = new UiTask(0, this, PptViewerActivity.class, "closeSearch", "closeSearch()V", 0, 18);
                composer.updateRememberedValue(closeTask);
                rememberedClose = closeTask;
            }
            Task closeSearch = (Task) rememberedClose;
            composer.end(false);
            // Actions are hidden in fullscreen. In playback the navigation button uses the close
            // icon and exit label instead of back.
            boolean showActions = !isFullscreen();
            int navigationIcon = isPlaybackMode() ? R.drawable.ic_close : R.drawable.ic_back;
            int navigationLabel = isPlaybackMode() ? R.string.action_exit : R.string.viewer_back;
            composer.startReplaceGroup(5004770);
            boolean invalidNavigate = composer.changedInstance(this);
            Object rememberedNavigate = composer.rememberedValue();
            if (invalidNavigate || rememberedNavigate == empty) {
                rememberedNavigate = new PptViewerActions2(this, 0);
                composer.updateRememberedValue(rememberedNavigate);
            }
            Action2 onNavigate = (Action2) rememberedNavigate;
            composer.end(false);
            Action2 onOpenSearch = (Action2) openSearch;
            Function1 onQueryChange = (Function1) updateQuery;
            composer.startReplaceGroup(5004770);
            boolean invalidAction = composer.changedInstance(this);
            Object rememberedAction = composer.rememberedValue();
            if (invalidAction || rememberedAction == empty) {
                rememberedAction = new PptViewerActions2(this, 1);
                composer.updateRememberedValue(rememberedAction);
            }
            Action2 onActionClick = (Action2) rememberedAction;
            composer.end(false);
            ReaderUtils.searchTopBar(title, R.string.search_ppt_hint, searchState, background, onNavigate, onOpenSearch, onQueryChange, onActionClick, (Function1) navigateMatch, (Action2) closeSearch,
                    ComposableLambdas.composableLambda(1696954865, new ComposableBlock(1, this), composer), null, showActions, navigationIcon, navigationLabel, ComposableLambdas.composableLambda(-687256546, new PptContent(this, 0), composer), composer,
                    0, 196614, 2048);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new PptRecomposeLambda(this, changed, 3);
        }
    }

    /**
     * Preview screen: the slide sits in a weighted, padded box with a counter and the selection
     * menu, followed by a divider and a horizontal thumbnail strip. Two launched effects run:
     * PreviewRenderEffect, keyed on currentSlide and currentPageBytes, and ThumbnailScrollEffect,
     * keyed on the slide, the count and the strip padding.
     */
    public final void composePreview(int changed, Composer composer) {
        composer.startRestartGroup(-372037880);
        if (((changed | (composer.changedInstance(this) ? 4 : 2)) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Scroller listState = ListStateHolder.remember(composer);
            Document doc = getDocument();
            composer.startReplaceGroup(5004770);
            boolean docChanged = composer.changed(doc);
            Object rememberedTarget = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            // The transition target is a new null state for each document, so a newly loaded
            // document doesn't start from the previous one's slide.
            if (docChanged || rememberedTarget == empty) {
                rememberedTarget = StateFactory.mutableState(null, Alignments.structuralPolicy);
                composer.updateRememberedValue(rememberedTarget);
            }
            MutableState transitionTarget = (MutableState) rememberedTarget;
            composer.end(false);
            IntState current = currentSlide;
            Integer currentKey = current.getIntValue();
            byte[] pageBytes = (byte[]) currentPageBytes.getValue();
            composer.startReplaceGroup(-1633490746);
            boolean renderChanged = composer.changedInstance(this) | composer.changed(transitionTarget);
            Object rememberedRender = composer.rememberedValue();
            if (renderChanged || rememberedRender == empty) {
                rememberedRender = new PreviewRenderEffect(this, transitionTarget, null);
                composer.updateRememberedValue(rememberedRender);
            }
            Function2 renderEffect = (Function2) rememberedRender;
            composer.end(false);
            // The effect restarts when the slide index or its bytes change. openSlide setting the
            // bytes to null counts as such a change whenever bytes had been set.
            Checks.launchedEffect(currentKey, pageBytes, renderEffect, composer);
            composer.startReplaceGroup(1849434622);
            Object rememberedWidth = composer.rememberedValue();
            // The strip width is remembered without a key, so it survives document changes.
            // LayoutMeasure writes it when the strip is measured.
            if (rememberedWidth == empty) {
                rememberedWidth = IntStates.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedWidth);
            }
            IntState stripWidth = (IntState) rememberedWidth;
            composer.end(false);
            // Side padding that lets a 100dp thumbnail sit in the middle of the strip
            float centeredPadding = (((Density2) composer.consume(LocalsHelper.localDensity)).toDp(stripWidth.getIntValue()) - 100) / 2;
            // Example: a strip 1080 px wide at density 2.75 is about 392.7 dp, giving (392.7 -
            // 100) / 2 ≈ 146.4 dp on each side. Before the first measurement the width is 0, which
            // gives -50 dp; the clamp below turns that into 0.
            DpBox padding = new DpBox(centeredPadding);
            DpBox zero = new DpBox(0);
            DpBox clamped = padding.compareTo(zero) < 0 ? zero : padding;
            Integer scrollKey = current.getIntValue();
            IntState count = slideCount;
            Integer countKey = count.getIntValue();
            float sidePadding = clamped.value;
            DpBox paddingKey = new DpBox(sidePadding);
            composer.startReplaceGroup(-1746271574);
            boolean scrollChanged = composer.changedInstance(this) | composer.changed(listState);
            Object rememberedScroll = composer.rememberedValue();
            if (scrollChanged || rememberedScroll == empty) {
                rememberedScroll = new ThumbnailScrollEffect(this, listState, stripWidth, null);
                composer.updateRememberedValue(rememberedScroll);
            }
            Function2 scrollEffect = (Function2) rememberedScroll;
            composer.end(false);
            // Because the padding is a key, the scroll effect runs again once the first
            // measurement changes the padding, as well as on slide or count changes.
            Checks.launchedEffect(scrollKey, countKey, paddingKey, scrollEffect, composer);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            FillElement fillMaxSize = c.c;
            ColumnMeasure measurePolicyColumn = RememberHelperKt.columnMeasurePolicy(ArrangementUtils.top, Alignments.start, composer, 0);
            int compoundKeyHash = composer.compoundKeyHash;
            ComposeSlot localMap = composer.currentCompositionLocalMap();
            Modifier columnMaterialized = ModifierExt.materialize(composer, fillMaxSize);
            Applier applier = ComposeLayoutNodes.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ComposeSetBlock setMeasurePolicy = ComposeLayoutNodes.setMeasurePolicy;
            ColorUtils.setNode(measurePolicyColumn, composer, setMeasurePolicy);
            ComposeSetBlock setLocalMap = ComposeLayoutNodes.setCompositionLocalMap;
            ColorUtils.setNode(localMap, composer, setLocalMap);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
            StateValue shownState = transitionTarget;
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                StringFormat.applyCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            ComposeSetBlock setModifier = ComposeLayoutNodes.setModifier;
            ColorUtils.setNode(columnMaterialized, composer, setModifier);
            Alignment center = Alignments.center;
            if (!(1.0F > 0.0)) {
                throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
            }
            Modifier weighted = c.c(new LayoutWeightElement(1.0F, true), 1.0F);
            String gestureKey = searchQuery();
            composer.startReplaceGroup(5004770);
            boolean invalidGesture = composer.changedInstance(this);
            Object rememberedGesture = composer.rememberedValue();
            if (invalidGesture || rememberedGesture == empty) {
                rememberedGesture = new PreviewPointerBlock(this, null);
                composer.updateRememberedValue(rememberedGesture);
            }
            Function2 gestureBlock = (Function2) rememberedGesture;
            composer.end(false);
            Modifier previewArea = PointerInputHelper.pointerInput(weighted, gestureKey, gestureBlock);
            float smallPadding = 8;
            // The box's height goes to previewIndex (PptViewerActions kind 3) for the selection menu.
            Modifier clippedArea = androidx.compose.ui.layout.a.c(ReaderUtils.withClip(b.f(previewArea, 10, smallPadding)), new PptViewerActions(this, 3));
            BoxLayoutMeasure measurePolicyBox = BoxAlign.boxMeasurePolicy(center, false);
            int compoundKeyHash2 = composer.compoundKeyHash;
            ComposeSlot localMap2 = composer.currentCompositionLocalMap();
            Modifier boxMaterialized = ModifierExt.materialize(composer, clippedArea);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ColorUtils.setNode(measurePolicyBox, composer, setMeasurePolicy);
            ColorUtils.setNode(localMap2, composer, setLocalMap);
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), compoundKeyHash2)) {
                StringFormat.applyCompositeKeyHash(compoundKeyHash2, composer, compoundKeyHash2, setKeyHash);
            }
            ColorUtils.setNode(boxMaterialized, composer, setModifier);
            androidx.compose.foundation.layout.a boxScope = androidx.compose.foundation.layout.a.a;
            // The animated-content call animates between Pair targets using the remembered spec
            // and content key, and PreviewSlideContent draws each target. Both remembered
            // functions are created once, with no keys.
            Pair targetState = (Pair) shownState.getValue();
            composer.startReplaceGroup(1849434622);
            Object rememberedSpec = composer.rememberedValue();
            if (rememberedSpec == empty) {
                rememberedSpec = new TransitionSpecs(10);
                composer.updateRememberedValue(rememberedSpec);
            }
            Function1 transitionSpec = (Function1) rememberedSpec;
            Object rememberedKey = StringFormat.nextRememberedValue(1849434622, composer, false);
            if (rememberedKey == empty) {
                rememberedKey = new TransitionSpecs(11);
                composer.updateRememberedValue(rememberedKey);
            }
            Function1 contentKey = (Function1) rememberedKey;
            composer.end(false);
            Checks.animatedContent(targetState, fillMaxSize, transitionSpec, center, "previewSlideTransition", contentKey, ComposableLambdas.composableLambda(-1669779655, new PreviewSlideContent(this, 0), composer), composer, 1797552,
                    0);
            // Counter text is empty without a document and reads "0 / 0" for an empty deck;
            // otherwise it is one-based, so index 2 of 12 shows "3 / 12".
            String counter = getDocument() == null ? "" : count.getIntValue() == 0 ? "0 / 0" : current.getIntValue() + 1 + " / " + count.getIntValue();
            ColorSchemeCompat theme = ThemeKt.defaultTheme;
            long counterColor = ((AppColors) composer.consume(theme)).textSecondary;
            long counterSize = DimensionKt.sp(12);
            TextDisplay.text(counter, b.f(boxScope.a(companion, Alignments.overlayAlignment), smallPadding, 4), counterColor, counterSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
            composeSelectionMenu(previewPageView, composer);
            composer.end(true);
            DimensionKt.divider(null, 1, ((AppColors) composer.consume(theme)).outline, composer, 48, 1);
            float verticalPadding = 5;
            // The strip uses the same side padding that keys the scroll effect, with 5 dp above
            // and below.
            PaddingValues stripPadding = new PaddingValues(sidePadding, verticalPadding, sidePadding, verticalPadding);
            Modifier stripModifier = c.c(companion, 1.0F);
            composer.startReplaceGroup(5004770);
            Object rememberedMeasure = composer.rememberedValue();
            if (rememberedMeasure == empty) {
                rememberedMeasure = new LayoutMeasure(stripWidth, 0);
                composer.updateRememberedValue(rememberedMeasure);
            }
            Function1 onStripMeasured = (Function1) rememberedMeasure;
            composer.end(false);
            Modifier stripBackground = ColorUtils.systemBarsPadding(a.a(androidx.compose.ui.layout.a.c(stripModifier, onStripMeasured), ((AppColors) composer.consume(theme)).background, PrefsHolder.rectangleShape));
            composer.startReplaceGroup(5004770);
            boolean invalidItems = composer.changedInstance(this);
            Object rememberedItems = composer.rememberedValue();
            if (invalidItems || rememberedItems == empty) {
                rememberedItems = new PptViewerActions(this, 0);
                composer.updateRememberedValue(rememberedItems);
            }
            Function1 thumbnailItems = (Function1) rememberedItems;
            composer.end(false);
            // PptViewerActions of kind 0 supplies the lazy row's items, and listState is the state
            // the scroll effect works on.
            ResultUtils.lazyRow(stripBackground, listState, stripPadding, null, null, null, false, thumbnailItems, composer, 0, 248);
            composer.end(true);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new PptRecomposeLambda(this, changed, 0);
        }
    }

    /**
     * Draws one thumbnail: a clickable column with a bordered surface showing the slide, and its
     * one-based number beneath, both in the primary colour when selected. The changed slots give
     * 2/4, 16/32, 128/256 and 1024/2048 for unchanged/changed index, selected, onClick and this
     * activity. All unchanged sum to 2 + 16 + 128 + 1024 = 1170, the value (dirty & 0x493) is
     * compared against before skipping.
     */
    public final void composeThumbnail(int index, boolean selected, Action2 onClick, Composer composer, int changed) {
        composer.startRestartGroup(-82526426);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(index) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(this) ? 2048 : 1024;
        }
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Document doc = getDocument();
            composer.startReplaceGroup(-1633490746);
            boolean docChanged = composer.changed(doc);
            int indexBits = dirty & 0xe;
            // The bytes state is rebuilt, seeded from pageBytesCache, when the document changes or
            // the index slot reads 4 (changed).
            boolean bytesInvalid = docChanged | indexBits == 4;
            Object rememberedBytes = composer.rememberedValue();
            ComposerEmpty empty = ComposerEmpty.EMPTY;
            if (bytesInvalid || rememberedBytes == empty) {
                rememberedBytes = StateFactory.mutableState(pageBytesCache.get(Integer.valueOf(index)), Alignments.structuralPolicy);
                composer.updateRememberedValue(rememberedBytes);
            }
            MutableState thumbnailBytes = (MutableState) rememberedBytes;
            composer.end(false);
            Integer indexKey = index;
            composer.startReplaceGroup(-1224400529);
            boolean loadInvalid = indexBits == 4 | (composer.changedInstance(doc) | composer.changed(thumbnailBytes) | composer.changedInstance(this));
            Object rememberedLoad = composer.rememberedValue();
            if (loadInvalid || rememberedLoad == empty) {
                // SlideLoadCoroutine receives the document, index and bytes state. The effect is
                // keyed on document and index, so an item that is given another index starts a new
                // load.
                rememberedLoad = new SlideLoadCoroutine(doc, this, index, thumbnailBytes, null);
                composer.updateRememberedValue(rememberedLoad);
            }
            Function2 loadEffect = (Function2) rememberedLoad;
            composer.end(false);
            Checks.launchedEffect(doc, indexKey, loadEffect, composer);
            Alignment centerHorizontally = Alignments.centerHorizontally;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier columnModifier = b.g(a.d(c.o(companion, 100), false, null, null, onClick, 7), 3, 0.0F, 2);
            ColumnMeasure measurePolicyColumn = RememberHelperKt.columnMeasurePolicy(ArrangementUtils.top, centerHorizontally, composer, 48);
            int compoundKeyHash = composer.compoundKeyHash;
            ComposeSlot localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierExt.materialize(composer, columnModifier);
            Applier applier = ComposeLayoutNodes.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(applier);
            } else {
                composer.useNode();
            }
            ColorUtils.setNode(measurePolicyColumn, composer, ComposeLayoutNodes.setMeasurePolicy);
            ColorUtils.setNode(localMap, composer, ComposeLayoutNodes.setCompositionLocalMap);
            ComposeSetBlock setKeyHash = ComposeLayoutNodes.setCompositeKeyHash;
            if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                StringFormat.applyCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash);
            }
            ColorUtils.setNode(materialized, composer, ComposeLayoutNodes.setModifier);
            ColorSchemeCompat theme = ThemeKt.defaultTheme;
            long background = ((AppColors) composer.consume(theme)).background;
            float borderWidth = 1;
            long borderColor;
            if (selected) {
                composer.startReplaceGroup(1356585154);
                borderColor = ((AppColors) composer.consume(theme)).primary;
            } else {
                composer.startReplaceGroup(1356586080);
                borderColor = ((AppColors) composer.consume(theme)).outline;
            }
            composer.end(false);
            BorderStrokeValue border = Checks.borderStroke(borderWidth, borderColor);
            SurfaceHost.surface(c.e(c.c(companion, 1.0F), 54), null, background, 0L, 0.0F, 0.0F, border, ComposableLambdas.composableLambda(-820488585, new ThumbnailContent(doc, thumbnailBytes, this, 3), composer),
                    composer, 12582918, 58);
            // One-based number: index 0 shows "1".
            String number = String.valueOf(index + 1);
            long numberColor;
            if (selected) {
                composer.startReplaceGroup(1356630018);
                numberColor = ((AppColors) composer.consume(theme)).primary;
            } else {
                composer.startReplaceGroup(1356630945);
                numberColor = ((AppColors) composer.consume(theme)).textSecondary;
            }
            composer.end(false);
            long numberSize = DimensionKt.sp(11);
            TextDisplay.text(number, b.i(companion, 0.0F, 2, 0.0F, 0.0F, 13), numberColor, numberSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3120, 0,
                    131056);
            composer.end(true);
        }
        RecomposeScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ThumbnailRecompose(this, index, selected, onClick, changed);
        }
    }

    /**
     * Ignored without a document or for an index outside 0..count-1. Otherwise it selects the
     * slide, raises loadedPageCount, clears the shown bytes and asks loadSlide for the page with a
     * SlideCallback carrying the same index and document.
     */
    public final void openSlide(int targetIndex) {
        Document doc = getDocument();
        if (doc == null) return;
        if (targetIndex < 0 || targetIndex >= doc.getSlideCount()) return;
        currentSlide.setIntValue(targetIndex);
        loadedPageCount = Math.max(loadedPageCount, targetIndex + 1);
        currentPageBytes.setValue(null);
        loadSlide(targetIndex, new SlideCallback(targetIndex, 4, this, doc));
    }

    /**
     * A cache hit calls the callback at once on the calling thread. A miss either adds the
     * callback to the list for a decode already running, or creates that list and starts one
     * ActionRunnable on executor. Two requests for slide 5 before its decode finishes give one job
     * with two callbacks. Without a document nothing happens and the callback is never called.
     */
    public final void loadSlide(int slideIndex, Function1 callback) {
        Document doc = getDocument();
        if (doc == null) return;
        byte[] cached = (byte[]) pageBytesCache.get(Integer.valueOf(slideIndex));
        if (cached != null) {
            callback.invoke(cached);
            return;
        }
        // Callbacks wait in a queue while the slide is already being decoded
        LinkedHashMap map = pendingSlideLoads;
        List pendingCallbacks = (List) map.get(Integer.valueOf(slideIndex));
        if (pendingCallbacks != null) {
            pendingCallbacks.add(callback);
        } else {
            map.put(Integer.valueOf(slideIndex), ListUtils.mutableListOf(new Function1[]{callback}));
            executor.execute(new ActionRunnable(slideIndex, 3, doc, this));
        }
    }

    public final Document getDocument() {
        return (Document) documentState.getValue();
    }

    public final String searchQuery() {
        return (String) searchQuery.getValue();
    }

    public final boolean isFullscreen() {
        return (Boolean) fullscreen.getValue();
    }

    public final boolean isPlaybackMode() {
        return (Boolean) playbackMode.getValue();
    }

    /**
     * Returns early when already in the requested state. Entering saves the requested orientation
     * and requests orientation 6; leaving requests the saved one. Decor fitting is turned off
     * while fullscreen. Then a system-bars controller chosen by SDK level sets the transient-bars
     * behaviour and hides or shows the bars.
     */
    public final void setFullscreen(boolean enable) {
        boolean isCurrentFullscreen = isFullscreen();
        if (enable == isCurrentFullscreen) return;
        if (enable) savedOrientation = getRequestedOrientation();
        fullscreen.setValue(Boolean.valueOf(enable));
        setRequestedOrientation(enable ? 6 : this.savedOrientation);
        FileDetailsPanel.setDecorFitsSystemWindows(getWindow(), !enable);
        Window window = getWindow();
        ReaderBridge bridge = new ReaderBridge(getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        PointFactory controller;
        // The SDK ranges are 35 and up, 30 to 34, 26 to 29, and below 26. The 30 to 34 range and
        // the oldest range share SystemBarsController but differ in its last argument.
        if (sdk >= 35) {
            controller = new SystemBarsControllerLatest(window, bridge, 1);
        } else if (sdk >= 30) {
            controller = new SystemBarsController(window, bridge, 1);
        } else if (sdk >= 26) {
            controller = new SystemBarsControllerOreo(window, bridge, 0);
        } else {
            controller = new SystemBarsController(window, bridge, 0);
        }
        controller.setTransientBarsBehavior();
        if (enable) {
            controller.hideSystemBars();
            return;
        }
        controller.showSystemBars();
    }

}
