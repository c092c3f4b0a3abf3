/*
 * Displays a laid-out text document as a vertically scrolling view or as horizontally swiped
 * pages, and adds search-hit highlighting, text selection with draggable handles and callbacks
 * that report the reading position. startLayout bumps layoutGeneration and submits a LayoutBuilder
 * to a single background thread. applyLayoutResult installs the resulting lines, overlays, match
 * rectangles and pages only while that generation is still current and the view is attached.
 * Position lives in verticalOffset in continuous mode, or in pageIndex plus horizontalOffset in
 * paged mode; two OverScrollers animate these and computeScroll advances them. toContentY and
 * toViewY convert coordinates for either mode, and onDraw draws either directly through drawLines
 * or through drawPage. reportScrollPosition, reportCurrentLine and reportPage publish position
 * changes and skip values that were already reported.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class DocumentView extends View {
    /**
     * Static, so every instance shares one worker thread and layouts run one at a time in the
     * order they were submitted.
     */
    public static final ExecutorService layoutExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));

    /**
     * Display density; every margin, threshold and inset below is given in dp and multiplied by
     * this value.
     */
    public final float density;
    public final float scaledDensity;

    /**
     * Input blocks for the background layout; startLayout does nothing while this list is empty.
     */
    public List sourceBlocks;
    public boolean autoFormat;
    public String queryText;
    public String searchTerm;
    /**
     * Index into matches of the highlighted search hit, or -1 for none; an IndentDecoration whose
     * matchIndex equals it also gets the accent tint.
     */
    public int currentMatch;

    /**
     * Laid-out lines in document order; lineIndexAt and hitTestPosition binary-search them and
     * assume that tops and bottoms only increase.
     */
    public List lines;
    /**
     * Decorations drawn under the text; drawLines binary-searches them by top, so they must be
     * ordered by top.
     */
    public List overlays;
    /**
     * Subtracted from the visible top before the overlay search, so overlays that start up to this
     * far above the visible range are still considered.
     */
    public float overlayOffset;
    /**
     * Position rectangles ordered by top; reportScrollPosition, applyPendingPage and scrollToMatch
     * index into them and binary-search them.
     */
    public List matches;
    /**
     * Pages from buildPages; paged mode and page reporting only work while this list is non-empty.
     */
    public List pages;
    /**
     * Width and height the current layout was built for; startLayout compares them with the view
     * size to choose between a full relayout and repagination.
     */
    public int layoutWidth;
    public int layoutHeight;

    /**
     * Content y shown at the top of the view in continuous mode, kept between 0 and maxScrollY.
     */
    public float verticalOffset;
    public float contentHeight;
    /**
     * Added to the target entry's top in applyPendingMatch.
     */
    public int restoreOffset;
    public boolean horizontalPaging;
    public boolean horizontalDragging;
    /**
     * Horizontal shift of the current page while dragging or animating; negative values reveal the
     * following page in left-to-right layouts and positive values reveal the preceding one.
     */
    public float horizontalOffset;
    public int pageIndex;
    /**
     * Incremented for every new layout and on detach, so a result that carries an older generation
     * is dropped by applyLayoutResult.
     */
    public final AtomicInteger layoutGeneration;
    /**
     * Index into matches to jump to once layout and size allow it, or -1 for none; it takes
     * priority over pendingPage.
     */
    public int pendingMatch;
    /**
     * Entry index and pixel offset to restore after a resize; set by onSizeChanged and consumed by
     * applyPendingPage.
     */
    public int pendingPage;
    public int pendingOffset;
    /**
     * Last position sent to onScrollPositionChanged, used to suppress repeats and to restore the
     * position after a size change.
     */
    public int lastLine;
    public int lastLineOffset;
    /**
     * One-based page and page count last sent to onPageChanged; the initial -1 guarantees that the
     * first report goes out.
     */
    public int reportedPage;
    public int reportedPageCount;

    /**
     * Animates horizontalOffset back toward 0 after a page turn or a released drag.
     */
    public final OverScroller horizontalScroller;

    /**
     * Animates verticalOffset for smooth page and match jumps in continuous mode.
     */
    public final OverScroller verticalScroller;
    public final GestureDetector gestureDetector;
    /**
     * Shared paints whose size, colour and typeface are overwritten before each use, so no draw
     * call may rely on a style left by an earlier one.
     */
    public final Paint textPaint;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint selectionPaint;
    public final Paint handlePaint;
    /**
     * Zero-width vertical rectangles in view coordinates at the selection edges, rebuilt on every
     * ACTION_DOWN for handle hit testing.
     */
    public final RectF startHandleRect;
    public final RectF endHandleRect;
    /**
     * Reused for every code-block background so that drawing a rounded rectangle allocates
     * nothing.
     */
    public final RectF roundRectBounds;

    /**
     * Inclusive selection ends as line and character indices; they are drawn and reported only
     * when both are set and start compares at or before end.
     */
    public CharPos selectionStart;
    public CharPos selectionEnd;
    public DragHandle dragMode;
    /**
     * Vertical shift applied to the touch point while a handle is dragged, so the hit test uses a
     * point above the finger.
     */
    public float dragAnchorY;
    public Function1 onLinkClick;
    /**
     * Receives the trimmed selected text (null when nothing is selected) and the view y of the
     * first selected line.
     */
    public Function2 onSelectionChanged;
    /**
     * Receives an entry or paragraph index and a pixel offset into it.
     */
    public Function2 onScrollPositionChanged;
    /**
     * Receives the one-based page number and the page count.
     */
    public Function2 onPageChanged;
    public Action2 onCenterTap;
    /**
     * Receives TRUE when a background layout starts and FALSE when its result has been installed.
     */
    public Function1 onLayoutStateChanged;

    public final int surfaceColor;
    public final int inkColor;
    public final int textPrimaryColor;
    public final int mutedColor;
    /** The same values under the names LayoutBuilder reads. */
    public final int secondaryTextColor;
    public final float textScale;
    public final int accentColor;
    public final int accentTintColor;
    public final int lineColor;
    public final int controlBgColor;
    public final int quickRowBgColor;
    public final int searchHitColor;
    public final Typeface regularTypeface;
    public final Typeface boldTypeface;
    public final Typeface italicTypeface;
    public final Typeface boldItalicTypeface;
    public final Typeface monoTypeface;
    public final Typeface boldMonoTypeface;

    public DocumentView(Context context) {
        super(context, null, 0);
        this.density = getResources().getDisplayMetrics().density;
        this.scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        this.sourceBlocks = EmptyList.INSTANCE;
        this.queryText = "";
        this.searchTerm = "";
        // Fields that use -1 as "none" are set here explicitly; fields not set keep Java's zero
        // defaults.
        this.currentMatch = -1;
        this.lines = EmptyList.INSTANCE;
        this.overlays = EmptyList.INSTANCE;
        this.matches = EmptyList.INSTANCE;
        this.pages = EmptyList.INSTANCE;
        this.layoutGeneration = new AtomicInteger(0);
        this.pendingPage = -1;
        this.reportedPage = -1;
        this.reportedPageCount = -1;
        this.horizontalScroller = new OverScroller(context);
        this.pendingMatch = -1;
        this.lastLine = -1;
        this.lastLineOffset = -1;
        this.dragMode = DragHandle.NONE;
        this.verticalScroller = new OverScroller(context);
        this.surfaceColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_surface);
        this.inkColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_ink);
        this.textPrimaryColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_text_primary);
        this.mutedColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_muted);
        this.secondaryTextColor = this.mutedColor;
        this.textScale = this.scaledDensity;
        this.accentColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_accent);
        this.accentTintColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_accent_tint);
        this.lineColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_line);
        this.controlBgColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_control_bg);
        this.quickRowBgColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_quick_row_bg);
        this.searchHitColor = ColorResources.getColor(context, cn.lanmelin.office.R.color.theme_search_hit);
        this.textPaint = new Paint(129);
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.selectionPaint = new Paint(1);
        this.selectionPaint.setColor(1427527370);
        this.selectionPaint.setStyle(Paint.Style.FILL);
        this.handlePaint = new Paint(1);
        this.handlePaint.setColor(this.accentColor);
        this.handlePaint.setStyle(Paint.Style.FILL);
        this.roundRectBounds = new RectF();
        this.startHandleRect = new RectF();
        this.endHandleRect = new RectF();
        this.regularTypeface = Typeface.DEFAULT;
        this.boldTypeface = Typeface.create(this.regularTypeface, 1);
        this.italicTypeface = Typeface.create(this.regularTypeface, 2);
        this.boldItalicTypeface = Typeface.create(this.regularTypeface, 3);
        this.monoTypeface = Typeface.MONOSPACE;
        this.boldMonoTypeface = Typeface.create(this.monoTypeface, 1);
        // The listener receives this view; clearing the double-tap listener turns off double-tap
        // detection in the detector.
        GestureDetector gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 3));
        gestureDetector.setOnDoubleTapListener(null);
        this.gestureDetector = gestureDetector;
    }

    /** Installs a finished background layout, unless a newer layout was started or the view was detached. */
    public static void applyLayoutResult(int generation, DocumentView view, LayoutResult result) {
        // A result whose generation is older than the current one, or one that arrives after
        // detach, is discarded without touching any state.
        if (generation == view.layoutGeneration.get() && view.isAttachedToWindow()) {
            view.layoutWidth = result.layoutWidth;
            view.lines = result.lines;
            view.overlays = result.overlays;
            view.overlayOffset = result.overlayOffset;
            view.matches = result.matches;
            view.contentHeight = result.contentHeight;
            int height = view.getHeight();
            int laidHeight = result.layoutHeight;
            // If the height changed while the layout was running, relayout repaginates the new
            // lines for the current height and the result's pages are ignored; at height 0 the
            // result's pages are kept.
            if (height > 0 && view.getHeight() != laidHeight) {
                view.relayout();
            } else {
                List laidPages = view.pages = result.pages;
                view.layoutHeight = laidHeight;
                int pageIdx;
                // Paged mode keeps the page index and only clamps it; for example, 3 pages and
                // pageIndex 7 give 2, and with no pages last is -1, so the upper bound falls back
                // to 0.
                if (view.horizontalPaging) {
                    int last = laidPages.size() - 1;
                    pageIdx = MathUtil.clamp(view.pageIndex, 0, last < 0 ? 0 : last);
                } else {
                    // Continuous mode derives the page from the scroll position, measured just
                    // below the top margin where the first visible content sits.
                    pageIdx = view.pageIndexAt(view.verticalOffset + view.getPageTopMarginPx());
                }
                view.pageIndex = pageIdx;
                if (!view.pages.isEmpty()) {
                    view.reportPage(view.pageIndex, view.pages.size());
                }
            }
            // Runs after matches are replaced, because the pending position indexes into the new
            // match list.
            view.applyPendingPage();
            Function1 callback = view.onLayoutStateChanged;
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
            view.invalidate();
        }
    }

    /**
     * Static entry point for the gesture listener when a horizontal drag ends with a fling
     * velocity.
     */
    public static final void releaseHorizontalDrag(DocumentView view, float velocityX) {
        view.settleHorizontalDrag(velocityX);
    }

    /** Returns the cached measuring helper for the given size and style, creating it on first use. */
    public static final TextMeasure obtainTextStyle(HashMap cache, Paint basePaint, DocumentView view, float textSize, boolean bold, boolean mono) {
        // The cache key holds only size, bold and mono, so italic never gets its own measuring
        // helper.
        MeasureKey key = new MeasureKey(textSize, bold, mono);
        Object measure = cache.get(key);
        if (measure == null) {
            // Copies basePaint so that setting size and typeface does not change the caller's
            // paint.
            Paint paint = new Paint(basePaint);
            paint.setTextSize(textSize);
            // Bold monospace, monospace, bold and regular are chosen in that order of precedence.
            paint.setTypeface(mono && bold ? view.boldMonoTypeface : mono ? view.monoTypeface : bold ? view.boldTypeface : view.regularTypeface);
            TextMeasure created = new TextMeasure(paint);
            cache.put(key, created);
            measure = created;
        }
        return (TextMeasure) measure;
    }

    private final float getPageBottomMarginPx() {
        // Space left below the content of each page; at density 2 this is 40 px.
        return this.density * 20.0f;
    }

    private final float getPageTopMarginPx() {
        // Space above the content of each page and above the first visible line; at density 2 this
        // is 76 px.
        return this.density * 38.0f;
    }

    /** Wraps one paragraph into layout lines starting at {@code top} and returns the bottom of the last line. */
    public static float layoutParagraph(int paragraph, ParsedRun markup, float x, float maxWidth, float top, float textSize,
            float lineHeight, int color, boolean bold, boolean mono, TextMeasure measure, ArrayList out) {
        // Places the baseline at 85% of the text size and centres the remaining line height; with
        // textSize 20 and lineHeight 30 the baseline is 17 + 5 = 22 px below the line's top.
        float baselineOffset = 0.85F * textSize + (lineHeight - textSize) * 0.5F;
        String text = markup.text;
        int length = text.length();
        List empty = EmptyList.INSTANCE;
        // An empty paragraph still produces one blank line, so it takes up one line height of
        // vertical space.
        if (length == 0) {
            float bottom = top + lineHeight;
            out.add(new LayoutLine(paragraph, "", empty, x, top, bottom, top + baselineOffset, textSize, color, bold, mono));
            return bottom;
        }
        // Combining marks, complex scripts and surrogates are broken by the platform instead of per-character widths.
        boolean complexScript = false;
        // A single matching character switches the whole paragraph to the breakText path; any char
        // at or above U+D800 matches, including surrogates and everything after them.
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c >= '\ud800' || '\u0300' <= c && c < '\u0370' || '\u0590' <= c && c < '\u0f00'
                    || '\u1700' <= c && c < '\u2000' || '\u200b' <= c && c < '\u2010'
                    || '\ufe00' <= c && c < '\ufe10') {
                complexScript = true;
                break;
            }
        }
        int spanIndex = 0;
        int start = 0;
        int end;
        for (; start < text.length(); start = end) {
            Paint paint = measure.paint;
            int count;
            // Fast path: sums per-character widths, using the ASCII table, one fixed width for the
            // CJK unified block, and a per-character cache filled by measureText for everything
            // else.
            if (!complexScript) {
                float width = 0.0F;
                int index;
                for (index = start; index < text.length(); index++) {
                    char c = text.charAt(index);
                    float charWidth;
                    if (c < '\u0080') {
                        charWidth = measure.asciiWidths[c];
                    } else if ('\u4e00' <= c && c < '\ua000') {
                        charWidth = measure.cjkWidth;
                    } else {
                        HashMap widthCache = measure.widthCache;
                        Character key = c;
                        Object cached = widthCache.get(key);
                        if (cached == null) {
                            Float measured = paint.measureText(text, index, index + 1);
                            widthCache.put(key, measured);
                            cached = measured;
                        }
                        charWidth = ((Number) cached).floatValue();
                    }
                    width += charWidth;
                    // Stops at the first character that overflows, but never on the line's first
                    // character; with maxWidth 100 and 30 px characters the fourth character
                    // reaches 120, so count becomes 3.
                    if (width > maxWidth && index > start) {
                        break;
                    }
                }
                count = index - start;
                // Guarantees at least one character per line so the outer loop always advances,
                // even when one character is wider than maxWidth.
                if (count < 1) {
                    count = 1;
                }
            } else {
                // breakText only gets a window of text: three times the estimated characters per
                // line, but at least 128. For example, maxWidth 300 and estimate 10 give 90, so
                // the window stays 128.
                int limit = 128;
                int estimate = (int) (maxWidth / measure.charWidthEstimate) * 3;
                if (estimate >= 128) {
                    limit = estimate;
                }
                count = paint.breakText(text, start, Math.min(text.length(), limit + start), true, maxWidth, null);
                if (count < 1) {
                    count = 1;
                }
            }
            end = start + count;
            // Prefer to break after the last space instead of inside a word.
            if (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
                int back;
                for (back = end - 1; back > start && text.charAt(back) != ' '; back--) {}
                // If no space lies after the line's first character, the hard break stays and the
                // word is split.
                if (back > start) {
                    back++;
                    end = back;
                }
            }
            String lineText;
            // Reuses the paragraph string when one line holds all of it, avoiding a copy.
            if (start == 0 && end == text.length()) {
                lineText = text;
            } else {
                lineText = text.substring(start, end);
            }
            List spans = markup.spans;
            // spanIndex only moves forward, which relies on spans ordered by position as
            // parseMarkup produces them; spans that end at or before this line's start are skipped
            // for good.
            while (spanIndex < spans.size() && ((InlineSpan) spans.get(spanIndex)).end <= start) {
                spanIndex++;
            }
            List lineSpans;
            if (spanIndex < spans.size() && ((InlineSpan) spans.get(spanIndex)).start < end) {
                // Spans that overlap the line are clipped to it and rebased to line-relative
                // offsets, so a span that crosses a break is split over both lines.
                ArrayList clipped = new ArrayList<>(2);
                for (int k = spanIndex; k < spans.size() && ((InlineSpan) spans.get(k)).start < end; k++) {
                    InlineSpan span = (InlineSpan) spans.get(k);
                    int spanStart = Math.max(span.start, start);
                    int spanEnd = Math.min(span.end, end);
                    if (spanStart < spanEnd) {
                        clipped.add(new InlineSpan(spanStart - start, spanEnd - start, span.bold, span.italic, span.mono, span.link, span.codeBg, span.url));
                    }
                }
                lineSpans = clipped;
            } else {
                lineSpans = empty;
            }
            float lineTop = top;
            // Each wrapped line is exactly lineHeight tall, and the next line starts where this
            // one ends.
            top = lineTop + lineHeight;
            out.add(new LayoutLine(paragraph, lineText, lineSpans, x, lineTop, top, lineTop + baselineOffset, textSize, color, bold, mono));
        }
        return top;
    }

    private final void settleHorizontalDrag(float velocityX) {
        // Ends the drag and decides whether to turn the page: the drag must pass 18% of the width
        // or the fling must exceed 600 dp/s.
        this.horizontalDragging = false;
        if (getWidth() > 0 && !this.pages.isEmpty()) {
            // In right-to-left layouts the direction reverses, so dragging left moves to the
            // preceding page.
            int step = getLayoutDirection() == 1 ? -1 : 1;
            float threshold = getWidth() * 0.18f;
            float flingVelocity = this.density * 600.0f;
            float offset = this.horizontalOffset;
            // A leftward offset or fling keeps step, a rightward one negates it, and anything else
            // sets it to 0; for example, width 1000 gives threshold 180, so an offset of -250
            // turns to the following page in left-to-right layouts.
            if (!(offset < -threshold) && !(velocityX < -flingVelocity)) {
                if (!(offset > threshold) && !(velocityX > flingVelocity)) {
                    step = 0;
                } else {
                    step = -step;
                }
            }
            int targetPage = MathUtil.clamp(this.pageIndex + step, 0, ListUtils.lastIndex(this.pages));
            if (targetPage != this.pageIndex) {
                float current = this.horizontalOffset;
                // After the turn the offset shifts by one page width, so content stays where the
                // finger left it; -250 becomes 750 on a 1000 px view and is then animated to 0.
                float adjusted = current < 0.0f ? current + getWidth() : current - getWidth();
                this.pageIndex = targetPage;
                this.horizontalOffset = adjusted;
                reportCurrentLine();
            }
            // The remaining offset animates back to 0 over 200 ms; if it is already 0 a plain
            // redraw is enough.
            int distance = (int) this.horizontalOffset;
            this.horizontalScroller.forceFinished(true);
            if (distance != 0) {
                this.horizontalScroller.startScroll(distance, 0, -distance, 0, 200);
                postInvalidateOnAnimation();
                return;
            }
            invalidate();
            return;
        }
        // Without a width or pages there is nothing to turn to, so the page snaps back.
        this.horizontalOffset = 0.0f;
        invalidate();
    }

    /** Strips the inline markup (bold, italic, code, links) and returns the plain text with its spans. */
    public static ParsedRun parseMarkup(String source) {
        // Builds the plain text and records spans in output offsets; for "a **b** c" the text is
        // "a b c" and the bold span covers 2..3.
        StringBuilder builder = new StringBuilder(source.length());
        ArrayList spans = new ArrayList<>();
        int i = 0;
        while (i < source.length()) {
            int next;
            // "**" is checked before a single '*' so that a double star is never read as two
            // single-star markers.
            if (!source.startsWith("**", i)) {
                int close;
                if (source.charAt(i) == '`') {
                    next = i + 1;
                    // Text between backticks is copied verbatim, so markup inside a code span is
                    // not parsed.
                    close = StringUtils.indexOf(source, '`', next, false);
                    // An empty pair or an unmatched backtick fails this test, and the backtick is
                    // kept as a literal character.
                    if (close > next) {
                        int spanStart = builder.length();
                        builder.append(source, next, close);
                        int spanEnd = builder.length();
                        spans.add(new InlineSpan(spanStart, spanEnd, 172, null));
                        close++;
                        i = close;
                        continue;
                    }
                    builder.append(source.charAt(i));
                } else if (source.charAt(i) != '*') {
                    if (source.charAt(i) == '[') {
                        next = i + 1;
                        int labelEnd = StringUtils.indexOf(source, ']', next, false);
                        int urlEnd = -1;
                        int urlStart;
                        // A link requires ']' to be followed immediately by '('; otherwise
                        // urlStart becomes -1 and the bracket is treated as text.
                        if (labelEnd <= 0 || (urlStart = labelEnd + 1) >= source.length() || source.charAt(urlStart) != '(') {
                            urlStart = -1;
                        }
                        if (urlStart > 0) {
                            urlEnd = StringUtils.indexOf(source, ')', urlStart + 1, false);
                        }
                        // A link also needs a non-empty label and a closing ')', so "[]()" and
                        // "[a](b" stay literal; the URL between the parentheses is trimmed.
                        if (labelEnd > next && urlEnd > urlStart) {
                            int spanStart = builder.length();
                            builder.append(source, next, labelEnd);
                            urlStart++;
                            String url = StringUtils.trim(source.substring(urlStart, urlEnd)).toString();
                            int spanEnd = builder.length();
                            spans.add(new InlineSpan(spanStart, spanEnd, 92, url));
                            urlEnd++;
                            i = urlEnd;
                            continue;
                        }
                        // Only the '[' is emitted here; the characters after it are parsed again
                        // on later passes.
                        builder.append(source.charAt(i));
                    } else {
                        next = i + 1;
                        builder.append(source.charAt(i));
                    }
                } else {
                    next = i + 1;
                    // A single-star span runs to the next '*'; nested markup inside it is copied
                    // without being parsed.
                    close = StringUtils.indexOf(source, '*', next, false);
                    if (close > next) {
                        int spanStart = builder.length();
                        builder.append(source, next, close);
                        int spanEnd = builder.length();
                        spans.add(new InlineSpan(spanStart, spanEnd, 244, null));
                        close++;
                        i = close;
                        continue;
                    }
                    builder.append(source.charAt(i));
                }
            } else {
                int contentStart = i + 2;
                next = StringUtils.indexOf(source, "**", contentStart, false);
                // A non-empty "**" pair becomes one span; an unmatched or empty pair emits one '*'
                // and continues from the next character.
                if (next > contentStart) {
                    int spanStart = builder.length();
                    builder.append(source, contentStart, next);
                    int spanEnd = builder.length();
                    spans.add(new InlineSpan(spanStart, spanEnd, 248, null));
                    next += 2;
                } else {
                    next = i + 1;
                    builder.append(source.charAt(i));
                }
            }
            i = next;
        }
        return new ParsedRun(builder.toString(), spans);
    }

    public final void scrollByPage(int delta) {
        // Paged mode turns pages with an animation; continuous mode jumps to the top of the
        // neighbouring page.
        if (this.horizontalPaging) {
            pageHorizontally(delta);
            return;
        }
        // At the first or last page the clamped target equals the current page, so the code falls
        // through and scrolls by screen height instead.
        if (!this.pages.isEmpty()) {
            int targetPage = MathUtil.clamp(this.pageIndex + delta, 0, ListUtils.lastIndex(this.pages));
            if (targetPage != this.pageIndex) {
                scrollToPage(targetPage, true);
                return;
            }
        }
        if (getHeight() <= 0) {
            return;
        }
        this.verticalScroller.forceFinished(true);
        float current = this.verticalOffset;
        // Scrolls 88% of the view height per step; for example, height 1000, delta 1 and offset
        // 500 target 1380, clamped to maxScrollY.
        float target = MathUtil.clamp(getHeight() * 0.88f * delta + current, 0.0f, maxScrollY());
        float start = this.verticalOffset;
        int distance = (int) (target - start);
        if (distance != 0) {
            this.verticalScroller.startScroll(0, (int) start, 0, distance, 240);
            postInvalidateOnAnimation();
        }
    }

    public final void scrollToMatch(int index) {
        if (index >= 0 && index < this.matches.size()) {
            if (this.horizontalPaging && !this.pages.isEmpty()) {
                // Looks up the page at one pixel below the match top, so a match that starts
                // exactly on a page boundary resolves to the page that begins there.
                scrollToPage(pageIndexAt(((MatchRect) this.matches.get(index)).top + 1.0f), false);
                return;
            }
            // Places the match just below the top margin, which keeps the same space above it as
            // above a page's first line.
            float target = MathUtil.clamp(((MatchRect) this.matches.get(index)).top - getPageTopMarginPx(), 0.0f, maxScrollY());
            this.verticalScroller.forceFinished(true);
            float current = this.verticalOffset;
            int distance = (int) (target - current);
            if (distance != 0) {
                this.verticalScroller.startScroll(0, (int) current, 0, distance, 280);
                postInvalidateOnAnimation();
            }
        }
    }

    public final void scrollToPage(int targetIndex, boolean smooth) {
        // Turning to a page cancels both animations and any drag, so no running scroller can move
        // the view away from the target.
        if (!this.pages.isEmpty()) {
            int pageIdx = MathUtil.clamp(targetIndex, 0, ListUtils.lastIndex(this.pages));
            this.verticalScroller.forceFinished(true);
            this.horizontalScroller.forceFinished(true);
            this.horizontalDragging = false;
            this.horizontalOffset = 0.0f;
            this.pageIndex = pageIdx;
            // In paged mode, setting the index is enough; onDraw reads pageIndex directly.
            if (this.horizontalPaging) {
                reportCurrentLine();
                invalidate();
                return;
            }
            float targetTop = MathUtil.clamp(((PageSlot) this.pages.get(pageIdx)).top - getPageTopMarginPx(), 0.0f, maxScrollY());
            // A jump without animation reports at once; the selection is reported too because its
            // anchor y depends on verticalOffset.
            if (!smooth) {
                this.verticalOffset = targetTop;
                reportScrollPosition();
                reportSelection();
                invalidate();
                return;
            }
            float current = this.verticalOffset;
            int distance = (int) (targetTop - current);
            if (distance != 0) {
                this.verticalScroller.startScroll(0, (int) current, 0, distance, 240);
                postInvalidateOnAnimation();
            }
        }
    }

    public final void pageHorizontally(int delta) {
        // Starts the new page one view width to the side and animates it to 0, while onDraw draws
        // the old page next to it.
        int direction;
        if (!this.pages.isEmpty() && getWidth() > 0) {
            int targetPage = MathUtil.clamp(this.pageIndex + delta, 0, ListUtils.lastIndex(this.pages));
            if (targetPage == this.pageIndex) {
                return;
            }
            int sign2 = getLayoutDirection() == 1 ? -1 : 1;
            if (targetPage > this.pageIndex) {
                // Moving forward in a left-to-right layout gives a positive offset, so the new
                // page slides in from the right and onDraw draws the old page at offset minus
                // width.
                direction = getWidth() * sign2;
            } else {
                direction = -getWidth() * sign2;
            }
            this.pageIndex = targetPage;
            this.horizontalScroller.forceFinished(true);
            this.horizontalScroller.startScroll(direction, 0, -direction, 0, 220);
            this.horizontalOffset = direction;
            reportCurrentLine();
            postInvalidateOnAnimation();
        }
    }

    public final float toContentY(float viewY) {
        // In paged mode content y is measured from the current page's top, shifted by the top
        // margin; with margin 76, page top 2000 and view y 100 the result is 2024.
        if (this.horizontalPaging && !this.pages.isEmpty()) {
            int pageIdx = MathUtil.clamp(this.pageIndex, 0, ListUtils.lastIndex(this.pages));
            float pageTop = ((PageSlot) this.pages.get(pageIdx)).top;
            return viewY - getPageTopMarginPx() + pageTop;
        }
        return this.verticalOffset + viewY;
    }

    public final void applyPendingMatch() {
        int i = this.pendingMatch;
        // Waits until matches hold the index and the view has a size; the pending value is cleared
        // only once it is applied.
        if (i >= 0 && i < this.matches.size() && getWidth() > 0 && getHeight() > 0) {
            this.pendingMatch = -1;
            // Unlike applyPendingPage, no top margin is subtracted here; only restoreOffset is
            // added to the entry's top.
            float top = this.verticalOffset = MathUtil.clamp(((MatchRect) this.matches.get(i)).top + this.restoreOffset, 0.0f, maxScrollY());
            if (!this.pages.isEmpty()) {
                this.pageIndex = pageIndexAt(top + getPageTopMarginPx());
                if (this.horizontalPaging) {
                    reportCurrentLine();
                } else {
                    reportScrollPosition();
                }
            } else {
                reportScrollPosition();
            }
            invalidate();
        }
    }

    @Override
    public final void computeScroll() {
        boolean changed = this.horizontalScroller.computeScrollOffset();
        if (changed) {
            this.horizontalOffset = this.horizontalScroller.getCurrX();
        }
        if (this.verticalScroller.computeScrollOffset()) {
            changed = true;
            // Vertical positions are clamped because content height can shrink during an
            // animation; scroll and selection anchors are reported on every frame.
            this.verticalOffset = MathUtil.clamp(this.verticalScroller.getCurrY(), 0.0f, maxScrollY());
            reportScrollPosition();
            reportSelection();
        }
        if (changed) {
            postInvalidateOnAnimation();
        }
    }

    public final void applyPendingPage() {
        // A pending match jump takes priority and discards any pending resize restore.
        if (this.pendingMatch >= 0) {
            this.pendingPage = -1;
            applyPendingMatch();
            return;
        }
        int page = this.pendingPage;
        // pendingPage indexes into matches, and the entry's top plus the saved offset is placed
        // just below the top margin.
        if (page >= 0 && page < this.matches.size() && getHeight() > 0) {
            int offset = this.pendingOffset;
            this.pendingPage = -1;
            this.pendingOffset = 0;
            float top = this.verticalOffset = MathUtil.clamp(((MatchRect) this.matches.get(page)).top + offset - getPageTopMarginPx(), 0.0f, maxScrollY());
            // In paged mode the restored offset only selects the page that contains it, and the
            // page's first line is reported.
            if (!this.pages.isEmpty() && this.horizontalPaging) {
                this.pageIndex = pageIndexAt(top + getPageTopMarginPx());
                reportCurrentLine();
                return;
            }
            reportScrollPosition();
        }
    }

    /** Splits the laid-out lines into pages that fit between the top and bottom margins. */
    public final List buildPages(List lineList, int height, float topMargin, float bottomMargin) {
        // Greedily fills pages; each slot holds start and exclusive end line indexes plus the
        // content top and bottom of the page.
        if (height > 0 && !lineList.isEmpty()) {
            // The usable page height never drops below 80 dp, so a very short view still makes
            // progress.
            float maxContentHeight = Math.max(this.density * 80.0f, height - topMargin - bottomMargin);
            ArrayList slots = new ArrayList<>();
            int endIndex;
            for (int startIndex = 0; startIndex < lineList.size(); startIndex = endIndex) {
                float pageTop = ((LayoutLine) lineList.get(startIndex)).top;
                // The page's first line is always included, even if it is taller than the page;
                // after that, lines are added while their bottom stays within maxContentHeight of
                // the page top. With 40 px lines and 1000 px pages, that is 25 lines per page.
                for (endIndex = startIndex + 1; endIndex < lineList.size() && ((LayoutLine) lineList.get(endIndex)).bottom - pageTop <= maxContentHeight; endIndex++) {}
                slots.add(new PageSlot(startIndex, endIndex, pageTop, ((LayoutLine) lineList.get(endIndex - 1)).bottom));
            }
            return slots;
        }
        return EmptyList.INSTANCE;
    }

    public final void clearSelection() {
        // Does nothing when there is no selection, so the callback fires only when a selection
        // actually disappears.
        if (this.selectionStart != null || this.selectionEnd != null) {
            this.selectionStart = null;
            this.selectionEnd = null;
            this.dragMode = DragHandle.NONE;
            Function2 effect = this.onSelectionChanged;
            if (effect != null) {
                effect.invoke(null, 0.0f);
            }
            invalidate();
        }
    }

    public final Action2 getOnCenterTap() {
        return this.onCenterTap;
    }

    public final Function1 getOnLayoutStateChanged() {
        return this.onLayoutStateChanged;
    }

    public final Function1 getOnLinkClick() {
        return this.onLinkClick;
    }

    public final Function2 getOnPageChanged() {
        return this.onPageChanged;
    }

    public final Function2 getOnScrollPositionChanged() {
        return this.onScrollPositionChanged;
    }

    public final Function2 getOnSelectionChanged() {
        return this.onSelectionChanged;
    }

    public final void applyTextStyle(float textSize, int color, boolean bold, boolean italic, boolean mono, boolean underline) {
        // Mono ignores italic and bold mono picks its own face; underline is used only for links.
        this.textPaint.setTextSize(textSize);
        this.textPaint.setColor(color);
        this.textPaint.setUnderlineText(underline);
        this.textPaint.setTypeface(mono ? bold ? this.boldMonoTypeface : this.monoTypeface : bold ? italic ? this.boldItalicTypeface : this.boldTypeface : italic ? this.italicTypeface : this.regularTypeface);
    }

    public final float toViewY(float contentY) {
        // Inverse of toContentY: in paged mode it subtracts the current page's top and adds the
        // top margin; otherwise it subtracts the scroll offset.
        if (this.horizontalPaging && !this.pages.isEmpty()) {
            int pageIdx = MathUtil.clamp(this.pageIndex, 0, ListUtils.lastIndex(this.pages));
            return contentY - ((PageSlot) this.pages.get(pageIdx)).top + getPageTopMarginPx();
        }
        return contentY - this.verticalOffset;
    }

    /** Draws decorations, text lines, search hits and the selection between the given content coordinates. */
    public final void drawLines(Canvas canvas, float top, float bottom, int first, int last) {
        // The canvas is already translated so that coordinates here are content y; top and bottom
        // bound what is drawn, and first and last bound the line indexes.
        int matchCount = this.matches.size();
        if (this.currentMatch >= 0 && this.currentMatch < matchCount) {
            MatchRect rect = (MatchRect) this.matches.get(this.currentMatch);
            if (rect.bottom >= top && rect.top <= bottom) {
                this.fillPaint.setColor(this.accentTintColor);
                // The current match gets a full-width band inset 12 dp from each side, drawn
                // before everything else so it sits underneath.
                float inset = 12.0f * this.density;
                canvas.drawRect(inset, rect.top, getWidth() - inset, rect.bottom, this.fillPaint);
            }
        }
        if (!this.overlays.isEmpty()) {
            float overlayTop = top - this.overlayOffset;
            // Binary search for the first overlay whose top is at or below the adjusted visible
            // top, so drawing starts there instead of at index 0.
            int high = ListUtils.lastIndex(this.overlays);
            int firstVisible = this.overlays.size();
            int low = 0;
            while (low <= high) {
                int mid = (low + high) >>> 1;
                if (((Decoration) this.overlays.get(mid)).getTop() >= overlayTop) {
                    high = mid - 1;
                    firstVisible = mid;
                    continue;
                }
                low = mid + 1;
            }
            int overlayCount = this.overlays.size();
            for (int i = firstVisible; i < overlayCount; i++) {
                Decoration it = (Decoration) this.overlays.get(i);
                // Overlays are ordered by top, so the first one below the visible range ends the
                // loop; overlays that end above it are skipped.
                if (it.getTop() > bottom) {
                    break;
                }
                if (!(it.getBottom() < top)) {
                    if (it instanceof IndentDecoration) {
                        IndentDecoration highlight = (IndentDecoration) it;
                        // Quote-style blocks get a background fill and a 3 dp accent bar on their
                        // left edge.
                        this.fillPaint.setColor(highlight.matchIndex == this.currentMatch ? this.accentTintColor : this.quickRowBgColor);
                        canvas.drawRect(highlight.left, highlight.top, highlight.right, highlight.bottom, this.fillPaint);
                        this.fillPaint.setColor(this.accentColor);
                        canvas.drawRect(highlight.left, highlight.top, 3.0f * this.density + highlight.left, highlight.bottom, this.fillPaint);
                    } else if (it instanceof CodeBackground) {
                        this.fillPaint.setColor(this.controlBgColor);
                        CodeBackground background = (CodeBackground) it;
                        this.roundRectBounds.set(background.left, background.top, background.right, background.bottom);
                        float radius = 6.0f * this.density;
                        canvas.drawRoundRect(this.roundRectBounds, radius, radius, this.fillPaint);
                    } else if (it instanceof ListMarker) {
                        this.textPaint.setTypeface(this.boldTypeface);
                        ListMarker run = (ListMarker) it;
                        this.textPaint.setTextSize(run.size);
                        this.textPaint.setColor(this.accentColor);
                        canvas.drawText(run.text, run.x, run.y, this.textPaint);
                    } else {
                        // DividerItem is the last known decoration type; any other Decoration
                        // subtype throws.
                        if (!(it instanceof DividerItem)) {
                            throw new NoWhenBranchError();
                        }
                        this.strokePaint.setColor(this.lineColor);
                        this.strokePaint.setStrokeWidth(this.density * 1.0f);
                        DividerItem rule = (DividerItem) it;
                        canvas.drawLine(rule.left, rule.y, rule.right, rule.y, this.strokePaint);
                    }
                }
            }
        }
        String searchValue = this.searchTerm;
        for (int i2 = first; i2 < last; i2++) {
            LayoutLine line = (LayoutLine) this.lines.get(i2);
            // Lines are ordered, so the first line below the visible range ends the loop.
            if (line.top > bottom) {
                break;
            }
            float lineBottom = line.bottom;
            String text = line.text;
            if (!(lineBottom < top) && text.length() != 0) {
                if (searchValue.length() > 0) {
                    int fromIndex = 0;
                    while (true) {
                        // Hits do not overlap because the search resumes after each hit; for
                        // "aaaa" and term "aa", the hits are at 0 and 2.
                        if (fromIndex > text.length() - searchValue.length()) {
                            break;
                        }
                        int searchStart = StringUtils.indexOf(text, searchValue, fromIndex, true);
                        if (searchStart < 0) {
                            break;
                        }
                        // Hit rectangles use the cached character offsets, so they line up with
                        // text drawn in mixed span styles.
                        float searchX = offsetOfChar(line, searchStart);
                        float searchEnd = charEndX(line, searchValue.length() + searchStart - 1);
                        this.fillPaint.setColor(this.searchHitColor);
                        canvas.drawRect(searchX, line.top, searchEnd, line.bottom, this.fillPaint);
                        fromIndex = searchValue.length() + searchStart;
                    }
                }
                float cursorX = line.x;
                if (line.spans.isEmpty()) {
                    // The style is applied only after the offset lookups above, because charWidths
                    // overwrites textPaint while measuring.
                    applyTextStyle(line.textSize, line.color, line.bold, false, line.mono, false);
                    canvas.drawText(text, cursorX, line.baseline, this.textPaint);
                } else {
                    // Alternates plain runs and span runs, moving cursorX by each run's measured
                    // width so runs in different styles sit edge to edge.
                    int drawnEnd = 0;
                    Iterator it2 = line.spans.iterator();
                    while (it2.hasNext()) {
                        InlineSpan span = (InlineSpan) it2.next();
                        int plainStart = MathUtil.clamp(span.start, 0, text.length());
                        int plainEnd = MathUtil.clamp(span.end, plainStart, text.length());
                        if (plainStart > drawnEnd) {
                            applyTextStyle(line.textSize, line.color, line.bold, false, line.mono, false);
                            canvas.drawText(text, drawnEnd, plainStart, cursorX, line.baseline, this.textPaint);
                            cursorX = this.textPaint.measureText(text, drawnEnd, plainStart) + cursorX;
                        }
                        if (plainEnd > plainStart) {
                            boolean isLink = span.link;
                            boolean isCodeBg = span.codeBg;
                            // Links use the accent colour and an underline, code runs use the ink
                            // colour on a control-coloured box inset 1 dp top and bottom, and
                            // other spans keep the line colour.
                            int runColor = isLink ? this.accentColor : isCodeBg ? this.inkColor : line.color;
                            applyTextStyle(line.textSize, runColor, line.bold || span.bold, span.italic, line.mono || span.mono, isLink);
                            float runWidth = this.textPaint.measureText(text, plainStart, plainEnd);
                            if (isCodeBg) {
                                this.fillPaint.setColor(this.controlBgColor);
                                float inset = this.density * 1.0f;
                                canvas.drawRect(cursorX, inset + line.top, cursorX + runWidth, lineBottom - inset, this.fillPaint);
                            }
                            canvas.drawText(text, plainStart, plainEnd, cursorX, line.baseline, this.textPaint);
                            cursorX += runWidth;
                        }
                        // Taking the maximum keeps overlapping spans from drawing the same
                        // characters twice in plain style.
                        drawnEnd = Math.max(drawnEnd, plainEnd);
                    }
                    if (drawnEnd < text.length()) {
                        applyTextStyle(line.textSize, line.color, line.bold, false, line.mono, false);
                        canvas.drawText(text, drawnEnd, text.length(), cursorX, line.baseline, this.textPaint);
                    }
                }
            }
        }
        CharPos start = this.selectionStart;
        if (start != null) {
            CharPos end = this.selectionEnd;
            // The selection is drawn only when both ends lie on existing lines and start is not
            // after end.
            if (end != null && start.compareWith(end) <= 0) {
                int sLine = start.lineIndex;
                if (sLine >= 0 && sLine < this.lines.size()) {
                    int eLine = end.lineIndex;
                    if (eLine >= 0 && eLine < this.lines.size()) {
                        int sChar = start.charIndex;
                        int eChar = end.charIndex;
                        if (sLine <= eLine) {
                            int li = sLine;
                            while (true) {
                                LayoutLine line2 = (LayoutLine) this.lines.get(li);
                                if (line2.text.length() != 0) {
                                    String text2 = line2.text;
                                    // Each line covers its characters inclusively; only the first
                                    // and last lines are clipped to the selection's character
                                    // indices, and empty lines are skipped.
                                    int firstChar = li == sLine ? MathUtil.clamp(sChar, 0, StringUtils.lastIndex(text2)) : 0;
                                    int lastChar = StringUtils.lastIndex(text2);
                                    if (li == eLine) {
                                        lastChar = MathUtil.clamp(eChar, 0, lastChar);
                                    }
                                    if (firstChar <= lastChar) {
                                        float left = offsetOfChar(line2, firstChar);
                                        float right = charEndX(line2, lastChar);
                                        canvas.drawRect(left, line2.top, right, line2.bottom, this.selectionPaint);
                                    }
                                }
                                if (li == eLine) {
                                    break;
                                }
                                li++;
                            }
                        }
                        LayoutLine sl = (LayoutLine) this.lines.get(sLine);
                        LayoutLine el = (LayoutLine) this.lines.get(eLine);
                        // Pins sit at the left edge of the first selected character and the right
                        // edge of the last one.
                        float startPinX = offsetOfChar(sl, sChar);
                        float endPinX = charEndX(el, eChar);
                        MultiTypeSpec.drawPin(canvas, startPinX, sl.top, sl.bottom, this.density, this.handlePaint);
                        MultiTypeSpec.drawPin(canvas, endPinX, el.top, el.bottom, this.density, this.handlePaint);
                    }
                }
            }
        }
    }

    public final void drawPage(Canvas canvas, int index, float xOffset) {
        // Draws one page slot at a horizontal shift, used for both the current page and the page
        // sliding in next to it.
        PageSlot slot = (PageSlot) this.pages.get(index);
        float pageTopMarginPx = getPageTopMarginPx();
        float slotBottom = slot.bottom;
        float slotTop = slot.top;
        canvas.save();
        canvas.translate(xOffset, 0.0f);
        float padding = this.density * 4.0f;
        // Clips to the page's content band plus 4 dp padding, so lines belonging to adjacent pages
        // stay hidden.
        canvas.clipRect(0.0f, pageTopMarginPx - padding, getWidth(), slotBottom - slotTop + pageTopMarginPx + padding);
        // Moves the slot's top to the top margin; with margin 76 and slot top 2000 the canvas
        // shifts by -1924.
        canvas.translate(0.0f, pageTopMarginPx - slotTop);
        drawLines(canvas, slot.top, slot.bottom, slot.start, slot.end);
        canvas.restore();
    }

    /** Returns the index of the first line whose bottom is at or below {@code contentY}. */
    public final int lineIndexAt(float contentY) {
        // Returns lines.size() when every line ends above contentY, and 0 for an empty list.
        int high = ListUtils.lastIndex(this.lines);
        int result = this.lines.size();
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (((LayoutLine) this.lines.get(mid)).bottom >= contentY) {
                high = mid - 1;
                result = mid;
                continue;
            }
            low = mid + 1;
        }
        return result;
    }

    /** Finds the character nearest to the point; vertical distance is weighted more than horizontal. */
    public final CharPos hitTestPosition(float x, float contentY, float maxDistance) {
        // Returns null when there are no lines or every nearby line is empty.
        if (this.lines.isEmpty()) {
            return null;
        }
        // Scans only from 120 dp above the point, and stops once it is more than 120 dp below it,
        // but only after a candidate has been found.
        float searchRange = this.density * 120.0f;
        int li = lineIndexAt(contentY - searchRange);
        int lineCount = this.lines.size();
        int bestLine = -1;
        int bestChar = -1;
        float bestDist = Float.MAX_VALUE;
        for (; li < lineCount; li++) {
            LayoutLine line = (LayoutLine) this.lines.get(li);
            if (line.top > contentY + searchRange && bestLine >= 0) {
                break;
            }
            String text = line.text;
            if (text.length() != 0) {
                // Vertical distance is 0 inside the line and otherwise the gap to its top or
                // bottom.
                float dy = contentY < line.top ? line.top - contentY : contentY > line.bottom ? contentY - line.bottom : 0.0f;
                float[] widths = charWidths(line);
                int charCount = text.length();
                for (int ci = 0; ci < charCount; ci++) {
                    float charStart = line.x + widths[ci];
                    // Each character gets at least 1 px of width so zero-width characters can
                    // still be hit.
                    float charWidth = Math.max(1.0f, widths[ci + 1] - widths[ci]);
                    float dx = x < charStart ? charStart - x : x > charStart + charWidth ? x - (charStart + charWidth) : 0.0f;
                    // Vertical distance is weighted by four when squared, so it counts double; dy
                    // 10 and dx 15 score 400 against 225, favouring the point's own line.
                    float dist = dy * dy * 4.0f + dx * dx;
                    if (dist < bestDist) {
                        bestLine = li;
                        bestDist = dist;
                        bestChar = ci;
                    }
                }
            }
        }
        if (bestLine >= 0 && bestChar >= 0) {
            // With a finite maxDistance the nearest character is rejected when either axis gap
            // exceeds it; Float.MAX_VALUE turns this check off.
            if (maxDistance < Float.MAX_VALUE) {
                LayoutLine bestHit = (LayoutLine) this.lines.get(bestLine);
                float dx2 = Math.max(0.0f, Math.max(offsetOfChar(bestHit, bestChar) - x, x - charEndX(bestHit, bestChar)));
                float dy2 = Math.max(0.0f, Math.max(bestHit.top - contentY, contentY - bestHit.bottom));
                if (dx2 > maxDistance || dy2 > maxDistance) {
                    return null;
                }
            }
            return new CharPos(bestLine, bestChar);
        }
        return null;
    }

    public final int pageIndexAt(float contentY) {
        // Returns the page whose top and bottom enclose contentY; an empty list gives 0.
        if (this.pages.isEmpty()) {
            return 0;
        }
        int high = ListUtils.lastIndex(this.pages);
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            PageSlot slot = (PageSlot) this.pages.get(mid);
            if (slot.bottom < contentY) {
                low = mid + 1;
            } else if (!(slot.top > contentY)) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // If no page encloses the point, the result is the next page after the gap, or the first
        // or last page when the point lies outside all pages.
        return MathUtil.clamp(low, 0, ListUtils.lastIndex(this.pages));
    }

    public final float offsetOfChar(LayoutLine line, int charIndex) {
        // Left edge of a character from the cached prefix sums; the index is clamped to the line,
        // and an empty line gives line.x.
        if (line.text.length() == 0) {
            return line.x;
        }
        return line.x + charWidths(line)[MathUtil.clamp(charIndex, 0, StringUtils.lastIndex(line.text))];
    }

    @Override
    public final void onDetachedFromWindow() {
        // Bumping the generation makes applyLayoutResult drop any layout still running for this
        // view.
        this.layoutGeneration.incrementAndGet();
        this.verticalScroller.forceFinished(true);
        this.horizontalScroller.forceFinished(true);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(this.surfaceColor);
        // With nothing laid out only the background is drawn.
        if (!this.lines.isEmpty() || !this.overlays.isEmpty()) {
            // Continuous mode is also used in paged mode until pages exist; it draws from the
            // first line that reaches the visible top.
            if (!this.horizontalPaging || this.pages.isEmpty()) {
                float top = this.verticalOffset;
                float bottom = top + getHeight();
                canvas.save();
                canvas.translate(0.0f, -this.verticalOffset);
                drawLines(canvas, top, bottom, lineIndexAt(top), this.lines.size());
                canvas.restore();
                return;
            }
            int page = MathUtil.clamp(this.pageIndex, 0, ListUtils.lastIndex(this.pages));
            // In right-to-left layouts the following page is on the left, so the neighbour's
            // direction reverses.
            int step = getLayoutDirection() == 1 ? -1 : 1;
            drawPage(canvas, page, this.horizontalOffset);
            float offset = this.horizontalOffset;
            // While dragging, the neighbouring page slides in from the side being revealed.
            if (offset < -1.0f) {
                int neighbour = page + step;
                if (neighbour >= 0 && neighbour < this.pages.size()) {
                    drawPage(canvas, neighbour, this.horizontalOffset + getWidth());
                }
            } else if (offset > 1.0f) {
                int neighbour = page - step;
                if (neighbour >= 0 && neighbour < this.pages.size()) {
                    drawPage(canvas, neighbour, this.horizontalOffset - getWidth());
                }
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Only a real change to a non-zero size starts a layout.
        if (width > 0 && height > 0 && (width != oldWidth || height != oldHeight)) {
            // Keeps the last reported entry and offset so applyPendingPage can restore them after
            // the new layout, unless a match jump is already pending.
            if (this.pendingMatch < 0) {
                int count = this.matches.size();
                int line = this.lastLine;
                if (line >= 0 && line < count) {
                    this.pendingPage = line;
                    this.pendingOffset = this.lastLineOffset;
                }
            }
            startLayout();
            invalidate();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Handle dragging is tried first and only when both selection ends point at existing
        // lines; otherwise the event goes to the gesture detector.
        CharPos start = this.selectionStart;
        if (start != null) {
            CharPos end = this.selectionEnd;
            if (end != null) {
                int startLineIndex = start.lineIndex;
                if (startLineIndex >= 0 && startLineIndex < this.lines.size()) {
                    int endLineIndex = end.lineIndex;
                    if (endLineIndex >= 0 && endLineIndex < this.lines.size()) {
                        switch (event.getActionMasked()) {
                            // ACTION_DOWN: rebuilds the handle rectangles in view coordinates and
                            // claims the gesture if a handle was hit.
                            case 0: {
                                LayoutLine startLine = (LayoutLine) this.lines.get(startLineIndex);
                                LayoutLine endLine = (LayoutLine) this.lines.get(endLineIndex);
                                float startX = offsetOfChar(startLine, start.charIndex);
                                float endX = charEndX(endLine, end.charIndex);
                                this.startHandleRect.set(startX, toViewY(startLine.top), startX, toViewY(startLine.bottom));
                                this.endHandleRect.set(endX, toViewY(endLine.top), endX, toViewY(endLine.bottom));
                                this.dragMode = MultiTypeSpec.hitTestHandle(event.getX(), event.getY(), this.startHandleRect, this.endHandleRect, this.density);
                                if (this.dragMode != DragHandle.NONE) {
                                    // From here on, hit tests use a point 14 dp above the finger.
                                    this.dragAnchorY = this.density * 14.0f;
                                    this.verticalScroller.forceFinished(true);
                                    ViewParent parent = getParent();
                                    if (parent != null) {
                                        // Stops parent views from taking the drag over, for
                                        // example to scroll.
                                        parent.requestDisallowInterceptTouchEvent(true);
                                    }
                                    return true;
                                }
                                break;
                            }
                            case 1:
                            // ACTION_UP and ACTION_CANCEL end a handle drag, give interception
                            // back to the parent, and report the final selection.
                            case 3:
                                if (this.dragMode != DragHandle.NONE) {
                                    this.dragMode = DragHandle.NONE;
                                    ViewParent parent2 = getParent();
                                    if (parent2 != null) {
                                        parent2.requestDisallowInterceptTouchEvent(false);
                                    }
                                    reportSelection();
                                    return true;
                                }
                                break;
                            // ACTION_MOVE: hit tests with no distance limit, so the handle always
                            // snaps to the nearest character.
                            case 2: {
                                if (this.dragMode == DragHandle.NONE) {
                                    break;
                                }
                                CharPos hit = hitTestPosition(event.getX(), toContentY(event.getY() - this.dragAnchorY), Float.MAX_VALUE);
                                if (hit != null) {
                                    CharPos beforeStart = this.selectionStart;
                                    CharPos beforeEnd = this.selectionEnd;
                                    // Dragging a handle past the other one swaps which end is being dragged.
                                    if (this.dragMode == DragHandle.START) {
                                        // end and start hold the positions from before this move;
                                        // crossing them swaps the ends, so start never comes after
                                        // end.
                                        if (hit.compareWith(end) <= 0) {
                                            this.selectionStart = hit;
                                        } else {
                                            this.selectionStart = end;
                                            this.selectionEnd = hit;
                                            this.dragMode = DragHandle.END;
                                        }
                                    } else if (hit.compareWith(start) >= 0) {
                                        this.selectionEnd = hit;
                                    } else {
                                        this.selectionEnd = start;
                                        this.selectionStart = hit;
                                        this.dragMode = DragHandle.START;
                                    }
                                    // Reports and redraws only when an end actually moved.
                                    if (!Checks.areEqual(this.selectionStart, beforeStart) || !Checks.areEqual(this.selectionEnd, beforeEnd)) {
                                        reportSelection();
                                        invalidate();
                                    }
                                    return true;
                                }
                                // The move is consumed even without a hit so that it does not
                                // reach the gesture detector during a handle drag.
                                return true;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        }
        this.gestureDetector.onTouchEvent(event);
        // A drag released without a fling still has to settle, so it is settled with zero
        // velocity.
        if ((event.getActionMasked() == 1 || event.getActionMasked() == 3) && this.horizontalDragging) {
            settleHorizontalDrag(0.0f);
        }
        // Always returning true keeps the rest of the touch stream coming to this view.
        return true;
    }

    public final float charEndX(LayoutLine line, int charIndex) {
        // Right edge of a character: the prefix sum just after the clamped index.
        if (line.text.length() == 0) {
            return line.x;
        }
        return line.x + charWidths(line)[MathUtil.clamp(charIndex, 0, StringUtils.lastIndex(line.text)) + 1];
    }

    public final float maxScrollY() {
        // Zero when the content is shorter than the view, so offsets clamp to 0.
        return Math.max(0.0f, this.contentHeight - getHeight());
    }

    /** Returns the cumulative character offsets of the line, measuring each span with its own style once. */
    public final float[] charWidths(LayoutLine line) {
        // The result is cached on the line; the array has length + 1 entries, where entry i is the
        // width of the first i characters, so widths 5, 7, 6 give 0, 5, 12, 18.
        float[] cached = line.widths;
        if (cached != null) {
            return cached;
        }
        String text = line.text;
        int textLength = text.length();
        float[] prefix = new float[textLength + 1];
        if (textLength == 0) {
            line.widths = prefix;
            return prefix;
        }
        float[] widths = new float[textLength];
        if (line.spans.isEmpty()) {
            // Measures with the same style choices drawLines uses, so offsets match the drawn
            // text; this leaves textPaint in the last measured style.
            applyTextStyle(line.textSize, line.color, line.bold, false, line.mono, false);
            this.textPaint.getTextWidths(text, widths);
        } else {
            int cursor = 0;
            Iterator iterator = line.spans.iterator();
            while (iterator.hasNext()) {
                InlineSpan span = (InlineSpan) iterator.next();
                int spanStart = MathUtil.clamp(span.start, 0, textLength);
                int spanEnd = MathUtil.clamp(span.end, spanStart, textLength);
                if (spanStart > cursor) {
                    applyTextStyle(line.textSize, line.color, line.bold, false, line.mono, false);
                    int count = spanStart - cursor;
                    float[] portion = new float[count];
                    this.textPaint.getTextWidths(text, cursor, spanStart, portion);
                    System.arraycopy(portion, 0, widths, cursor, count);
                }
                if (spanEnd > spanStart) {
                    boolean bold = line.bold || span.bold;
                    boolean mono = line.mono || span.mono;
                    applyTextStyle(line.textSize, line.color, bold, span.italic, mono, span.link);
                    int count2 = spanEnd - spanStart;
                    float[] portion2 = new float[count2];
                    this.textPaint.getTextWidths(text, spanStart, spanEnd, portion2);
                    System.arraycopy(portion2, 0, widths, spanStart, count2);
                }
                // Taking the maximum skips characters already measured by an overlapping span.
                cursor = Math.max(cursor, spanEnd);
            }
            if (cursor < textLength) {
                applyTextStyle(line.textSize, line.color, line.bold, false, line.mono, false);
                int count3 = textLength - cursor;
                float[] portion3 = new float[count3];
                this.textPaint.getTextWidths(text, cursor, textLength, portion3);
                System.arraycopy(portion3, 0, widths, cursor, count3);
            }
        }
        float total = 0.0f;
        int idx = 0;
        while (idx < textLength) {
            total += widths[idx];
            idx++;
            prefix[idx] = total;
        }
        line.widths = prefix;
        return prefix;
    }

    public final void setHorizontalPaging(boolean enabled) {
        // Changing mode clears the selection and stops all motion, because positions in view
        // coordinates change meaning.
        if (this.horizontalPaging == enabled) {
            return;
        }
        clearSelection();
        this.verticalScroller.forceFinished(true);
        this.horizontalScroller.forceFinished(true);
        this.horizontalDragging = false;
        this.horizontalOffset = 0.0f;
        this.horizontalPaging = enabled;
        if (!this.pages.isEmpty()) {
            if (enabled) {
                // Entering paged mode opens the page under the current scroll position just below
                // the top margin.
                this.pageIndex = pageIndexAt(this.verticalOffset + getPageTopMarginPx());
                reportCurrentLine();
            } else {
                // Leaving paged mode scrolls so the current page's top sits just below the top
                // margin.
                this.verticalOffset = MathUtil.clamp(((PageSlot) this.pages.get(MathUtil.clamp(this.pageIndex, 0, ListUtils.lastIndex(this.pages)))).top - getPageTopMarginPx(), 0.0f, maxScrollY());
                reportScrollPosition();
            }
        }
        invalidate();
    }

    public final void setOnCenterTap(Action2 callback) {
        this.onCenterTap = callback;
    }

    public final void setOnLayoutStateChanged(Function1 callback) {
        this.onLayoutStateChanged = callback;
    }

    public final void setOnLinkClick(Function1 callback) {
        this.onLinkClick = callback;
    }

    public final void setOnPageChanged(Function2 callback) {
        this.onPageChanged = callback;
    }

    public final void setOnScrollPositionChanged(Function2 callback) {
        this.onScrollPositionChanged = callback;
    }

    public final void setOnSelectionChanged(Function2 callback) {
        this.onSelectionChanged = callback;
    }

    /** Sends the trimmed selected text and its on-screen top, or null when nothing is selected. */
    public final void reportSelection() {
        // Joins the selected characters of each line inclusively and puts '\n' between lines,
        // including between wrapped lines of one paragraph.
        CharPos start = this.selectionStart;
        CharPos end = this.selectionEnd;
        Float zero = 0.0f;
        if (start != null && end != null && start.compareWith(end) <= 0) {
            int sLine = start.lineIndex;
            if (sLine >= 0 && sLine < this.lines.size()) {
                int eLine = end.lineIndex;
                if (eLine >= 0 && eLine < this.lines.size()) {
                    StringBuilder sb = new StringBuilder();
                    if (sLine <= eLine) {
                        int li = sLine;
                        while (true) {
                            LayoutLine line = (LayoutLine) this.lines.get(li);
                            if (line.text.length() != 0) {
                                String text = line.text;
                                int firstIndex = li == sLine ? MathUtil.clamp(start.charIndex, 0, StringUtils.lastIndex(text)) : 0;
                                int lastIndex = li == eLine ? MathUtil.clamp(end.charIndex, 0, StringUtils.lastIndex(text)) : StringUtils.lastIndex(text);
                                if (firstIndex <= lastIndex) {
                                    if (sb.length() > 0 && li > sLine) {
                                        sb.append('\n');
                                    }
                                    sb.append(text, firstIndex, lastIndex + 1);
                                }
                            }
                            if (li == eLine) {
                                break;
                            }
                            li++;
                        }
                    }
                    // A selection that is only whitespace is reported as null, just like no
                    // selection.
                    String selected = StringUtils.trim(sb.toString()).toString();
                    if (selected.length() == 0) {
                        Function2 effect = this.onSelectionChanged;
                        if (effect != null) {
                            effect.invoke(null, zero);
                        }
                        return;
                    }
                    // The anchor is the view y of the first selected line's top, so it follows
                    // scrolling and mode.
                    float anchorY = toViewY(((LayoutLine) this.lines.get(sLine)).top);
                    Function2 effect2 = this.onSelectionChanged;
                    if (effect2 != null) {
                        effect2.invoke(selected, anchorY);
                    }
                    return;
                }
            }
        }
        Function2 effect3 = this.onSelectionChanged;
        if (effect3 != null) {
            effect3.invoke(null, zero);
        }
    }

    public final void relayout() {
        // Repaginates the existing lines for the current height without a new layout; without
        // lines or height, pages are cleared.
        int height = getHeight();
        if (height > 0 && !this.lines.isEmpty()) {
            this.layoutHeight = height;
            List laidPages = buildPages(this.lines, height, getPageTopMarginPx(), getPageBottomMarginPx());
            this.pages = laidPages;
            int pageIdx;
            if (this.horizontalPaging) {
                int last = laidPages.size() - 1;
                pageIdx = MathUtil.clamp(this.pageIndex, 0, last < 0 ? 0 : last);
            } else {
                pageIdx = pageIndexAt(this.verticalOffset + getPageTopMarginPx());
            }
            this.pageIndex = pageIdx;
            reportPage(pageIdx, laidPages.size());
            return;
        }
        this.pages = EmptyList.INSTANCE;
        this.layoutHeight = height;
    }

    public final void reportCurrentLine() {
        // In paged mode this reports the page and the paragraph of the page's first line, always
        // with offset 0.
        if (!this.pages.isEmpty()) {
            int pageIdx = MathUtil.clamp(this.pageIndex, 0, ListUtils.lastIndex(this.pages));
            reportPage(pageIdx, this.pages.size());
            LayoutLine lineAtStart = (LayoutLine) ListUtils.getOrNull(((PageSlot) this.pages.get(pageIdx)).start, this.lines);
            if (lineAtStart != null) {
                int paragraph = lineAtStart.paragraph;
                // The position is sent only when the paragraph differs or the last report had a
                // non-zero offset.
                if (paragraph != this.lastLine || this.lastLineOffset != 0) {
                    this.lastLine = paragraph;
                    this.lastLineOffset = 0;
                    Function2 effect = this.onScrollPositionChanged;
                    if (effect != null) {
                        effect.invoke(paragraph, 0);
                    }
                }
            }
        }
    }

    public final void reportPage(int pageIdx, int pageCount) {
        // Converts to a one-based page and skips the callback when both number and count are
        // unchanged.
        int displayPage = pageIdx + 1;
        if (displayPage == this.reportedPage && pageCount == this.reportedPageCount) {
            return;
        }
        this.reportedPage = displayPage;
        this.reportedPageCount = pageCount;
        Function2 effect = this.onPageChanged;
        if (effect != null) {
            effect.invoke(Integer.valueOf(displayPage), Integer.valueOf(pageCount));
        }
    }

    /** Reports which entry is at the top of the viewport and how far into it the view has scrolled. */
    public final void reportScrollPosition() {
        // Works only with entries present; in continuous mode it also updates pageIndex from the
        // same point just below the top margin.
        if (this.matches.isEmpty()) {
            return;
        }
        float contentTop = this.verticalOffset + getPageTopMarginPx();
        if (!this.pages.isEmpty() && !this.horizontalPaging) {
            this.pageIndex = pageIndexAt(contentTop);
            reportPage(this.pageIndex, this.pages.size());
        }
        int high = ListUtils.lastIndex(this.matches);
        int low = 0;
        int found = 0;
        // Finds the entry that contains contentTop; if none does, the first entry below it is
        // used.
        while (low <= high) {
            int mid = (low + high) >>> 1;
            MatchRect match = (MatchRect) this.matches.get(mid);
            if (match.bottom < contentTop) {
                low = mid + 1;
                continue;
            }
            if (!(match.top > contentTop)) {
                found = mid;
                break;
            }
            high = mid - 1;
            found = mid;
        }
        int index = MathUtil.clamp(found, 0, ListUtils.lastIndex(this.matches));
        // The offset is how far contentTop is into the entry, never negative; scroll 100 and
        // margin 76 give 176, so an entry with top 150 gets offset 26.
        int offset = Math.max(0, (int) (contentTop - ((MatchRect) this.matches.get(index)).top));
        // Movement of at most 4 px within the same entry is not reported.
        if (index == this.lastLine && Math.abs(offset - this.lastLineOffset) <= 4) {
            return;
        }
        this.lastLine = index;
        this.lastLineOffset = offset;
        Function2 effect = this.onScrollPositionChanged;
        if (effect != null) {
            effect.invoke(index, offset);
        }
    }

    /** Starts a background layout when the width changed, or only repaginates when just the height changed. */
    public final void startLayout() {
        // Needs a width and source blocks; with the same width and existing lines, only a height
        // change triggers work.
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && !this.sourceBlocks.isEmpty()) {
            if (width == this.layoutWidth && !this.lines.isEmpty()) {
                if (height > 0 && height != this.layoutHeight) {
                    relayout();
                    // After repagination any pending restore from onSizeChanged is applied right
                    // away, since no background result will arrive.
                    applyPendingPage();
                }
            } else {
                // The new generation makes any older result stale; the fields read below go to the
                // builder as values taken at submission.
                int generation = this.layoutGeneration.incrementAndGet();
                List blocks = this.sourceBlocks;
                boolean autoFormat = this.autoFormat;
                float pageTopMarginPx = getPageTopMarginPx();
                float pageBottomMarginPx = getPageBottomMarginPx();
                Function1 unaryFunction = this.onLayoutStateChanged;
                if (unaryFunction != null) {
                    unaryFunction.invoke(Boolean.TRUE);
                }
                layoutExecutor.execute(new LayoutBuilder(this, generation, blocks, autoFormat, width, height, pageTopMarginPx, pageBottomMarginPx));
            }
        }
    }

    // The same members under the names the gesture listener calls.
    public static void flingPage(DocumentView view, float velocityX) {
        // Forwards to releaseHorizontalDrag, which settles the drag with the given velocity.
        releaseHorizontalDrag(view, velocityX);
    }

    public final float getMaxScrollY() {
        return maxScrollY();
    }

    public final void updateVisibleLines() {
        // Only reports the scroll position; it does not change the laid-out lines.
        reportScrollPosition();
    }

    public final int findLineAt(float contentY) {
        return lineIndexAt(contentY);
    }

    public final float charLeft(LayoutLine line, int charIndex) {
        return offsetOfChar(line, charIndex);
    }

    public final float charRight(LayoutLine line, int charIndex) {
        return charEndX(line, charIndex);
    }

    public final void turnPage(int delta) {
        // Same as scrollByPage: animated in paged mode, a page jump or screen scroll in continuous
        // mode.
        scrollByPage(delta);
    }
}
