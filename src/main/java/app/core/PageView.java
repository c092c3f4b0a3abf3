/*
 * Shows the pages of a DocxDocument in an Android View, either as one vertically scrolling column
 * or one page at a time with horizontal swipes. setDocument reads every page size into pages and
 * pageOffsets, and recomputeLayout turns them into contentWidth and contentHeight, folding in the
 * auto-crop fractions that computeAutoCrop measures from decoded pages. onDraw maps zoom and
 * scroll onto the canvas and calls drawPage for each visible page; a page that is not decoded yet
 * is painted blank and queued through requestPageRender on a single-thread executor, tagged with
 * the current renderGeneration. Search highlights, a text selection built from buildCharBoxes and
 * the touch handling sit on top of that layout and report back through the page-change and
 * selection listeners.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.os.Build;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PageView extends View {
    /**
     * Animates dragOffsetX in paging mode: computeScroll copies its current X into dragOffsetX
     * each frame, so starting a scroll from the offset towards 0 slides the page back into place.
     */
    public final OverScroller horizontalScroller;
    /**
     * Index of the page whose character boxes are in charBoxes; -1 means there is no selection,
     * and drawPage and onTouchEvent only handle selection for this page.
     */
    public int selectionAnchorPage;
    /**
     * Character boxes of the anchor page in page coordinates, as built by buildCharBoxes;
     * selectionStart and selectionEnd are inclusive indices into this list.
     */
    public List charBoxes;
    public int selectionStart;
    public int selectionEnd;
    /**
     * Which selection knob the finger is dragging; NONE outside a knob drag, and while it is NONE,
     * move events fall through to the gesture detectors.
     */
    public DragHandle dragHandle;
    /**
     * Set to 14dp when a knob is grabbed and subtracted from the finger's y during the drag, so
     * the tracked point sits above the fingertip rather than under it.
     */
    public float touchOffsetY;
    public final float density;
    public final Paint selectionPaint;
    public final Paint handlePaint;
    public Function2 hyperlinkListener;
    public final Paint textPaint;
    /**
     * Page sizes in page units, parallel to pageOffsets; both are replaced together in
     * setDocument, and recomputeLayout writes pageOffsets in place, so the two must keep the same
     * length.
     */
    public List pages;
    /**
     * Top edge of each page in the continuous column, in page units, including the gap above it;
     * rewritten by recomputeLayout whenever crop fractions change.
     */
    public float[] pageOffsets;
    /**
     * Width of the laid-out column in page units, before the side margins are added; getFitZoom
     * and maxScrollX both add two margins to it.
     */
    public float contentWidth;
    /**
     * Height of the whole column in page units: each page's (cropped) height plus one gap above
     * every page and one after the last.
     */
    public float contentHeight;
    public final int backgroundColor;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint glyphPaint;
    public final Paint pageBorderPaint;
    public final RectF imageRect;
    public final Path clipPath;
    public final DashPathEffect dashEffect;
    public final DashPathEffect dotEffect;
    public DocxDocument document;
    public final OverScroller verticalScroller;
    /**
     * True while a horizontal page swipe is in progress; settleHorizontalDrag clears it, and
     * onTouchEvent settles the swipe on finger up or cancel while it is still set.
     */
    public boolean dragActive;
    /**
     * Vertical scroll inside the current page in paging mode, in page units; continuous mode uses
     * scrollY instead, and clampScroll limits this one with maxPagingScrollY.
     */
    public float verticalOffset;
    /**
     * Page indices with a render already queued; requestPageRender uses the boolean from add to
     * queue each page at most once, and the set is synchronized so calls from different threads
     * are serialized.
     */
    public final Set renderingPages;
    /**
     * Counter that setDocument and onDetachedFromWindow increment; requestPageRender passes the
     * value current at queue time into each PageRenderTask.
     */
    public int renderGeneration;
    public ExecutorService renderExecutor;
    /**
     * Delayed callback posted on this view; cancelPendingUpdate removes it from the message queue
     * and forgets it.
     */
    public DelayedRunnable pendingUpdate;
    /**
     * Holds one recorded RenderNode per page index, up to 16 entries; drawPage replays a node
     * instead of re-running every draw command when the canvas is hardware accelerated.
     */
    public final LruCache pageBitmapCache;
    /**
     * Horizontal screen-pixel offset of the current page during a swipe or page-change animation;
     * a negative value shows the following slot on the right, a positive one the preceding slot on
     * the left.
     */
    public float dragOffsetX;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public Action2 centerTapListener;
    /**
     * User zoom on top of getFitZoom; the product fit times zoom converts page units to pixels
     * everywhere in this class.
     */
    public float zoom;
    /**
     * Horizontal scroll in page units, shared by both modes and limited by maxScrollX.
     */
    public float scrollX;
    /**
     * Vertical scroll of the continuous column in page units, limited by maxScrollY.
     */
    public float scrollY;
    /**
     * Page shown in paging mode; continuous mode tracks the page under the viewport centre through
     * lastReportedPage instead.
     */
    public int currentPage;
    /**
     * Last page index sent to pageChangeListener; -1 makes the next draw report its page even when
     * it is page 0.
     */
    public int lastReportedPage;
    /**
     * Space in page units above each page, below the last page, and the minimum top padding of a
     * page in paging mode.
     */
    public final float pageGap;
    public final float pageMarginWide;
    public final float pageMarginNarrow;
    /**
     * All hits of the current search; searchMatchesByPage maps a page index to the positions of
     * that page's hits in this list.
     */
    public List searchHits;
    public Map searchMatchesByPage;
    public int currentMatchIndex;
    public String searchQuery;
    /**
     * Per page, maps a hit index to the rectangles to paint for it; filled lazily in drawPage and
     * cleared whenever the hit list or query changes.
     */
    public final HashMap highlightCache;
    public final Paint matchPaint;
    public final Paint currentMatchPaint;
    public float defaultPageWidth;
    /**
     * When true, pages are shown with their measured empty margins cut away and the narrow side
     * margin is used; when false, pages are shown whole with the wide margin.
     */
    public boolean autoCropMargins;
    /**
     * Measured content bounds per page as fractions of the page size, or a NaN rectangle for a
     * page that was measured but has nothing to crop to; presence of a key stops the page from
     * being scanned again.
     */
    public final HashMap pageCropRects;
    /**
     * Crop accumulated from every measured page via ResultUtils.mergeCrop; null until the first
     * page with content is measured.
     */
    public CropRect2 autoCropScale;
    /**
     * Scratch rectangle that computeAutoCrop reuses for path bounds, avoiding one allocation per
     * path.
     */
    public final RectF tempRect;
    public Function2 pageChangeListener;
    public Function2 selectionListener;
    /**
     * Switches between the continuous column (false) and single-page swiping (true); onDraw,
     * clampScroll, scrollBy and the coordinate helpers all branch on it.
     */
    public boolean horizontalPaging;

    public PageView(Context context) {
        super(context, null, 0);
        this.horizontalScroller = new OverScroller(context);
        // -1 marks that no page holds a selection, matching what clearSelection resets it to.
        this.selectionAnchorPage = -1;
        EmptyList emptyList = EmptyList.INSTANCE;
        this.charBoxes = emptyList;
        this.selectionStart = -1;
        this.selectionEnd = -1;
        this.dragHandle = DragHandle.NONE;
        this.density = this.getResources().getDisplayMetrics().density;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; all the shape paints below use it.
        Paint paint = new Paint(1);
        paint.setColor(1427527370);
        Paint.Style fill = Paint.Style.FILL;
        paint.setStyle(fill);
        this.selectionPaint = paint;
        paint = new Paint(1);
        paint.setColor(-15313206);
        paint.setStyle(fill);
        this.handlePaint = paint;
        // Flags 129 combine ANTI_ALIAS_FLAG and SUBPIXEL_TEXT_FLAG; this paint only measures text
        // for buildCharBoxes, while glyphPaint draws it, so measuring never disturbs the drawing
        // paint's state.
        this.textPaint = new Paint(129);
        this.pages = emptyList;
        this.pageOffsets = new float[0];
        // Starting column width before a document is loaded; setDocument replaces it with the
        // widest page, but never less than 100.
        this.defaultPageWidth = 595.28F;
        this.contentWidth = 595.28F;
        this.autoCropMargins = true;
        this.pageCropRects = new HashMap<>();
        this.tempRect = new RectF();
        this.zoom = 1.0F;
        this.lastReportedPage = -1;
        this.pageGap = 14.0F;
        this.pageMarginWide = 10.0F;
        this.pageMarginNarrow = 2.0F;
        this.searchHits = emptyList;
        this.searchMatchesByPage = EmptyMapImpl.INSTANCE;
        this.currentMatchIndex = -1;
        this.searchQuery = "";
        this.highlightCache = new HashMap<>();
        this.backgroundColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_canvas_bg);
        paint = new Paint(1);
        paint.setStyle(fill);
        this.fillPaint = paint;
        paint = new Paint(1);
        Paint.Style stroke = Paint.Style.STROKE;
        paint.setStyle(stroke);
        this.strokePaint = paint;
        this.glyphPaint = new Paint(129);
        paint = new Paint(1);
        paint.setColor(-2301464);
        paint.setStyle(stroke);
        this.pageBorderPaint = paint;
        paint = new Paint(1);
        paint.setColor(1728047931);
        paint.setStyle(fill);
        this.matchPaint = paint;
        paint = new Paint(1);
        paint.setColor(-1711302656);
        paint.setStyle(fill);
        this.currentMatchPaint = paint;
        this.imageRect = new RectF();
        this.clipPath = new Path();
        // Dash intervals are in page units because they are applied inside the scaled canvas: 4
        // units on, 2 off; the dot effect below uses 1.5 on, 1.5 off.
        this.dashEffect = new DashPathEffect(new float[]{4.0F, 2.0F}, 0.0F);
        this.dotEffect = new DashPathEffect(new float[]{1.5F, 1.5F}, 0.0F);
        this.verticalScroller = new OverScroller(context);
        // Kept as a set rather than a list so a page index is queued only once however often a
        // frame asks for it.
        this.renderingPages = Collections.synchronizedSet(new HashSet<>());
        // Render nodes are only available from API 29
        this.pageBitmapCache = Build.VERSION.SDK_INT >= 29 ? new LruCache<>(16) : null;
        // Both detectors receive this view, and onTouchEvent feeds every event to them after the
        // selection-knob handling.
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, 0));
        this.gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 0));
    }

    /**
     * Static entry point that lets code outside the class end a swipe with a fling velocity, since
     * settleHorizontalDrag is private.
     */
    public static final void settleDragFling(PageView view, float velocity) {
        view.settleHorizontalDrag(velocity);
    }

    // Vertical distance is weighted so that boxes on the same line are preferred
    public static int findNearestCharBox(List boxes, float x, float y, float maxDistance) {
        // Scores each box by dx squared plus four times dy squared, where dx and dy are the
        // distances from the point to the box edges (0 when inside). A box 10 units to the side on
        // the same line scores 100, while one 6 units above scores 4 × 36 = 144, so the same-line
        // box wins. An empty list returns -1.
        int size = boxes.size();
        int index = 0;
        int nearest = -1;
        float bestDistance = Float.MAX_VALUE;
        while (true) {
            float dy = 0.0F;
            if (index >= size) {
                break;
            }
            RectF bounds = ((CharBox) boxes.get(index)).bounds;
            float left = bounds.left;
            float dx;
            if (x < left) {
                dx = left - x;
            } else {
                float right = bounds.right;
                if (x > right) {
                    dx = x - right;
                } else {
                    dx = 0.0F;
                }
            }
            float top = bounds.top;
            if (y < top) {
                dy = top - y;
            } else {
                float bottom = bounds.bottom;
                if (y > bottom) {
                    dy = y - bottom;
                }
            }
            float distance = dy * dy * 4.0F + dx * dx;
            if (distance < bestDistance) {
                nearest = index;
                bestDistance = distance;
            }
            index++;
        }
        // Passing Float.MAX_VALUE disables the distance limit; otherwise the winner is rejected,
        // giving -1, when it lies more than maxDistance away on either axis separately.
        if (nearest >= 0 && maxDistance < Float.MAX_VALUE) {
            RectF bounds = ((CharBox) boxes.get(nearest)).bounds;
            float distanceX = Math.max(0.0F, Math.max(bounds.left - x, x - bounds.right));
            float distanceY = Math.max(0.0F, Math.max(bounds.top - y, y - bounds.bottom));
            if (distanceX > maxDistance || distanceY > maxDistance) {
                return -1;
            }
        }
        return nearest;
    }

    /**
     * How far the current page can scroll vertically in paging mode, in page units: page height
     * plus a gap above and below, minus the visible height. With height 842, gap 14 and a 1000px
     * view, scale 2 gives visible 500 and a limit of 370, while scale 0.5 gives visible 2000 and a
     * limit of 0.
     */
    public static float maxPagingScrollY(PageView view) {
        int page = view.currentPage;
        if (page >= 0) {
            if (page < view.pages.size()) {
                float height = view.getPageHeight(page);
                float scale = view.getFitZoom() * view.zoom;
                float visible = scale > 0.0F ? view.getHeight() / scale : height;
                return Math.max(0.0F, view.pageGap * 2.0F + height - visible);
            }
            return 0.0F;
        }
        return 0.0F;
    }

    /**
     * Ends a swipe: it picks the next or previous page when the drag passed 18% of the width or
     * the fling exceeded 600dp per second, otherwise it snaps back. step starts as the page
     * direction for a leftward drag, which is +1, or -1 in right-to-left layout.
     */
    private final void settleHorizontalDrag(float velocity) {
        this.dragActive = false;
        if (this.getWidth() > 0 && !this.pages.isEmpty()) {
            int step;
            if (this.getLayoutDirection() == 1) {
                step = -1;
            } else {
                step = 1;
            }
            float threshold = this.getWidth() * 0.18F;
            float flingThreshold = this.density * 600.0F;
            float offset = this.dragOffsetX;
            // A leftward drag or fling keeps step, a rightward one reverses it, and anything below
            // both thresholds sets step to 0 so the same page springs back.
            if (!(offset < -threshold) && !(velocity < -flingThreshold)) {
                if (!(offset > threshold) && !(velocity > flingThreshold)) {
                    step = 0;
                } else {
                    step = -step;
                }
            }
            // Clamped to the valid range, so swiping past the first or last page just snaps back
            // because target equals currentPage.
            int target = MathUtil.clamp(this.currentPage + step, 0, ListUtils.lastIndex(this.pages));
            if (target != this.currentPage) {
                float current = this.dragOffsetX;
                // Re-expresses the offset relative to the new page so nothing jumps on screen:
                // with width 1000, a drag of -300 becomes +700, and the new page then slides from
                // 700 to 0.
                float newOffset = current < 0.0F ? current + this.getWidth() : current - this.getWidth();
                this.currentPage = target;
                this.verticalOffset = 0.0F;
                this.scrollX = 0.0F;
                this.dragOffsetX = newOffset;
                this.lastReportedPage = target;
                DocxDocument doc = this.document;
                if (doc != null) {
                    this.prefetchPages(doc, target);
                }
                Function2 listener = this.pageChangeListener;
                if (listener != null) {
                    listener.invoke(this.currentPage, this.pages.size());
                }
            }
            // Animates whatever offset remains to 0 over 200 ms through horizontalScroller, which
            // computeScroll feeds back into dragOffsetX.
            int start = (int) this.dragOffsetX;
            OverScroller scroller = this.horizontalScroller;
            scroller.forceFinished(true);
            if (start != 0) {
                scroller.startScroll(start, 0, -start, 0, 200);
                this.postInvalidateOnAnimation();
                return;
            }
            this.invalidate();
            return;
        }
        // With no width or no pages there is nothing to settle, so the offset is simply reset.
        this.dragOffsetX = 0.0F;
        this.invalidate();
    }

    /**
     * In paging mode the argument counts pages; otherwise it counts screens of 85% of the view
     * height. With a 2000px view at scale 2, one screen is 850 page units. The scroller works in
     * pixels, so the start and distance are multiplied by scale here and divided back by
     * computeScroll; a zero distance at a scroll limit starts no animation.
     */
    public final void scrollBy(int screens) {
        if (this.horizontalPaging) {
            this.flipPages(screens);
            return;
        }
        if (this.getHeight() > 0) {
            float scale = this.getFitZoom() * this.zoom;
            if (!(scale <= 0.0F)) {
                OverScroller scroller = this.verticalScroller;
                scroller.forceFinished(true);
                float delta = this.getHeight() * 0.85F / scale * screens;
                float target = MathUtil.clamp(this.scrollY + delta, 0.0F, this.maxScrollY());
                float current = this.scrollY;
                int startY = (int) (current * scale);
                int distance = (int) ((target - current) * scale);
                if (distance != 0) {
                    scroller.startScroll((int) (this.scrollX * scale), startY, 0, distance, 240);
                    this.postInvalidateOnAnimation();
                }
            }
        }
    }

    /** scrollToPage under the name the outline jump (DispatchTask) calls. */
    public final void scrollTo(float y, int page) { scrollToPage(y, page); }

    /**
     * Shows the page and positions y within it, where y is measured from the top of the whole
     * page. The page's crop is measured first if it is decoded, so the cropped top can be
     * subtracted: height 842 with crop top 0.1 gives 84.2, so y 300 becomes offset 215.8. A
     * non-positive y shows the top of the page, and an out-of-range page is ignored.
     */
    public final void scrollToPage(float y, int page) {
        if (page >= 0 && page < this.pageOffsets.length) {
            DocxDocument doc = this.document;
            if (doc != null) {
                DecodedWdlpPage cached = doc.getCachedPage(page);
                if (cached != null) {
                    this.computeAutoCrop(page, cached, false);
                }
            }
            float cropTop = ((PageInfo2) this.pages.get(page)).height * this.getPageScale(page).top;
            float offset;
            if (y > 0.0F) {
                offset = Math.max(0.0F, y - cropTop);
            } else {
                offset = 0.0F;
            }
            this.verticalScroller.forceFinished(true);
            this.horizontalScroller.forceFinished(true);
            this.dragActive = false;
            this.dragOffsetX = 0.0F;
            // Paging mode shows the page directly and keeps the offset as its internal vertical
            // scroll, reporting the change to the listener right away.
            if (this.horizontalPaging) {
                this.currentPage = page;
                this.verticalOffset = MathUtil.clamp(offset, 0.0F, maxPagingScrollY(this));
                this.lastReportedPage = page;
                DocxDocument current = this.document;
                if (current != null) {
                    this.prefetchPages(current, page);
                }
                Function2 listener = this.pageChangeListener;
                if (listener != null) {
                    listener.invoke(page, this.pages.size());
                }
                this.invalidate();
                return;
            }
            // Continuous mode scrolls the column to the page's offset plus the in-page offset, and
            // clampScroll stops it at the end of the content.
            this.scrollY = this.pageOffsets[page] + offset;
            this.clampScroll();
            this.invalidate();
        }
    }

    /**
     * Rebuilds the page index only when a different list object or query arrives, so calls that
     * just move currentMatchIndex keep the cached highlight rectangles. Hits on pages 2, 2 and 5
     * give the map {2: [0, 1], 5: [2]}.
     */
    public final void setSearchResults(int matchIndex, String query, List hits) {
        if (this.searchHits != hits || !Checks.areEqual(this.searchQuery, query)) {
            this.highlightCache.clear();
            Map byPage;
            if (hits.isEmpty()) {
                byPage = EmptyMapImpl.INSTANCE;
            } else {
                HashMap map = new HashMap<>();
                byPage = map;
                int size = hits.size();
                for (int i = 0; i < size; i++) {
                    Integer pageIndex = ((SearchHit) hits.get(i)).pageIndex;
                    Object indices = map.get(pageIndex);
                    if (indices == null) {
                        indices = new ArrayList<>();
                        map.put(pageIndex, indices);
                    }
                    ((List) indices).add(Integer.valueOf(i));
                }
            }
            this.searchMatchesByPage = byPage;
        }
        this.searchHits = hits;
        this.currentMatchIndex = matchIndex;
        this.searchQuery = query;
        // A valid current match scrolls to 80 page units above the hit, and scrollToPage does the
        // invalidate; otherwise the view only redraws with the new highlights.
        if (matchIndex >= 0 && matchIndex < hits.size()) {
            SearchHit hit = (SearchHit) hits.get(matchIndex);
            int pageIndex = hit.pageIndex;
            this.scrollToPage(Math.max(0.0F, hit.bounds.top - 80.0F), pageIndex);
            return;
        }
        this.invalidate();
    }

    /**
     * Moves by delta pages in paging mode, clamped to the document. The new page starts a full
     * width to the side (right for forward moves in left-to-right layout, mirrored in
     * right-to-left) and slides to 0 over 220 ms. Zoom and scroll are reset so each page opens
     * fitted to the width.
     */
    public final void flipPages(int delta) {
        if (!this.pages.isEmpty() && this.getWidth() > 0) {
            int target = MathUtil.clamp(this.currentPage + delta, 0, ListUtils.lastIndex(this.pages));
            if (target != this.currentPage) {
                int direction = this.getLayoutDirection() == 1 ? -1 : 1;
                int startX = (target > this.currentPage ? this.getWidth() : -this.getWidth()) * direction;
                this.currentPage = target;
                this.verticalOffset = 0.0F;
                this.scrollX = 0.0F;
                this.zoom = 1.0F;
                OverScroller scroller = this.horizontalScroller;
                scroller.forceFinished(true);
                scroller.startScroll(startX, 0, -startX, 0, 220);
                this.dragOffsetX = startX;
                int page = this.lastReportedPage = this.currentPage;
                DocxDocument doc = this.document;
                if (doc != null) {
                    this.prefetchPages(doc, page);
                }
                Function2 listener = this.pageChangeListener;
                if (listener != null) {
                    listener.invoke(this.currentPage, this.pages.size());
                }
                this.postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Scale that fits the column and both side margins into the view width: a 1080px view with
     * contentWidth 595.28 and margin 10 gives 1080 / 615.28, about 1.755. Before layout, a zero
     * width returns 1.
     */
    public final float getFitZoom() {
        if (this.getWidth() <= 0) {
            return 1.0F;
        }
        float width = this.getWidth();
        float content = this.contentWidth;
        return width / ((this.autoCropMargins ? this.pageMarginNarrow : this.pageMarginWide) * 2.0F + content);
    }

    // Groups the text runs into lines and splits them into per-character boxes
    public final List buildCharBoxes(DecodedWdlpPage page) {
        // Only TextRun commands with non-empty text take part, so images and shapes never produce
        // boxes.
        Iterable commands = page.commands;
        ArrayList runs = new ArrayList<>();
        for (Object command : commands) {
            if (command instanceof TextRun) {
                runs.add(command);
            }
        }
        ArrayList textRuns = new ArrayList<>();
        for (Object run : runs) {
            if (((TextRun) run).text.length() > 0) {
                textRuns.add(run);
            }
        }
        if (textRuns.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        // Runs are sorted with the comparator before grouping, because the loop below only
        // compares a run with the last line started, so runs of one line must be adjacent in this
        // order.
        LineOrderComparator lineOrder = new LineOrderComparator(10);
        List sorted = ListUtils.sortedWith(textRuns, new WrappedComparator(2, lineOrder));
        ArrayList lines = new ArrayList<>();
        float lineY = 0.0F;
        float lineFontSize = 0.0F;
        for (TextRun run : (List<TextRun>) sorted) {
            List line = (List) ListUtils.lastOrNull(lines);
            if (line != null) {
                float distance = Math.abs(run.y - lineY);
                float fontSize = run.fontSize;
                // A run joins the current line when its baseline is within 45% of the larger font
                // size of the first run's baseline; for two 12pt runs the tolerance is 5.4, so a
                // run 4 units off joins and one 8 units off starts a new line. lineY stays at the
                // first run's baseline.
                if (distance <= Math.max(fontSize, lineFontSize) * 0.45F) {
                    line.add(run);
                    lineFontSize = Math.max(lineFontSize, fontSize);
                    continue;
                }
            }
            lines.add(ListUtils.mutableListOf(new TextRun[]{run}));
            lineY = run.y;
            lineFontSize = run.fontSize;
        }
        ArrayList boxes = new ArrayList<>();
        Iterator iterator = lines.iterator();
        int lineIndex = 0;
        while (iterator.hasNext()) {
            int nextLineIndex = lineIndex + 1;
            List line = (List) iterator.next();
            // Runs inside a line are re-sorted with a second comparator so that cursorX below
            // advances through the line run by run.
            if (line.size() > 1) {
                ListUtils.sortWith(line, new LineOrderComparator(11));
            }
            float cursorX = Float.NaN;
            for (TextRun run : (List<TextRun>) line) {
                // A visible gap between runs marks a word break on the previous character
                if (!Float.isNaN(cursorX) && run.x - cursorX > run.fontSize * 0.18F && !boxes.isEmpty()) {
                    CharBox last = (CharBox) ListUtils.last(boxes);
                    if (last.line == lineIndex) {
                        char ch = last.ch;
                        if (!StringUtils.isWhitespace(ch)) {
                            String text = run.text;
                            if (text.length() == 0) {
                                throw new NoSuchElementException("Char sequence is empty.");
                            }
                            if (!StringUtils.isWhitespace(text.charAt(0))) {
                                int lastIndex = ListUtils.lastIndex(boxes);
                                RectF bounds = last.bounds;
                                boxes.set(lastIndex, new CharBox(ch, bounds, last.line, true));
                            }
                        }
                    }
                }
                // Bit 1 of styleFlags selects bold and bit 2 italic, the same test drawPageContent
                // uses, so measured widths match the drawn glyphs.
                int flags = run.styleFlags;
                boolean bold = (flags & 1) != 0;
                boolean italic = (flags & 2) != 0;
                Paint paint = this.textPaint;
                paint.setTypeface(TypefaceCache.resolveTypeface(run.fontFamily, bold, italic));
                float fontSize = run.fontSize;
                paint.setTextSize(fontSize);
                float letterSpacing = run.letterSpacing;
                // Paint letter spacing is in ems, so the run's spacing is divided by the font
                // size: 1.2 at 12pt becomes 0.1; spacing up to 0.01 is ignored.
                paint.setLetterSpacing(letterSpacing > 0.01F && fontSize > 0.0F ? letterSpacing / fontSize : 0.0F);
                paint.setTextScaleX(1.0F);
                // Flag 0x40 squeezes text that overruns its run width by more than 2%, but never
                // below 90%: width 100 measured at 105 gets scale 0.952, measured at 120 gets 0.9.
                int fitWidth = run.styleFlags & 0x40;
                String text = run.text;
                if (fitWidth != 0) {
                    float width = run.width;
                    if (width > 4.0F) {
                        float measured = paint.measureText(text);
                        if (measured > 1.02F * width) {
                            paint.setTextScaleX(Math.max(0.9F, width / measured));
                        }
                    }
                }
                float[] widths = new float[text.length()];
                paint.getTextWidths(text, widths);
                float baseline = run.y;
                // Each box spans 1.05 font sizes above the baseline and 0.25 below, the same
                // extent computeAutoCrop uses for text.
                float top = baseline - 1.05F * fontSize;
                float bottom = fontSize * 0.25F + baseline;
                int length = text.length();
                cursorX = run.x;
                int charIndex = 0;
                while (charIndex < length) {
                    // Each box is at least 1 unit wide so zero-width glyphs still occupy a
                    // hit-testable slot and cursorX keeps advancing.
                    float advance = Math.max(1.0F, widths[charIndex]);
                    float right = advance + cursorX;
                    boxes.add(new CharBox(text.charAt(charIndex), new RectF(cursorX, top, right, bottom), lineIndex, false));
                    charIndex++;
                    cursorX = right;
                }
            }
            lineIndex = nextLineIndex;
        }
        return boxes;
    }

    @Override
    public final void computeScroll() {
        OverScroller horizontal = this.horizontalScroller;
        boolean animating = true;
        boolean horizontalAnimating;
        if (horizontal.computeScrollOffset()) {
            this.dragOffsetX = horizontal.getCurrX();
            horizontalAnimating = true;
        } else {
            horizontalAnimating = false;
        }
        OverScroller vertical = this.verticalScroller;
        if (vertical.computeScrollOffset()) {
            float scale = this.getFitZoom() * this.zoom;
            if (scale > 0.0F) {
                this.scrollX = vertical.getCurrX() / scale;
                if (this.horizontalPaging) {
                    this.verticalOffset = vertical.getCurrY() / scale;
                } else {
                    this.scrollY = vertical.getCurrY() / scale;
                }
                this.clampScroll();
            }
        } else {
            animating = horizontalAnimating;
        }
        if (animating) {
            this.postInvalidateOnAnimation();
        }
    }

    /**
     * Removes the posted delayed update, if any, so it cannot run after the view detaches.
     */
    public final void cancelPendingUpdate() {
        DelayedRunnable pending = this.pendingUpdate;
        if (pending != null) {
            this.removeCallbacks(pending);
        }
        this.pendingUpdate = null;
    }

    /**
     * Keeps scrollX inside the content and then limits whichever vertical scroll the current mode
     * uses; called after every change of zoom, layout or scroll position.
     */
    public final void clampScroll() {
        this.scrollX = MathUtil.clamp(this.scrollX, 0.0F, this.maxScrollX());
        if (this.horizontalPaging) {
            this.verticalOffset = MathUtil.clamp(this.verticalOffset, 0.0F, maxPagingScrollY(this));
            return;
        }
        this.scrollY = MathUtil.clamp(this.scrollY, 0.0F, this.maxScrollY());
    }

    /**
     * Does nothing when there is no selection, so the selection listener is not called with null
     * repeatedly; otherwise the selection state is reset and the listener gets null and 0.
     */
    public final void clearSelection() {
        if (this.selectionAnchorPage < 0 && this.charBoxes.isEmpty()) {
            return;
        }
        this.selectionAnchorPage = -1;
        this.charBoxes = EmptyList.INSTANCE;
        this.selectionStart = -1;
        this.selectionEnd = -1;
        this.dragHandle = DragHandle.NONE;
        Function2 listener = this.selectionListener;
        if (listener != null) {
            listener.invoke(null, 0.0F);
        }
        this.invalidate();
    }

    /**
     * Draws one page slot in paging mode: offsetX is in screen pixels and applied before scaling,
     * while scrollX and scrollTop are page units applied after it. Neighbour slots are drawn with
     * scrollTop 0, and the vertical padding centres a short page.
     */
    public final void drawPagingSlot(Canvas canvas, DocxDocument doc, int page, float scale, float offsetX, float scrollTop) {
        PageInfo2 info = (PageInfo2) this.pages.get(page);
        float padding = this.getVerticalPadding(scale, page);
        canvas.save();
        canvas.translate(offsetX, 0.0F);
        canvas.scale(scale, scale);
        canvas.translate(-this.scrollX, -scrollTop);
        this.drawPage(canvas, doc, page, info, padding, scale);
        canvas.restore();
    }

    public final Action2 getOnCenterTap() {
        return this.centerTapListener;
    }

    public final Function2 getOnHyperlinkClick() {
        return this.hyperlinkListener;
    }

    public final Function2 getOnPageChanged() {
        return this.pageChangeListener;
    }

    public final Function2 getOnSelectionChanged() {
        return this.selectionListener;
    }

    /**
     * Draws one page whose cropped top-left sits at (left, top) in page units, using the cropped
     * width and height. The crop is measured here with redraw true, so a layout change caused by a
     * newly decoded page schedules another frame. Content is clipped to the cropped size and
     * shifted by the crop's left and top so the kept region starts at the origin.
     */
    public final void drawPage(Canvas canvas, DocxDocument doc, int page, PageInfo2 info, float top, float scale) {
        DecodedWdlpPage decoded = doc.getCachedPage(page);
        if (decoded != null) {
            this.computeAutoCrop(page, decoded, true);
        }
        CropRect2 crop = this.getPageScale(page);
        float fullWidth = info.width;
        float width = crop.width() * fullWidth;
        float heightScale = crop.height();
        float fullHeight = info.height;
        float height = heightScale * fullHeight;
        float margin = this.autoCropMargins ? this.pageMarginNarrow : this.pageMarginWide;
        float left = StringFormat.align(this.contentWidth, width, 0.5F, margin);
        float cropOffsetX = crop.left;
        float pageWidth = info.width;
        float cropLeft = cropOffsetX * pageWidth;
        float cropTop = crop.top * fullHeight;
        canvas.save();
        canvas.translate(left, top);
        canvas.clipRect(0.0F, 0.0F, width, height);
        if (decoded != null) {
            if (cropLeft > 0.0F || cropTop > 0.0F) {
                canvas.translate(-cropLeft, -cropTop);
            }
            LruCache cache;
            // On a hardware-accelerated canvas the page content is recorded once into a RenderNode
            // sized to the full uncropped page and replayed until the node is evicted or loses its
            // display list; any other canvas runs the draw commands directly.
            if (Build.VERSION.SDK_INT >= 29 && (cache = this.pageBitmapCache) != null && canvas.isHardwareAccelerated()) {
                RenderNode node = (RenderNode) cache.get(page);
                if (node == null || !node.hasDisplayList()) {
                    RenderNodeHelper.init();
                    node = RenderNodeHelper.create("docx_page_" + page);
                    RenderNodeHelper.setBounds(node, Math.max(1, (int) (float) Math.ceil(pageWidth)), Math.max(1, (int) (float) Math.ceil(fullHeight)));
                    RecordingCanvas recording = node.beginRecording();
                    try {
                        this.drawPageContent(recording, doc, decoded);
                    } finally {
                        node.endRecording();
                    }
                    cache.put(page, node);
                }
                canvas.drawRenderNode(node);
            } else {
                this.drawPageContent(canvas, doc, decoded);
            }
            // Search highlights are drawn in page coordinates on top of the content. Per-hit
            // rectangles are computed once per page and kept in highlightCache until the search
            // changes.
            List matches = (List) this.searchMatchesByPage.get(page);
            if (matches != null && !matches.isEmpty()) {
                HashMap cacheMap = this.highlightCache;
                Map rectsByHit = (Map) cacheMap.get(page);
                if (rectsByHit == null) {
                    DocxDocument current = this.document;
                    DecodedWdlpPage searchPage;
                    if (current != null) {
                        searchPage = current.getCachedPage(page);
                    } else {
                        searchPage = null;
                    }
                    // The query is trimmed before matching, and an empty query or an undecoded
                    // page leaves rectsByHit null, so each hit falls back to its own bounds below
                    // without anything being cached.
                    String query = StringUtils.trim(this.searchQuery).toString();
                    if (searchPage != null && query.length() > 0) {
                        ArrayList hitIndices = new ArrayList<>();
                        int hitCount = this.searchHits.size();
                        for (int h = 0; h < hitCount; h++) {
                            if (((SearchHit) this.searchHits.get(h)).pageIndex == page) {
                                hitIndices.add(Integer.valueOf(h));
                            }
                        }
                        boolean empty = hitIndices.isEmpty();
                        rectsByHit = EmptyMapImpl.INSTANCE;
                        if (!empty) {
                            List boxes = this.buildCharBoxes(searchPage);
                            if (!boxes.isEmpty()) {
                                // Find the query in each line's text and collect the covered character boxes
                                ArrayList matchRects = new ArrayList<>();
                                // Rebuilds each line's text from the boxes, inserting a space
                                // where spaceAfter is set; charIndices maps each text position
                                // back to its box, with -1 for inserted spaces.
                                int index = 0;
                                while (index < boxes.size()) {
                                    int line = ((CharBox) boxes.get(index)).line;
                                    StringBuilder builder = new StringBuilder();
                                    ArrayList charIndices = new ArrayList<>();
                                    for (; index < boxes.size() && ((CharBox) boxes.get(index)).line == line; index++) {
                                        builder.append(((CharBox) boxes.get(index)).ch);
                                        charIndices.add(Integer.valueOf(index));
                                        if (((CharBox) boxes.get(index)).spaceAfter) {
                                            builder.append(' ');
                                            charIndices.add(Integer.valueOf(-1));
                                        }
                                    }
                                    String lineText = builder.toString();
                                    int matchStart;
                                    // Matches are found left to right without overlap, resuming
                                    // one query length after each start: in "ab ab" the query "ab"
                                    // is found at 0, then the search resumes at 2 and finds 3.
                                    for (int from = 0; from <= lineText.length() - query.length(); from = Math.max(1, query.length()) + matchStart) {
                                        int found = StringUtils.indexOf(lineText, query, from, true);
                                        if (found < 0) {
                                            break;
                                        }
                                        // The highlight is the union of the boxes the match
                                        // covers; inserted spaces have no box and are skipped, and
                                        // an empty union is dropped.
                                        int end = query.length() + found;
                                        float maxRight = -3.4028235E38F;
                                        float minLeft = Float.MAX_VALUE;
                                        matchStart = found;
                                        float maxBottom = -3.4028235E38F;
                                        float minTop = Float.MAX_VALUE;
                                        for (; found < end; found++) {
                                            int boxIndex = ((Number) charIndices.get(found)).intValue();
                                            if (boxIndex >= 0) {
                                                RectF bounds = ((CharBox) boxes.get(boxIndex)).bounds;
                                                minLeft = Math.min(minLeft, bounds.left);
                                                minTop = Math.min(minTop, bounds.top);
                                                maxRight = Math.max(maxRight, bounds.right);
                                                maxBottom = Math.max(maxBottom, bounds.bottom);
                                            }
                                        }
                                        if (minLeft < maxRight && minTop < maxBottom) {
                                            matchRects.add(new RectF(minLeft, minTop, maxRight, maxBottom));
                                        }
                                    }
                                }
                                HashMap rectMap = new HashMap<>(hitIndices.size());
                                rectsByHit = rectMap;
                                HashMap usedByBounds = new HashMap<>();
                                Iterator hitIterator = hitIndices.iterator();
                                while (hitIterator.hasNext()) {
                                    int hitIndex = ((Number) hitIterator.next()).intValue();
                                    RectF hitBounds = ((SearchHit) this.searchHits.get(hitIndex)).bounds;
                                    ArrayList inside = new ArrayList<>();
                                    // A rectangle belongs to a hit when its centre lies within the
                                    // hit's bounds widened by 4 page units on every side; a hit
                                    // with no such rectangle is painted with its own bounds.
                                    for (Object candidate : matchRects) {
                                        RectF rect = (RectF) candidate;
                                        float centerX = rect.centerX();
                                        float centerY = rect.centerY();
                                        if (centerY >= hitBounds.top - 4.0F && centerY <= hitBounds.bottom + 4.0F
                                                && centerX >= hitBounds.left - 4.0F && centerX <= hitBounds.right + 4.0F) {
                                            inside.add(candidate);
                                        }
                                    }
                                    if (inside.isEmpty()) {
                                        rectMap.put(hitIndex, ListUtils.listOf(hitBounds));
                                    } else {
                                        // Counts the hits on this page with exactly equal bounds,
                                        // the current hit included, so a lone hit counts 1.
                                        int sameBounds;
                                        if (hitIndices.isEmpty()) {
                                            sameBounds = 0;
                                        } else {
                                            sameBounds = 0;
                                            for (Object other : hitIndices) {
                                                int otherIndex = ((Number) other).intValue();
                                                if (((SearchHit) this.searchHits.get(otherIndex)).bounds.equals(hitBounds) && ++sameBounds < 0) {
                                                    throw new ArithmeticException("Count overflow has happened.");
                                                }
                                            }
                                        }
                                        // Hits sharing the same bounds each take the next matching rectangle
                                        if (sameBounds > 1 && sameBounds <= inside.size()) {
                                            Object used = usedByBounds.getOrDefault(hitBounds, 0);
                                            int usedCount = ((Number) used).intValue();
                                            usedByBounds.put(hitBounds, usedCount + 1);
                                            rectMap.put(hitIndex, ListUtils.listOf(inside.get(usedCount)));
                                        } else {
                                            rectMap.put(hitIndex, inside);
                                        }
                                    }
                                }
                            }
                        }
                        // The result is cached even when empty, so a page whose hits found no
                        // rectangles is not searched again on every frame.
                        cacheMap.put(page, rectsByHit);
                    } else {
                        rectsByHit = null;
                    }
                }
                for (Object match : matches) {
                    int hitIndex = ((Number) match).intValue();
                    SearchHit hit = (SearchHit) this.searchHits.get(hitIndex);
                    Paint paint;
                    // The current match uses its own paint so it stands out from the other hits on
                    // the page.
                    if (hitIndex == this.currentMatchIndex) {
                        paint = this.currentMatchPaint;
                    } else {
                        paint = this.matchPaint;
                    }
                    List rects;
                    if (rectsByHit != null) {
                        rects = (List) rectsByHit.get(hitIndex);
                    } else {
                        rects = null;
                    }
                    if (rects != null) {
                        for (Object rect : rects) {
                            canvas.drawRect((RectF) rect, paint);
                        }
                        continue;
                    }
                    canvas.drawRect(hit.bounds, paint);
                }
            }
            // Only the anchor page draws the selection, and only when both indices are inside
            // charBoxes and start does not come after end.
            if (page == this.selectionAnchorPage) {
                int size = this.charBoxes.size();
                int start = this.selectionStart;
                if (start >= 0 && start < size) {
                    int sizeAgain = this.charBoxes.size();
                    int end = this.selectionEnd;
                    if (end >= 0 && end < sizeAgain) {
                        int first = this.selectionStart;
                        if (first <= end) {
                            // One highlight rectangle per line of the selection
                            int line = ((CharBox) this.charBoxes.get(first)).line;
                            float rectLeft = ((CharBox) this.charBoxes.get(this.selectionStart)).bounds.left;
                            float rectTop = ((CharBox) this.charBoxes.get(this.selectionStart)).bounds.top;
                            float rectRight = ((CharBox) this.charBoxes.get(this.selectionStart)).bounds.right;
                            float rectBottom = ((CharBox) this.charBoxes.get(this.selectionStart)).bounds.bottom;
                            int index = this.selectionStart + 1;
                            int last = this.selectionEnd;
                            Paint paint = this.selectionPaint;
                            if (index <= last) {
                                while (true) {
                                    RectF bounds = ((CharBox) this.charBoxes.get(index)).bounds;
                                    if (((CharBox) this.charBoxes.get(index)).line == line) {
                                        rectLeft = Math.min(rectLeft, bounds.left);
                                        rectTop = Math.min(rectTop, bounds.top);
                                        rectRight = Math.max(rectRight, bounds.right);
                                        rectBottom = Math.max(rectBottom, bounds.bottom);
                                    } else {
                                        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint);
                                        line = ((CharBox) this.charBoxes.get(index)).line;
                                        rectLeft = bounds.left;
                                        rectTop = bounds.top;
                                        rectRight = bounds.right;
                                        rectBottom = bounds.bottom;
                                    }
                                    if (index == last) {
                                        break;
                                    }
                                    index++;
                                }
                            }
                            canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint);
                            if (scale > 0.0F) {
                                // Selection handles keep a constant on-screen size
                                float dp = this.density;
                                float radius = 8.0F * dp / scale;
                                float stemExtra = 6.0F * dp / scale;
                                RectF startBounds = ((CharBox) this.charBoxes.get(this.selectionStart)).bounds;
                                RectF endBounds = ((CharBox) this.charBoxes.get(this.selectionEnd)).bounds;
                                float strokeWidth = dp * 1.6F / scale;
                                Paint handle = this.handlePaint;
                                handle.setStrokeWidth(strokeWidth);
                                // Each handle is a thin stem at the left edge of the first box or
                                // the right edge of the last, running 6dp past the box bottom,
                                // with a circle centred 0.7 radius below the stem; onTouchEvent
                                // hit-tests near these circles.
                                float startX = startBounds.left;
                                float halfStroke = strokeWidth * 0.5F;
                                canvas.drawRect(startX - halfStroke, startBounds.top, startX + halfStroke, startBounds.bottom + stemExtra, handle);
                                float circleX = startBounds.left;
                                float stemBottom = startBounds.bottom + stemExtra;
                                float circleOffset = radius * 0.7F;
                                canvas.drawCircle(circleX, stemBottom + circleOffset, radius, handle);
                                float endX = endBounds.right;
                                canvas.drawRect(endX - halfStroke, endBounds.top, endX + halfStroke, endBounds.bottom + stemExtra, handle);
                                canvas.drawCircle(endBounds.right, endBounds.bottom + stemExtra + circleOffset, radius, handle);
                            }
                        }
                    }
                }
            }
        } else {
            // An undecoded page is painted white at its cropped size and queued for rendering, and
            // it is drawn fully once the render has produced a cached page.
            Paint fill = this.fillPaint;
            fill.setColor(-1);
            canvas.drawRect(0.0F, 0.0F, width, height, fill);
            this.requestPageRender(doc, page, true);
        }
        canvas.restore();
        // The border is drawn after restore so the clip does not cut it off, still in page
        // coordinates because the caller's scale remains in effect.
        canvas.drawRect(left, top, left + width, top + height, this.pageBorderPaint);
    }

    /**
     * With auto-crop on, a measured page combines its own rectangle with the merged crop through
     * ResultUtils.applyCrop; an unmeasured page uses the merged crop, and with no merged crop yet,
     * or with auto-crop off, the page is shown whole.
     */
    public final CropRect2 getPageScale(int page) {
        boolean crop = this.autoCropMargins;
        CropRect2 full = CropRect2.FULL;
        if (crop) {
            CropRect rect = (CropRect) this.pageCropRects.get(page);
            if (rect != null) {
                return ResultUtils.applyCrop(this.autoCropScale, rect);
            }
            CropRect2 scale = this.autoCropScale;
            if (scale != null) {
                return scale;
            }
        }
        return full;
    }

    // Binary search for the first page whose bottom edge is at or below y
    public final int findFirstVisiblePage(float y) {
        // Returns pages.size() when no page reaches y; it relies on pageOffsets rising with the
        // page index. With offsets 14, 870, 1726 and heights 842, y = 900 gives page 1, since page
        // 0 ends at 856.
        int high = ListUtils.lastIndex(this.pages);
        int result = this.pages.size();
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            float pageTop = this.pageOffsets[mid];
            if (this.getPageHeight(mid) + pageTop >= y) {
                high = mid - 1;
                result = mid;
                continue;
            }
            low = mid + 1;
        }
        return result;
    }

    /**
     * In paging mode a page that fits with a gap above and below is centred vertically: visible
     * 2000 and height 842 give padding 579; a taller page is padded by one gap so it scrolls from
     * just below the top edge.
     */
    public final float getVerticalPadding(float scale, int page) {
        float height = this.getPageHeight(page);
        float visible;
        if (scale > 0.0F) {
            visible = this.getHeight() / scale;
        } else {
            visible = height;
        }
        float gap = this.pageGap;
        if (2.0F * gap + height < visible) {
            return (visible - height) * 0.5F;
        }
        return gap;
    }

    /**
     * Horizontal scroll limit: column width plus both margins minus the visible width in page
     * units, or 0 when everything fits.
     */
    public final float maxScrollX() {
        float scale = this.getFitZoom() * this.zoom;
        float visible = scale > 0.0F ? this.getWidth() / scale : this.contentWidth;
        float width = this.contentWidth;
        return Math.max(0.0F, (this.autoCropMargins ? this.pageMarginNarrow : this.pageMarginWide) * 2.0F + width - visible);
    }

    /**
     * Vertical scroll limit of the continuous column; contentHeight already contains every gap, so
     * no margins are added here.
     */
    public final float maxScrollY() {
        float scale = this.getFitZoom() * this.zoom;
        float visible = scale > 0.0F ? this.getHeight() / scale : this.contentHeight;
        return Math.max(0.0F, this.contentHeight - visible);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.cancelPendingUpdate();
        this.verticalScroller.forceFinished(true);
        this.horizontalScroller.forceFinished(true);
        this.renderGeneration++;
        this.renderingPages.clear();
        LruCache cache = this.pageBitmapCache;
        if (cache != null) {
            cache.evictAll();
        }
        ExecutorService executor = this.renderExecutor;
        if (executor != null) {
            executor.shutdownNow();
        }
        this.renderExecutor = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(this.backgroundColor);
        DocxDocument doc = this.document;
        if (doc != null && !doc.isClosed() && !this.pages.isEmpty() && this.getWidth() > 0 && this.getHeight() > 0) {
            float scale = this.getFitZoom() * this.zoom;
            boolean paging = this.horizontalPaging;
            int centerPage = -1;
            if (!paging) {
                float viewTop = this.scrollY;
                float viewBottom = this.getHeight() / scale + viewTop;
                float center = (viewTop + viewBottom) * 0.5F;
                canvas.save();
                canvas.scale(scale, scale);
                canvas.translate(-this.scrollX, -this.scrollY);
                int index = this.findFirstVisiblePage(viewTop);
                int size = this.pages.size();
                for (; index < size; index++) {
                    float pageTop = this.pageOffsets[index];
                    if (pageTop > viewBottom) {
                        break;
                    }
                    PageInfo2 info = (PageInfo2) this.pages.get(index);
                    float pageBottom = this.getPageHeight(index) + pageTop;
                    centerPage = pageTop <= center && center <= pageBottom ? index : centerPage;
                    if (!(pageBottom < viewTop)) {
                        this.drawPage(canvas, doc, index, info, pageTop, scale);
                    }
                }
                canvas.restore();
                if (centerPage >= 0 && centerPage != this.lastReportedPage) {
                    this.lastReportedPage = centerPage;
                    this.prefetchPages(doc, centerPage);
                    Function2 listener = this.pageChangeListener;
                    if (listener != null) {
                        listener.invoke(centerPage, this.pages.size());
                        return;
                    }
                }
                return;
            }
            // Paging mode draws the current page at the swipe offset and, once the drag exceeds
            // one pixel, the neighbour it reveals: at width 1080 an offset of -200 puts the
            // following page at 880.
            int current = MathUtil.clamp(this.currentPage, 0, ListUtils.lastIndex(this.pages));
            int direction;
            if (this.getLayoutDirection() == 1) {
                direction = -1;
            } else {
                direction = 1;
            }
            this.drawPagingSlot(canvas, doc, current, scale, this.dragOffsetX, this.verticalOffset);
            float offset = this.dragOffsetX;
            if (offset < -1.0F) {
                int next = current + direction;
                if (next >= 0 && next < this.pages.size()) {
                    float dragOffset = this.dragOffsetX;
                    this.drawPagingSlot(canvas, doc, next, scale, this.getWidth() + dragOffset, 0.0F);
                }
            } else if (offset > 1.0F) {
                int previous = current - direction;
                if (previous >= 0 && previous < this.pages.size()) {
                    this.drawPagingSlot(canvas, doc, previous, scale, this.dragOffsetX - this.getWidth(), 0.0F);
                }
            }
            // Paging mode reports the page after drawing too, which covers page changes made by
            // code that only set currentPage.
            if (current != this.lastReportedPage) {
                this.lastReportedPage = current;
                this.prefetchPages(doc, current);
                Function2 listener = this.pageChangeListener;
                if (listener != null) {
                    listener.invoke(current, this.pages.size());
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        handleDrag: {
            if (this.selectionAnchorPage >= 0) {
                int size = this.charBoxes.size();
                int start = this.selectionStart;
                if (start >= 0 && start < size) {
                    int sizeAgain = this.charBoxes.size();
                    int end = this.selectionEnd;
                    if (end >= 0 && end < sizeAgain) {
                        float scale = this.getFitZoom() * this.zoom;
                        if (!(scale <= 0.0F)) {
                            int pageCount = this.pages.size();
                            int anchor = this.selectionAnchorPage;
                            if (anchor >= 0 && anchor < pageCount) {
                                // Page origins convert between view pixels and the anchor page's
                                // coordinates: page point = pixel / scale + scroll - origin.
                                float originX = this.getPageOriginX(anchor);
                                float originY = this.getPageOriginY(scale, this.selectionAnchorPage);
                                float scrollTop;
                                if (this.horizontalPaging) {
                                    scrollTop = this.verticalOffset;
                                } else {
                                    scrollTop = this.scrollY;
                                }
                                int action = event.getActionMasked();
                                DragHandle handle = DragHandle.START;
                                DragHandle none = DragHandle.NONE;
                                if (action != 0) {
                                    if (action != 1) {
                                        if (action == 2) {
                                            if (this.dragHandle == none) {
                                                break handleDrag;
                                            }
                                            float scrollLeft = this.scrollX;
                                            // While dragging, the finger is mapped into page
                                            // coordinates, raised by touchOffsetY, and snapped to
                                            // the nearest box. The start knob cannot pass the end
                                            // and the end cannot pass the start, so the selection
                                            // never inverts; the listener is only told when an
                                            // index actually changed.
                                            float pageX = event.getX() / scale + scrollLeft - originX;
                                            float pageY = (event.getY() - this.touchOffsetY) / scale + scrollTop - originY;
                                            int nearest = findNearestCharBox(this.charBoxes, pageX, pageY, Float.MAX_VALUE);
                                            if (nearest >= 0) {
                                                int oldStart = this.selectionStart;
                                                int oldEnd = this.selectionEnd;
                                                if (this.dragHandle == handle) {
                                                    this.selectionStart = Math.min(nearest, oldEnd);
                                                } else {
                                                    this.selectionEnd = Math.max(nearest, oldStart);
                                                }
                                                if (this.selectionStart == oldStart && this.selectionEnd == oldEnd) {
                                                    return true;
                                                }
                                                this.notifySelectionChanged();
                                                this.invalidate();
                                                return true;
                                            }
                                            return true;
                                        }
                                        if (action != 3) {
                                            break handleDrag;
                                        }
                                    }
                                    // Releasing a knob hands touch interception back to the parent
                                    // and sends the final selection; an up or cancel with no knob
                                    // grabbed continues to the detectors.
                                    if (this.dragHandle != none) {
                                        this.dragHandle = none;
                                        ViewParent parent = this.getParent();
                                        if (parent != null) {
                                            parent.requestDisallowInterceptTouchEvent(false);
                                        }
                                        this.notifySelectionChanged();
                                        return true;
                                    }
                                } else {
                                    // Hit-test the knobs below the start and end of the selection
                                    RectF startBounds = ((CharBox) this.charBoxes.get(this.selectionStart)).bounds;
                                    RectF endBounds = ((CharBox) this.charBoxes.get(this.selectionEnd)).bounds;
                                    float startX = startBounds.left + originX;
                                    float scrollLeft = this.scrollX;
                                    float startStemY = (startBounds.bottom + originY - scrollTop) * scale;
                                    float dp = this.density;
                                    float knobOffset = 10.0F * dp;
                                    float endX = (originX + endBounds.right - scrollLeft) * scale;
                                    float endY = (originY + endBounds.bottom - scrollTop) * scale + knobOffset;
                                    float touchRadius = 28.0F * dp;
                                    float startDistance = (float) Math.hypot(event.getX() - (startX - scrollLeft) * scale,
                                            event.getY() - (knobOffset + startStemY));
                                    float endDistance = (float) Math.hypot(event.getX() - endX, event.getY() - endY);
                                    if (!(startDistance <= touchRadius) || !(startDistance <= endDistance)) {
                                        if (endDistance <= touchRadius) {
                                            handle = DragHandle.END;
                                        } else {
                                            handle = none;
                                        }
                                    }
                                    // Grabbing a knob stops any vertical fling and asks the parent
                                    // not to intercept, so the drag is not taken over by an
                                    // enclosing scroll.
                                    this.dragHandle = handle;
                                    if (handle != none) {
                                        this.touchOffsetY = dp * 14.0F;
                                        this.verticalScroller.forceFinished(true);
                                        ViewParent parent = this.getParent();
                                        if (parent != null) {
                                            parent.requestDisallowInterceptTouchEvent(true);
                                            return true;
                                        }
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ScaleGestureDetector detector = this.scaleDetector;
        detector.onTouchEvent(event);
        if (!detector.isInProgress()) {
            this.gestureDetector.onTouchEvent(event);
        }
        if ((event.getActionMasked() == 1 || event.getActionMasked() == 3) && this.dragActive) {
            this.settleHorizontalDrag(0.0F);
        }
        return true;
    }

    /**
     * Builds the selected text with a newline between lines and a space where a box has spaceAfter
     * and the next selected box is on the same line. The listener receives the trimmed text and
     * the y of the first box's top in view pixels, or null and 0 for a blank or invalid selection.
     */
    public final void notifySelectionChanged() {
        int pageCount = this.pages.size();
        int anchor = this.selectionAnchorPage;
        Float zero = 0.0F;
        if (anchor >= 0 && anchor < pageCount) {
            int size = this.charBoxes.size();
            int start = this.selectionStart;
            if (start >= 0 && start < size) {
                int sizeAgain = this.charBoxes.size();
                int end = this.selectionEnd;
                if (end >= 0 && end < sizeAgain) {
                    StringBuilder builder = new StringBuilder();
                    int line = ((CharBox) this.charBoxes.get(this.selectionStart)).line;
                    int index = this.selectionStart;
                    int last = this.selectionEnd;
                    if (index <= last) {
                        while (true) {
                            CharBox box = (CharBox) this.charBoxes.get(index);
                            int boxLine = box.line;
                            if (boxLine != line) {
                                builder.append('\n');
                                line = boxLine;
                            }
                            builder.append(box.ch);
                            if (box.spaceAfter && index < this.selectionEnd && ((CharBox) this.charBoxes.get(index + 1)).line == boxLine) {
                                builder.append(' ');
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                    String raw = builder.toString();
                    String text = StringUtils.trim(raw).toString();
                    if (text.length() == 0) {
                        Function2 listener = this.selectionListener;
                        if (listener != null) {
                            listener.invoke(null, zero);
                            return;
                        }
                        return;
                    }
                    float scale = this.getFitZoom() * this.zoom;
                    // The y is the first box's top converted through the page origin and the
                    // mode's vertical scroll, then scaled to pixels, so it follows the selection
                    // as the view scrolls.
                    float y = (this.getPageOriginY(scale, this.selectionAnchorPage) + ((CharBox) this.charBoxes.get(this.selectionStart)).bounds.top
                            - (this.horizontalPaging ? this.verticalOffset : this.scrollY)) * scale;
                    Function2 listener = this.selectionListener;
                    if (listener != null) {
                        listener.invoke(text, y);
                        return;
                    }
                    return;
                }
            }
        }
        Function2 listener = this.selectionListener;
        if (listener != null) {
            listener.invoke(null, zero);
        }
    }

    /**
     * Page height after cropping, in page units: the crop's height fraction times the full page
     * height.
     */
    public final float getPageHeight(int page) {
        float height = ((PageInfo2) this.pages.get(page)).height;
        return this.getPageScale(page).height() * height;
    }

    /**
     * Left edge of the cropped page: centred in the column, then shifted right by the side margin.
     */
    public final float getPageX(int page) {
        float margin = this.autoCropMargins ? this.pageMarginNarrow : this.pageMarginWide;
        return (this.contentWidth - this.getPageWidth(page)) * 0.5F + margin;
    }

    /**
     * Page width after cropping, in page units: the crop's width fraction times the full page
     * width.
     */
    public final float getPageWidth(int page) {
        float width = ((PageInfo2) this.pages.get(page)).width;
        return this.getPageScale(page).width() * width;
    }

    /**
     * Toggling crop changes every page's size, so layout is rebuilt, scroll re-clamped and the
     * selection position sent again because its on-screen y moves.
     */
    public final void setAutoCropMargins(boolean enabled) {
        if (this.autoCropMargins == enabled) {
            return;
        }
        this.autoCropMargins = enabled;
        this.recomputeLayout();
        this.clampScroll();
        this.notifySelectionChanged();
        this.invalidate();
    }

    /**
     * Resets rendering, selection, search, scroll and crop state, then lays out the new document.
     * Bumping renderGeneration and clearing renderingPages and the recorded pages comes before the
     * swap. The executor is shut down only when the document is removed, and it is kept for a
     * replacement.
     */
    public final void setDocument(DocxDocument doc) {
        this.renderGeneration++;
        this.renderingPages.clear();
        LruCache cache = this.pageBitmapCache;
        if (cache != null) {
            cache.evictAll();
        }
        this.clearSelection();
        this.document = doc;
        if (doc == null) {
            ExecutorService executor = this.renderExecutor;
            if (executor != null) {
                executor.shutdownNow();
            }
            this.renderExecutor = null;
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        this.searchHits = emptyList;
        this.searchMatchesByPage = EmptyMapImpl.INSTANCE;
        this.currentMatchIndex = -1;
        this.searchQuery = "";
        this.highlightCache.clear();
        this.horizontalScroller.forceFinished(true);
        this.currentPage = 0;
        this.verticalOffset = 0.0F;
        this.dragOffsetX = 0.0F;
        this.zoom = 1.0F;
        this.scrollX = 0.0F;
        this.scrollY = 0.0F;
        this.lastReportedPage = -1;
        this.pageCropRects.clear();
        this.autoCropScale = null;
        DocxDocument current = this.document;
        if (current != null && !current.isClosed()) {
            int count = current.getPageCount();
            ArrayList infos = new ArrayList<>(count);
            float[] offsets = new float[count];
            // First layout with whole-page heights: two pages 842 high with gap 14 give offsets 14
            // and 870 and contentHeight 1726. recomputeLayout then applies the crop, which is full
            // at this point because autoCropScale was just reset.
            float gap = this.pageGap;
            float maxWidth = 100.0F;
            float y = gap;
            for (int i = 0; i < count; i++) {
                PageInfo2 info = current.getPageSize(i);
                infos.add(info);
                offsets[i] = y;
                y += info.height + gap;
                maxWidth = Math.max(maxWidth, info.width);
            }
            this.pages = infos;
            this.pageOffsets = offsets;
            this.contentHeight = y;
            this.defaultPageWidth = maxWidth;
            this.recomputeLayout();
        } else {
            this.pages = emptyList;
            this.pageOffsets = new float[0];
            this.contentHeight = 0.0F;
        }
        // Measures the crop of up to the first three pages that are already decoded, with redraw
        // false because invalidate follows anyway; rendering starts only when attached, since
        // requestPageRender ignores detached views.
        if (doc != null && !doc.isClosed() && doc.getPageCount() > 0) {
            int prepared = Math.min(doc.getPageCount(), 3);
            for (int i = 0; i < prepared; i++) {
                DecodedWdlpPage decoded = doc.getCachedPage(i);
                if (decoded != null) {
                    this.computeAutoCrop(i, decoded, false);
                }
            }
            if (this.isAttachedToWindow()) {
                this.prefetchPages(doc, 0);
            }
        }
        this.invalidate();
    }

    /**
     * Switching modes clears the selection, stops animations and resets zoom. Entering paging
     * shows the last reported page, clamped so -1 becomes page 0, and reports it; leaving paging
     * scrolls the column to the top of the current page.
     */
    public final void setHorizontalPaging(boolean paging) {
        if (this.horizontalPaging == paging) {
            return;
        }
        this.clearSelection();
        this.verticalScroller.forceFinished(true);
        this.horizontalScroller.forceFinished(true);
        this.dragActive = false;
        float fallback = 0.0F;
        this.dragOffsetX = 0.0F;
        this.horizontalPaging = paging;
        this.zoom = 1.0F;
        this.scrollX = 0.0F;
        if (paging) {
            int page = this.lastReportedPage;
            int lastPage = this.pages.size() - 1;
            this.currentPage = MathUtil.clamp(page, 0, lastPage < 0 ? 0 : lastPage);
            this.verticalOffset = 0.0F;
            if (!this.pages.isEmpty()) {
                int reported = this.lastReportedPage = this.currentPage;
                Function2 listener = this.pageChangeListener;
                if (listener != null) {
                    listener.invoke(reported, this.pages.size());
                }
            }
        } else {
            float[] offsets = this.pageOffsets;
            int page = this.currentPage;
            Float offset;
            if (page >= 0 && page < offsets.length) {
                offset = offsets[page];
            } else {
                offset = null;
            }
            this.scrollY = offset != null ? offset.floatValue() : fallback;
            this.clampScroll();
        }
        this.invalidate();
    }

    public final void setOnCenterTap(Action2 listener) {
        this.centerTapListener = listener;
    }

    public final void setOnHyperlinkClick(Function2 listener) {
        this.hyperlinkListener = listener;
    }

    public final void setOnPageChanged(Function2 listener) {
        this.pageChangeListener = listener;
    }

    public final void setOnSelectionChanged(Function2 listener) {
        this.selectionListener = listener;
    }

    /**
     * Page x of the uncropped page's left edge: the cropped left edge minus the cut-away width, so
     * page coordinates such as character boxes map without further shifting.
     */
    public final float getPageOriginX(int page) {
        return this.getPageX(page) - ((PageInfo2) this.pages.get(page)).width * this.getPageScale(page).left;
    }

    /**
     * Same idea vertically: paging mode starts from the centring padding and continuous mode from
     * the page offset, minus the cut-away top.
     */
    public final float getPageOriginY(float scale, int page) {
        return (this.horizontalPaging ? this.getVerticalPadding(scale, page) : this.pageOffsets[page])
                - ((PageInfo2) this.pages.get(page)).height * this.getPageScale(page).top;
    }

    /**
     * Rewrites pageOffsets in place with cropped heights and sets the column size; with crop off
     * the width is defaultPageWidth, otherwise the widest cropped page, but never less than 100.
     * An empty document keeps the default width and zero height.
     */
    public final void recomputeLayout() {
        if (this.pages.isEmpty()) {
            this.contentWidth = this.defaultPageWidth;
            this.contentHeight = 0.0F;
            return;
        }
        int size = this.pages.size();
        float gap = this.pageGap;
        float maxWidth = 100.0F;
        float y = gap;
        for (int i = 0; i < size; i++) {
            CropRect2 scale = this.getPageScale(i);
            PageInfo2 info = (PageInfo2) this.pages.get(i);
            this.pageOffsets[i] = y;
            float height = info.height;
            y += scale.height() * height + gap;
            maxWidth = Math.max(maxWidth, scale.width() * info.width);
        }
        this.contentHeight = y;
        this.contentWidth = !this.autoCropMargins ? this.defaultPageWidth : maxWidth;
    }

    // Measures the bounds of the visible content, ignoring page-sized backgrounds
    public final void computeAutoCrop(int page, DecodedWdlpPage decoded, boolean redraw) {
        // Each page is measured at most once; a page 1 unit or less wide or high records the NaN
        // rectangle without scanning.
        HashMap crops = this.pageCropRects;
        if (!crops.containsKey(page)) {
            float pageWidth = decoded.widthPt;
            if (!(pageWidth <= 1.0F)) {
                float pageHeight = decoded.heightPt;
                if (!(pageHeight <= 1.0F)) {
                    float right = -3.4028235E38F;
                    float left = Float.MAX_VALUE;
                    float top = Float.MAX_VALUE;
                    float bottom = -3.4028235E38F;
                    for (PageElement command : (ArrayList<PageElement>) decoded.commands) {
                        if (command instanceof TextRun) {
                            TextRun run = (TextRun) command;
                            if (!StringUtils.isBlank(run.text)) {
                                float fontSize = run.fontSize;
                                // A text run's extent is its width, but at least half its font
                                // size, and vertically 1.05 font sizes above to 0.25 below the
                                // baseline, matching buildCharBoxes.
                                float extent = Math.max(run.width, 0.5F * fontSize);
                                float x = run.x;
                                left = Math.min(left, x);
                                right = Math.max(right, extent + x);
                                float y = run.y;
                                top = Math.min(top, y - 1.05F * fontSize);
                                bottom = Math.max(bottom, fontSize * 0.25F + y);
                            }
                        } else if (command instanceof DrawImage) {
                            DrawImage image = (DrawImage) command;
                            float width = image.width;
                            float limit = pageWidth * 0.95F;
                            float height = image.height;
                            // An image is skipped only when it covers at least 95% of both page
                            // width and page height; stroked rectangles use a 96% limit the same
                            // way.
                            if (width < limit || height < 0.95F * pageHeight) {
                                float x = image.x;
                                left = Math.min(left, x);
                                right = Math.max(right, x + image.width);
                                float y = image.y;
                                top = Math.min(top, y);
                                bottom = Math.max(bottom, y + height);
                            }
                        } else if (command instanceof FillRect) {
                            FillRect rect = (FillRect) command;
                            float width = rect.width;
                            float limit = pageWidth * 0.92F;
                            float height = rect.height;
                            boolean coversPage = width >= limit && height >= 0.92F * pageHeight;
                            int color = rect.color;
                            // Skip page-sized fills and transparent or near-white fills
                            if (!coversPage && (color >>> 24 & 0xff) > 16 && !((color >>> 16 & 0xff) >= 245
                                    && (color >>> 8 & 0xff) >= 245 && (color & 0xff) >= 245)) {
                                float x = rect.x;
                                left = Math.min(left, x);
                                right = Math.max(right, x + rect.width);
                                float y = rect.y;
                                top = Math.min(top, y);
                                bottom = Math.max(bottom, y + height);
                            }
                        } else if (command instanceof StrokeRect) {
                            StrokeRect rect = (StrokeRect) command;
                            float width = rect.width;
                            float limit = pageWidth * 0.96F;
                            float height = rect.height;
                            if (width < limit || height < 0.96F * pageHeight) {
                                float x = rect.x;
                                left = Math.min(left, x);
                                right = Math.max(right, x + rect.width);
                                float y = rect.y;
                                top = Math.min(top, y);
                                bottom = Math.max(bottom, y + height);
                            }
                        } else if (command instanceof LineElement) {
                            LineElement line = (LineElement) command;
                            // Lines, circles and non-empty path bounds are always included, with
                            // no size or colour filtering.
                            float x1 = line.x1;
                            float x2 = line.x2;
                            left = Math.min(left, Math.min(x1, x2));
                            right = Math.max(right, Math.max(line.x1, x2));
                            float y1 = line.y1;
                            float y2 = line.y2;
                            top = Math.min(top, Math.min(y1, y2));
                            bottom = Math.max(bottom, Math.max(y1, y2));
                        } else if (command instanceof CircleElement) {
                            CircleElement circle = (CircleElement) command;
                            float cx = circle.cx;
                            float radius = circle.radius;
                            left = Math.min(left, cx - radius);
                            right = Math.max(right, circle.cx + radius);
                            float cy = circle.cy;
                            top = Math.min(top, cy - radius);
                            bottom = Math.max(bottom, cy + radius);
                        } else if (command instanceof PathElement) {
                            Path path = ((PathElement) command).path;
                            RectF bounds = this.tempRect;
                            path.computeBounds(bounds, true);
                            if (!bounds.isEmpty()) {
                                left = Math.min(left, bounds.left);
                                right = Math.max(right, bounds.right);
                                top = Math.min(top, bounds.top);
                                bottom = Math.max(bottom, bounds.bottom);
                            }
                        } else if (!(command instanceof ClipStart) && !Checks.areEqual(command, EmptyObject.instance)) {
                            // Any command type not listed here throws. A new PageElement subclass
                            // must be handled in this scan and in drawPageContent.
                            throw new NoWhenBranchError();
                        }
                    }
                    // Bounds become fractions of the page clamped to 0..1: content from x 60 to
                    // 540 on a 600-wide page gives left 0.1 and right 0.9. The merged crop and
                    // layout are updated at once, and a redraw is scheduled only when the caller
                    // asked and the merged crop changed or the content size moved by more than
                    // half a unit.
                    if (left < right && top < bottom) {
                        CropRect rect = new CropRect(MathUtil.clamp(left / pageWidth, 0.0F, 1.0F), MathUtil.clamp(top / pageHeight, 0.0F, 1.0F),
                                MathUtil.clamp(right / pageWidth, 0.0F, 1.0F), MathUtil.clamp(bottom / pageHeight, 0.0F, 1.0F));
                        crops.put(page, rect);
                        CropRect2 previous = this.autoCropScale;
                        this.autoCropScale = ResultUtils.mergeCrop(previous, rect);
                        float oldWidth = this.contentWidth;
                        float oldHeight = this.contentHeight;
                        this.recomputeLayout();
                        if (redraw && this.autoCropMargins && (!Checks.areEqual(previous, this.autoCropScale)
                                || Math.abs(oldWidth - this.contentWidth) > 0.5F || Math.abs(oldHeight - this.contentHeight) > 0.5F)) {
                            this.clampScroll();
                            this.postInvalidateOnAnimation();
                        }
                        return;
                    }
                    // A page with no qualifying content records the NaN rectangle so it is not
                    // rescanned on every frame.
                    crops.put(page, new CropRect(Float.NaN, Float.NaN, Float.NaN, Float.NaN));
                    return;
                }
            }
            crops.put(page, new CropRect(Float.NaN, Float.NaN, Float.NaN, Float.NaN));
        }
    }

    public final void drawPageContent(Canvas canvas, DocxDocument doc, DecodedWdlpPage decoded) {
        // Commands are drawn in list order with shared paints, so each branch sets every paint
        // property it relies on. ClipStart saves and clips and EmptyObject restores, so the canvas
        // stays balanced only when the commands pair them.
        for (PageElement command : (ArrayList<PageElement>) decoded.commands) {
            Paint fill = this.fillPaint;
            if (command instanceof FillRect) {
                FillRect rect = (FillRect) command;
                fill.setColor(rect.color);
                float x = rect.x;
                float right = x + rect.width;
                float y = rect.y;
                canvas.drawRect(x, y, right, y + rect.height, fill);
                continue;
            }
            Paint stroke = this.strokePaint;
            DashPathEffect effect = null;
            if (command instanceof StrokeRect) {
                StrokeRect rect = (StrokeRect) command;
                stroke.setColor(rect.color);
                stroke.setStrokeWidth(rect.strokeWidth);
                // Dash style 1 draws dashed, 2 dotted, and any other value solid, because the
                // effect stays null and clears one left over from an earlier command.
                switch (rect.dashStyle) {
                    case 1: {
                        effect = this.dashEffect;
                        break;
                    }
                    case 2: {
                        effect = this.dotEffect;
                        break;
                    }
                    default: {
                    }
                }
                stroke.setPathEffect(effect);
                float x = rect.x;
                float right = x + rect.width;
                float y = rect.y;
                canvas.drawRect(x, y, right, y + rect.height, stroke);
                continue;
            }
            if (command instanceof LineElement) {
                LineElement line = (LineElement) command;
                stroke.setColor(line.color);
                float strokeWidth = line.strokeWidth;
                stroke.setStrokeWidth(strokeWidth);
                int style = line.dashStyle;
                switch (style) {
                    case 1: {
                        effect = this.dashEffect;
                        break;
                    }
                    case 2: {
                        effect = this.dotEffect;
                        break;
                    }
                    default: {
                    }
                }
                stroke.setPathEffect(effect);
                if (style == 3) {
                    // Double line: two thinner strokes offset across the line direction
                    float x1 = line.x1;
                    float x2 = line.x2;
                    // A line counts as vertical when its x ends differ by less than 0.5, and its
                    // two strokes are then shifted 1 unit left and right instead of up and down;
                    // each stroke is 60% of the width, at least 0.5.
                    boolean vertical = Math.abs(x1 - x2) < 0.5F;
                    float dx = vertical ? 1.0F : 0.0F;
                    float dy = vertical ? 0.0F : 1.0F;
                    stroke.setStrokeWidth(Math.max(0.5F, strokeWidth * 0.6F));
                    float y1 = line.y1;
                    float y2 = line.y2;
                    canvas.drawLine(x1 - dx, y1 - dy, x2 - dx, y2 - dy, stroke);
                    canvas.drawLine(x1 + dx, y1 + dy, x2 + dx, y2 + dy, stroke);
                    continue;
                }
                canvas.drawLine(line.x1, line.y1, line.x2, line.y2, stroke);
                continue;
            }
            if (command instanceof TextRun) {
                TextRun run = (TextRun) command;
                if (run.text.length() == 0) {
                    continue;
                }
                // Text styling repeats the steps in buildCharBoxes, so selection and highlight
                // boxes line up with the glyphs drawn here.
                int flags = run.styleFlags;
                boolean bold = (flags & 1) != 0;
                boolean italic = (flags & 2) != 0;
                Paint paint = this.glyphPaint;
                paint.setTypeface(TypefaceCache.resolveTypeface(run.fontFamily, bold, italic));
                float fontSize = run.fontSize;
                paint.setTextSize(fontSize);
                paint.setColor(run.color);
                float letterSpacing = run.letterSpacing;
                float spacing = 0.0F;
                if (letterSpacing > 0.01F && fontSize > 0.0F) {
                    spacing = letterSpacing / fontSize;
                }
                paint.setLetterSpacing(spacing);
                paint.setTextScaleX(1.0F);
                String text = run.text;
                if ((flags & 0x40) != 0) {
                    float width = run.width;
                    if (width > 4.0F) {
                        float measured = paint.measureText(text);
                        if (measured > 1.02F * width) {
                            paint.setTextScaleX(Math.max(0.9F, width / measured));
                        }
                    }
                }
                canvas.drawText(text, run.x, run.y, paint);
                continue;
            }
            if (command instanceof DrawImage) {
                DrawImage image = (DrawImage) command;
                // An image whose bitmap cannot be loaded is skipped; flag bit 1 clips the bitmap
                // to the oval inscribed in its rectangle.
                Bitmap bitmap = doc.loadImage(image.mediaId);
                if (bitmap == null) {
                    continue;
                }
                RectF rect = this.imageRect;
                float x = image.x;
                float right = image.width + x;
                float y = image.y;
                rect.set(x, y, right, image.height + y);
                if ((image.flags & 1) != 0) {
                    canvas.save();
                    Path path = this.clipPath;
                    path.reset();
                    path.addOval(rect, Path.Direction.CW);
                    canvas.clipPath(path);
                    canvas.drawBitmap(bitmap, null, rect, null);
                    canvas.restore();
                    continue;
                }
                canvas.drawBitmap(bitmap, null, rect, null);
                continue;
            }
            if (command instanceof ClipStart) {
                canvas.save();
                ClipStart clip = (ClipStart) command;
                float x = clip.x;
                float right = clip.width + x;
                float y = clip.y;
                canvas.clipRect(x, y, right, clip.height + y);
                continue;
            }
            if (command instanceof EmptyObject) {
                canvas.restore();
                continue;
            }
            if (command instanceof CircleElement) {
                CircleElement circle = (CircleElement) command;
                fill.setColor(circle.color);
                canvas.drawCircle(circle.cx, circle.cy, circle.radius, fill);
                continue;
            }
            if (!(command instanceof PathElement)) {
                throw new NoWhenBranchError();
            }
            PathElement element = (PathElement) command;
            int fillColor = element.fillColor;
            Path path = element.path;
            // A path is filled when its fill colour has non-zero alpha and stroked when its stroke
            // colour has non-zero alpha and its width is positive; the path effect is cleared so a
            // previous dashed line does not carry over.
            if (fillColor >>> 24 != 0) {
                fill.setColor(fillColor);
                canvas.drawPath(path, fill);
            }
            int strokeColor = element.strokeColor;
            if (strokeColor >>> 24 != 0) {
                float strokeWidth = element.strokeWidth;
                if (strokeWidth > 0.0F) {
                    stroke.setColor(strokeColor);
                    stroke.setStrokeWidth(strokeWidth);
                    stroke.setPathEffect(null);
                    canvas.drawPath(path, stroke);
                }
            }
        }
    }

    /**
     * Queues a background render only for an attached view, an open document and an in-range page
     * that is not already cached and not already queued. A new single-thread executor is created
     * lazily after detach or document removal shut the old one down, and the task receives the
     * generation current at queue time.
     */
    public final void requestPageRender(DocxDocument doc, int page, boolean visible) {
        if (this.isAttachedToWindow() && !doc.isClosed() && page >= 0 && page < this.pages.size() && doc.getCachedPage(page) == null) {
            Integer key = page;
            if (this.renderingPages.add(key)) {
                int generation = this.renderGeneration;
                ExecutorService executor = this.renderExecutor;
                if (executor == null || executor.isShutdown()) {
                    executor = Executors.newSingleThreadExecutor();
                    this.renderExecutor = executor;
                }
                executor.execute(new PageRenderTask(generation, this, doc, page, visible));
            }
        }
    }

    // Renders the previous page and up to three following pages in the background
    public final void prefetchPages(DocxDocument doc, int page) {
        // With page 0 this requests pages 0 to 3; with page 10 in a 12-page document it requests 9
        // to 11; already cached or queued pages are skipped inside requestPageRender.
        int first = Math.max(0, page - 1);
        int last = Math.min(ListUtils.lastIndex(this.pages), page + 3);
        if (first <= last) {
            while (true) {
                this.requestPageRender(doc, first, false);
                if (first == last) {
                    return;
                }
                first++;
            }
        }
    }
}
