/*
 * Draws one worksheet of a workbook held by a native engine as a grid you can scroll and zoom. The
 * grid has frozen panes, row and column headers, cell fills, text and borders, images, simple
 * charts and a selection overlay. Touches drive selection, handle dragging, column resizing and
 * double-tap auto-fit. Drawing and hit-testing read a SheetViewport snapshot from queryViewport,
 * which reuses the last one until the sheet, scroll or visible size drifts too far; most state
 * changes set viewport to null so the next call queries again. onDraw paints panes through
 * drawSheetRegion, then headers, then handles whose screen points it stores for onTouchEvent.
 * Native reads take the workbook's read lock; width changes take its write lock and then reload
 * sheetInfo so clampScroll sees the new sheet size.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import cn.lanmelin.office.R;

import com.bratetra.sdk.XlsxNative;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * All view state lives in fields. Scroll offsets are in unscaled sheet units and become pixels
 * through effectiveScale. The selection is kept as inclusive start and end indices that may be in
 * reverse order until a drag ends. The Paint objects are shared and have their colour, width and
 * effects changed during each draw.
 */
public final class SheetGridView extends View {

    public ExcelBook workbook;
    public int sheetIndex;
    public ZoomLevel sheetInfo;
    /**
     * scrollX and scrollY are in sheet units, not pixels. onDraw multiplies them by effectiveScale
     * to get the screen offset of the scrolling pane, and clampScroll keeps them between 0 and
     * maxScrollX or maxScrollY.
     */
    public float scrollX;
    public float scrollY;
    /**
     * zoom times density is the scale from sheet units to screen pixels, as effectiveScale returns
     * it.
     */
    public float zoom = 1f;
    public final float minZoom = 0.4f;
    public final float maxZoom = 4.0f;

    /**
     * Header visibility sets the strip sizes: 44 dp wide on the left and 28 dp tall on top, or 0
     * for both when hidden. Every screen-to-sheet conversion subtracts these strips.
     */
    public boolean showHeaders = true;
    /**
     * Set by scrollToCell; -1 means no highlight. drawSheetRegion outlines the cell only when both
     * values are 0 or more and the cell is in the current viewport.
     */
    public int highlightRow = -1;
    public int highlightCol = -1;

    public final float density = getResources().getDisplayMetrics().density;

    // Touch state for column resizing.
    public int resizingColumn = -1;
    /**
     * resizeStartX is the screen x of the touch that began the resize. resizeStartWidth is the
     * column width in sheet units at that moment. Each move measures its delta from these two
     * values, not from the previous move.
     */
    public float resizeStartX;
    public float resizeStartWidth;
    /**
     * resizeCurrentWidth holds the last width sent to the engine. Moves change less than 0.5 from
     * it are not sent. onDraw also shows it, truncated to int, in the width popup.
     */
    public float resizeCurrentWidth;
    /**
     * The finger x, clamped to the grid area. onDraw draws the guide line here when the column
     * being resized has no visible header edge.
     */
    public float resizeGuideX;
    /**
     * Together with lastTapTime, this marks a second touch on the same column border within 340 ms
     * as a double tap that auto-fits the column.
     */
    public int lastTapColumn = -1;
    public long lastTapTime;

    /**
     * selectedRow and selectedColumn hold the lower end of a row or column selection, or -1. The
     * column value also drives header highlighting when the selection type is not COL.
     */
    public int selectedRow = -1;
    public int selectedColumn = -1;
    /**
     * Meaning of the ranges by type: CELL uses both the row and the column ranges; ROW leaves the
     * columns at -1; COL leaves the rows at -1. Start may be greater than end while a handle is
     * dragged, so readers take min and max. The ACTION_UP handler puts them back in order.
     */
    public SelectionType selectionType = SelectionType.NONE;
    public int rowStart = -1;
    public int rowEnd = -1;
    public int colStart = -1;
    public int colEnd = -1;
    public DragHandle dragHandle = DragHandle.NONE;
    /**
     * Screen positions of the two drag handles, written by onDraw on every frame. NaN means the
     * handle was not drawn, and onTouchEvent then treats it as out of reach.
     */
    public float handle1X = Float.NaN, handle1Y = Float.NaN;
    public float handle2X = Float.NaN, handle2Y = Float.NaN;

    public final Paint selectionFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setColor(0x221656CA);
        setStyle(Paint.Style.FILL);
    }};
    public final Paint selectionStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setColor(0xFF1656CA);
        setStyle(Paint.Style.STROKE);
        setStrokeWidth(2f);
    }};
    public final Paint handleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setColor(0xFF1656CA);
        setStyle(Paint.Style.FILL);
    }};
    public final Paint handleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setColor(0xFFFFFFFF);
        setStyle(Paint.Style.STROKE);
        setStrokeWidth(density * 1.8f);
    }};

    /**
     * Both listeners may be null; every call site checks them before calling.
     */
    public ColumnHeaderClickListener columnHeaderListener;
    public CellSelectionListener cellSelectionListener;

    public int sortColumn = -1;
    public boolean sortAscending = true;
    /**
     * Column indices that show a filter marker and a tinted header. The set is only read here;
     * setActiveFilterCols swaps the reference.
     */
    public Set<Integer> filteredCols = java.util.Collections.emptySet();
    /**
     * pendingColumn and pendingRow are header taps waiting for ACTION_UP. They are cancelled by a
     * move of more than 8 dp from pressX/pressY, by a second pointer, or by the start of a resize.
     * -1 means none is pending.
     */
    public int pendingColumn = -1;
    public int pendingRow = -1;
    public float pressX;
    public float pressY;

    public final Paint filterHighlightPaint = new Paint() {{
        setStyle(Paint.Style.FILL);
        setColor(0xFFE6F4F3);
    }};
    public final Paint sortIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Paint.Style.STROKE);
        setColor(0xFF0F766E);
        setStrokeWidth(density * 1.5f);
    }};
    public final Paint popupBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Paint.Style.FILL);
        setColor(0xFF0F766E);
    }};
    public final Paint popupTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setColor(0xFFFFFFFF);
        setTextSize(density * 11f);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextAlign(Paint.Align.LEFT);
    }};

    /**
     * The last viewport snapshot, plus the sheet, scroll and size it was queried for.
     * queryViewport compares against these to decide whether to reuse it.
     */
    public SheetViewport viewport;
    public int cachedSheetIndex = -1;
    /**
     * The cached scroll starts far from any real scroll value, so the first queryViewport call
     * always fails the reuse test and queries the engine.
     */
    public float cachedScrollX = -1_000_000_000f;
    public float cachedScrollY = -1_000_000_000f;
    public float cachedViewportCols;
    public float cachedViewportRows;

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Paint.Style.FILL);
    }};

    public final Paint gridLinePaint = new Paint() {{
        setStyle(Paint.Style.STROKE);
        setColor(0xFFD9D9D9);
        setStrokeWidth(0.7f);
    }};

    /**
     * Shared by drawGridLine and the chart outlines. Each user resets colour, width and path
     * effect before drawing, because the previous user may have left a dash effect set.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Paint.Style.STROKE);
        setStrokeCap(Paint.Cap.SQUARE);
    }};

    public final Paint frozenLinePaint = new Paint() {{
        setStyle(Paint.Style.STROKE);
        setColor(0xFF6E6E6E);
        setStrokeWidth(1.5f);
    }};

    /**
     * One TextPaint is reused for every cell. Size, colour, typeface, underline, strike and
     * alignment are set per cell; alignment is put back to LEFT after each unwrapped draw.
     */
    public final TextPaint cellTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public final Paint headerBackgroundPaint = new Paint() {{
        setStyle(Paint.Style.FILL);
        setColor(ColorResources.getColor(getContext(), R.color.theme_control_bg));
    }};

    public final Paint headerLinePaint = new Paint() {{
        setStyle(Paint.Style.STROKE);
        setColor(ColorResources.getColor(getContext(), R.color.theme_line));
        setStrokeWidth(1f);
    }};

    public final Paint headerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setColor(ColorResources.getColor(getContext(), R.color.theme_text_primary));
        setTextSize(density * 11f);
        setTextAlign(Paint.Align.CENTER);
    }};

    public final Paint headerHighlightPaint = new Paint() {{
        setColor(0xFF1656CA);
    }};

    public final Paint cellHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Paint.Style.STROKE);
        setColor(0xFF1A73E8);
        setStrokeWidth(2.5f);
    }};

    public final Paint cellHighlightFillPaint = new Paint() {{
        setStyle(Paint.Style.FILL);
        setColor(0x331A73E8);
    }};

    /**
     * Dash lengths are in sheet units. drawGridLine runs inside the scaled canvas of
     * drawSheetRegion, so dashes, like stroke widths, grow with zoom.
     */
    public final DashPathEffect dashPattern1 = new DashPathEffect(new float[]{4f, 2f}, 0f);
    public final DashPathEffect dashPattern2 = new DashPathEffect(new float[]{1.5f, 1.5f}, 0f);
    public final DashPathEffect dashPattern3 = new DashPathEffect(new float[]{4f, 2f, 1.5f, 2f}, 0f);
    public final DashPathEffect dashPattern4 = new DashPathEffect(new float[]{4f, 2f, 1.5f, 2f, 1.5f, 2f}, 0f);

    public final RectF tempRect = new RectF();

    /**
     * Decoded images, keyed by media index. drawSheetRegion fills it on first sight of an image;
     * onDetachedFromWindow empties it.
     */
    public final BitmapCache imageCache = new BitmapCache(12 * 1024 * 1024, 6);

    /**
     * Wrapped-text StaticLayouts, keyed by a string built from cell position, width, font size,
     * style flags, alignment and text hash. Up to 128 entries; cleared on detach and on sheet
     * change.
     */
    public final LruCache layoutCache = new LruCache<>(128);

    /**
     * Column labels by index, filled by columnLabel and never cleared, since a label depends only
     * on the index.
     */
    public final SparseArray columnNameCache = new SparseArray<>();

    /**
     * Indexed by the bitwise OR of Typeface.BOLD (1) and Typeface.ITALIC (2), so index 0 is
     * normal, 1 bold, 2 italic and 3 bold italic. This matches the order of the four entries.
     */
    public final Typeface[] typefaces = new Typeface[]{
        Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL),
        Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD),
        Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC),
        Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
    };

    /**
     * Series or slice i takes colour i modulo 6, so a seventh series reuses the first colour.
     */
    public final int[] chartPalette = {0xFF4472C4, 0xFFED7D31, 0xFF70AD47, 0xFFFFC000, 0xFF5B9BD5, 0xFFA5A5A5};
    public final Paint chartLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setStyle(Paint.Style.STROKE);
        setStrokeWidth(2f);
    }};
    public final Paint chartTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG) {{
        setColor(0xFF1E293B);
        setTextAlign(Paint.Align.CENTER);
    }};

    /**
     * Drives fling motion. computeScroll reads it each frame, and it is stopped before a handle
     * drag, a resize, a sheet change or detach.
     */
    public final OverScroller scroller = new OverScroller(getContext());
    public final GestureDetector gestureDetector =
            new GestureDetector(getContext(), new ViewGestureListener(this, 4));
    public final ScaleGestureDetector scaleDetector =
            new ScaleGestureDetector(getContext(), new ScaleListener(this, 2));

    public SheetGridView(Context context) {
        super(context, null, 0);
    }

    /**
     * Static accessor for the private left header width: 44 dp when headers show, else 0.
     */
    public static final float headerLeftOf(SheetGridView view) {
        return view.getHeaderLeftPx();
    }

    /**
     * Static accessor for the private top header height: 28 dp when headers show, else 0.
     */
    public static final float headerTopOf(SheetGridView view) {
        return view.getHeaderTopPx();
    }

    /**
     * Selects the cell under the given point; a repeated tap on the single selected cell clears it.
     */
    public static final boolean selectCellAt(SheetGridView view, float x, float y, boolean fromLongPress) {
        // Returns false only when the point lies in a header strip; every point in the grid area
        // is handled and returns true.
        float headerLeftPx = view.getHeaderLeftPx();
        float headerTopPx = view.getHeaderTopPx();
        if (!(x < headerLeftPx) && !(y < headerTopPx)) {
            // rowAt and columnAt snap to the nearest row or column in the same pane. A point past
            // the last column can still select that column; -1 comes back only when the pane has
            // no visible columns or rows.
            int row = view.rowAt(y);
            int column = view.columnAt(x);
            if (row >= 0 && column >= 0) {
                // A long press always reselects. Only a plain tap on the one cell that already
                // forms the whole selection clears it.
                if (!fromLongPress && view.selectionType == SelectionType.CELL && view.rowStart == row && view.rowEnd == row
                        && view.colStart == column && view.colEnd == column) {
                    view.clearSelection();
                    return true;
                }
                view.selectionType = SelectionType.CELL;
                view.rowStart = row;
                view.rowEnd = row;
                view.colStart = column;
                view.colEnd = column;
                // A cell selection resets the header-driven row and column indices, so no header
                // stays highlighted from an earlier row or column selection.
                view.selectedRow = -1;
                view.selectedColumn = -1;
                if (fromLongPress) {
                    view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
                view.notifySelectionChanged();
                view.invalidate();
                return true;
            }
            // Falls through to here when rowAt or columnAt found nothing, such as an empty
            // viewport. The tap then clears any selection.
            view.clearSelection();
            return true;
        }
        return false;
    }

    /**
     * Header sizes scale with density, so they keep the same physical size at any zoom.
     */
    private float getHeaderLeftPx() {
        return showHeaders ? density * 44f : 0f;
    }

    private float getHeaderTopPx() {
        return showHeaders ? density * 28f : 0f;
    }

    /**
     * Screen x of a column's left or right edge, or null when the column is not in the viewport.
     */
    public static final Float columnEdgeX(SheetViewport viewport, float headerLeft, SheetGridView view, float scale,
                                          int column, boolean rightEdge) {
        ColumnLayout match = null;
        // Takes the first entry for this column with a positive size. Hidden columns with size 0
        // are skipped, so their edges report null just like columns outside the viewport.
        for (ColumnLayout layout : viewport.cols) {
            if (layout.index == column && layout.size > 0f) {
                match = layout;
                break;
            }
        }
        if (match == null) {
            return null;
        }
        // Frozen columns ignore scrollX. Example: offset 100, size 64, scrollX 30, scale 2,
        // headerLeft 44 gives a right edge of (164 − 30) × 2 + 44 = 312.
        boolean frozen = column < viewport.frozenCols;
        float offset = match.offset;
        return ((rightEdge ? offset + match.size : offset) - (frozen ? 0f : view.scrollX)) * scale + headerLeft;
    }

    /**
     * Screen y of a row's top or bottom edge, or null when the row is not in the viewport.
     */
    public static final Float rowEdgeY(SheetViewport viewport, float headerTop, SheetGridView view, float scale,
                                       int row, boolean bottomEdge) {
        // Same search as columnEdgeX: the first row entry with a positive size. Zero-height rows
        // return null.
        RowLayout match = null;
        for (RowLayout layout : viewport.rows) {
            if (layout.index == row && layout.size > 0f) {
                match = layout;
                break;
            }
        }
        if (match == null) {
            return null;
        }
        // Frozen rows ignore scrollY; the others subtract it before scaling to screen pixels and
        // adding the top header height.
        boolean frozen = row < viewport.frozenRows;
        float offset = match.offset;
        return ((bottomEdge ? offset + match.size : offset) - (frozen ? 0f : view.scrollY)) * scale + headerTop;
    }

    @Override
    public final void computeScroll() {
        // computeScrollOffset is true while a fling is running. Clamping here stops a fling past
        // the sheet bounds, and postInvalidateOnAnimation asks for the next frame until the
        // scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
            scrollY = scroller.getCurrY();
            clampScroll();
            postInvalidateOnAnimation();
        }
    }

    /**
     * Does nothing until sheetInfo is set, since the bounds come from its dimensions and the
     * current view size and zoom.
     */
    public final void clampScroll() {
        ZoomLevel info = sheetInfo;
        if (info == null) return;
        scrollX = MathUtil.clamp(
                scrollX,
                0f,
                maxScrollX(info)
        );
        scrollY = MathUtil.clamp(
                scrollY,
                0f,
                maxScrollY(info)
        );
    }

    public final void clearSelection() {
        // The listener call and the redraw happen only when something was selected. The handle
        // fields and drag state are reset in every case, so a cleared selection can never be
        // dragged.
        boolean changed = selectionType != SelectionType.NONE || selectedRow >= 0 || selectedColumn >= 0;
        selectionType = SelectionType.NONE;
        rowStart = rowEnd = colStart = colEnd = selectedRow = selectedColumn = -1;
        dragHandle = DragHandle.NONE;
        handle1X = handle1Y = handle2X = handle2Y = Float.NaN;
        if (changed) {
            CellSelectionListener listener = cellSelectionListener;
            if (listener != null) {
                listener.onCellSelectionChanged(null, 0.0f);
            }
            invalidate();
        }
    }

    /**
     * Builds labels in bijective base 26. Index 0 gives A and 25 gives Z. For index 26, n starts
     * at 27, then n-- gives 26 → 'A' with n = 1, then n-- gives 0 → 'A', so the label is "AA".
     * Index 701 gives "ZZ". A negative index leaves the loop unrun and caches an empty label.
     */
    public final String columnLabel(int index) {
        String cached = (String) columnNameCache.get(index);
        if (cached != null) return cached;
        StringBuilder sb = new StringBuilder();
        int n = index + 1;
        while (n > 0) {
            n--;
            sb.append((char) ('A' + (n % 26)));
            n /= 26;
        }
        String label = sb.reverse().toString();
        columnNameCache.put(index, label);
        return label;
    }

    public final void drawGridLine(Canvas canvas, float startX, float startY, float endX, float endY, int style, int color, boolean vertical) {
        // Style 0 draws nothing. Any other style draws one or two lines in the given colour.
        // Coordinates and widths are in the sheet units of the scaled canvas.
        if (style == 0) return;
        strokePaint.setColor(color);
        strokePaint.setPathEffect(null);
        float width;
        if (style == 13) {
            // Double line: two thin strokes offset across the border.
            width = 0.8f;
            // The two strokes sit 1 unit either side of the border line, across its direction:
            // left and right for vertical borders, above and below for horizontal ones.
            float xOffset = vertical ? 1.0f : 0.0f;
            float yOffset = vertical ? 0.0f : 1.0f;
            strokePaint.setStrokeWidth(width);
            canvas.drawLine(startX - xOffset, startY - yOffset, endX - xOffset, endY - yOffset, strokePaint);
            canvas.drawLine(startX + xOffset, startY + yOffset, endX + xOffset, endY + yOffset, strokePaint);
            return;
        }
        // Width by style code: 1 → 0.5; 3, 7, 9, 11 and 12 → 2.0; 4 → 3.0; every other code, such
        // as 2, 5, 6, 8 and 10, → 1.0.
        if (style == 1) {
            width = 0.5f;
        } else if (style == 7 || style == 9 || style == 3) {
            width = 2.0f;
        } else if (style == 4) {
            width = 3.0f;
        } else {
            width = style == 11 || style == 12 ? 2.0f : 1.0f;
        }
        strokePaint.setStrokeWidth(width);
        // Dash choice by style code: 5 and 7 use dashPattern1, 6 uses dashPattern2, 8, 9 and 12
        // use dashPattern3, 10 and 11 use dashPattern4. Every other code stays solid, because the
        // path effect was cleared above.
        switch (style) {
            case 5:
            case 7:
                strokePaint.setPathEffect(dashPattern1);
                break;
            case 6:
                strokePaint.setPathEffect(dashPattern2);
                break;
            case 8:
            case 9:
            case 12:
                strokePaint.setPathEffect(dashPattern3);
                break;
            case 10:
            case 11:
                strokePaint.setPathEffect(dashPattern4);
                break;
        }
        canvas.drawLine(startX, startY, endX, endY, strokePaint);
    }

    /**
     * Returns the same set object last passed to setActiveFilterCols, not a copy.
     */
    public final Set<Integer> getActiveFilterCols() {
        return filteredCols;
    }

    public final boolean getActiveSortAsc() {
        return sortAscending;
    }

    public final int getActiveSortCol() {
        return sortColumn;
    }

    public final int getCurrentSheetIndex() {
        return sheetIndex;
    }

    public final CellSelectionListener getOnCellSelectionChanged() {
        return cellSelectionListener;
    }

    public final ColumnHeaderClickListener getOnColumnHeaderClickListener() {
        return columnHeaderListener;
    }

    public final int getSelectedColumnIndex() {
        return selectedColumn;
    }

    public final int getSelectedRowIndex() {
        return selectedRow;
    }

    public final boolean getShowHeaders() {
        return showHeaders;
    }

    /**
     * Paints one pane of the sheet into the screen rectangle contentLeft..contentRight ×
     * contentTop..contentBottom. sheetOffsetX/Y give the screen position of the sheet origin for
     * this pane. Layers go in order: background, grid lines, fills and data bars, text, borders,
     * selection, images, charts, highlight, so each later layer covers the earlier ones. Every
     * item is culled against the visible sheet rectangle.
     */
    public final void drawSheetRegion(
            Canvas canvas,
            SheetViewport viewport,
            float sheetScale,
            float contentLeft,
            float contentTop,
            float contentRight,
            float contentBottom,
            float sheetOffsetX,
            float sheetOffsetY
    ) {
        // An empty or inverted rectangle happens when a frozen area fills the view. The method
        // returns before save, so there is no unmatched restore.
        if (contentRight <= contentLeft || contentBottom <= contentTop) {
            return;
        }
        // The clip is set before translate and scale so it stays in screen pixels. After these
        // calls all drawing uses sheet units, and the canvas.restore at the end undoes all three.
        canvas.save();
        canvas.clipRect(contentLeft, contentTop, contentRight, contentBottom);
        canvas.translate(sheetOffsetX, sheetOffsetY);
        canvas.scale(sheetScale, sheetScale);
        // -1 is ARGB 0xFFFFFFFF, opaque white. backgroundPaint is shared with the fills and charts
        // below, so its colour is reset here and again before each use.
        this.backgroundPaint.setColor(-1);

        // Visible area in sheet coordinates.
        float localLeft = (contentLeft - sheetOffsetX) / sheetScale;
        float localTop = (contentTop - sheetOffsetY) / sheetScale;
        float localRight = (contentRight - sheetOffsetX) / sheetScale;
        float localBottom = (contentBottom - sheetOffsetY) / sheetScale;

        canvas.drawRect(localLeft, localTop, localRight, localBottom, this.backgroundPaint);

        if (viewport.showGridLines) {
            // Width is in sheet units with a floor of 0.5. At zoom 1 it is 0.7, or 0.7 × density
            // screen pixels. At zoom 2 it is 0.35, raised to 0.5, which is 1 × density pixels.
            this.gridLinePaint.setStrokeWidth(Math.max(0.5f, 0.7f / this.zoom));
            float lastVerticalEnd = Float.NaN;
            float lastHorizontalEnd = Float.NaN;
            for (RowLayout row : viewport.rows) {
                if (row.size <= 0f) continue;
                float top = row.offset;
                float bottom = row.size + top;
                if (bottom < localTop || top > localBottom) continue;
                // A row's top line is skipped when it lies within 0.5 of the previous row's bottom
                // line. Adjacent rows then share one stroke; a gap left by hidden rows still gets
                // its own line.
                if (Float.isNaN(lastHorizontalEnd) || Math.abs(top - lastHorizontalEnd) > 0.5f) {
                    canvas.drawLine(localLeft, top, localRight, top, this.gridLinePaint);
                }
                canvas.drawLine(localLeft, bottom, localRight, bottom, this.gridLinePaint);
                lastHorizontalEnd = bottom;
            }

            for (ColumnLayout column : viewport.cols) {
                if (column.size <= 0f) continue;
                float left = column.offset;
                float right = column.size + left;
                if (right < localLeft || left > localRight) continue;
                // Same de-duplication for columns: the left edge is drawn only if it does not
                // match the previous column's right edge.
                if (Float.isNaN(lastVerticalEnd) || Math.abs(left - lastVerticalEnd) > 0.5f) {
                    canvas.drawLine(left, localTop, left, localBottom, this.gridLinePaint);
                }
                canvas.drawLine(right, localTop, right, localBottom, this.gridLinePaint);
                lastVerticalEnd = right;
            }
        }

        for (SpreadsheetCell cell : viewport.cells) {
            float cellLeft = cell.rectX;
            float cellRight = cell.rectW + cell.rectX;
            if (cellRight < localLeft || cellLeft > localRight) continue;
            float cellTop = cell.rectY;
            float cellBottom = cell.rectH + cell.rectY;
            if (cellBottom < localTop || cellTop > localBottom) continue;

            CellStyle style = ListUtils.getOrNull(cell.styleIndex, viewport.styles);
            // Fill priority: an override colour on the cell, then a style whose fillPattern equals
            // 1, then white for a merged anchor. The white fill covers the interior grid lines of
            // the merged area. Other cells keep the white background.
            if (cell.hasOverrideFill) {
                this.backgroundPaint.setColor(cell.overrideFillArgb);
                canvas.drawRect(cell.rectX, cell.rectY, cell.rectW + cell.rectX, cell.rectH + cell.rectY, this.backgroundPaint);
            } else if (style != null && style.fillPattern == 1) {
                this.backgroundPaint.setColor(style.fillColor);
                canvas.drawRect(cell.rectX, cell.rectY, cell.rectW + cell.rectX, cell.rectH + cell.rectY, this.backgroundPaint);
            } else if (cell.isMergedAnchor) {
                this.backgroundPaint.setColor(-1);
                canvas.drawRect(cell.rectX, cell.rectY, cell.rectW + cell.rectX, cell.rectH + cell.rectY, this.backgroundPaint);
            }

            if (cell.hasDataBar && cell.dataBarRatio > 0f) {
                int alpha = 110;
                // The RGB bits of the bar colour are kept and the alpha byte is replaced by 110.
                // The bar is inset 2 units and at least 2 wide. Example: rectW 84 and ratio 0.5
                // give max(2, 80 × 0.5) = 40.
                this.backgroundPaint.setColor((cell.dataBarArgb & 16777215) | (alpha << 24));
                float barWidth = Math.max(2f, (cell.rectW - 4f) * cell.dataBarRatio);
                float barLeft = cell.rectX + 2f;
                canvas.drawRect(barLeft, cell.rectY + 2f, barWidth + barLeft, Math.max(4f, cell.rectH - 2f) + cell.rectY, this.backgroundPaint);
            }
        }

        // Text runs in its own pass after all fills, so a neighbour's fill cannot cover spilled
        // text. Culling and clipping use the cell's clip rectangle, which can differ from its
        // layout rectangle.
        for (SpreadsheetCell cell : viewport.cells) {
            String text = cell.text;
            if (text == null || text.length() == 0) continue;
            float clipLeft = cell.clipX;
            float clipRight = cell.clipW + cell.clipX;
            if (clipRight < localLeft || clipLeft > localRight) continue;
            float clipTop = cell.clipY;
            float clipBottom = cell.clipH + cell.clipY;
            if (clipBottom < localTop || clipTop > localBottom) continue;

            CellStyle style = ListUtils.getOrNull(cell.styleIndex, viewport.styles);
            // Cells whose style index has no entry draw no text, even when text is present.
            if (style == null) continue;
            // Scales the style font size by 4/3 with a floor of 6. A size of 11 becomes about
            // 14.67, and any size below 4.5 becomes 6.
            float fontSize = Math.max(6f, style.fontSize * 1.3333334f);
            this.cellTextPaint.setTextSize(fontSize);
            this.cellTextPaint.setColor(cell.hasOverrideColor ? cell.overrideArgb : style.fontColor);
            int boldMask = 1;
            int italicMask = 2;
            // Bit 1 of fontFlags selects bold and bit 2 italic, which gives an index 0..3 into
            // typefaces. Bits 4 and 8 turn on underline and strike-through just below.
            int fontStyleFlags = ((style.fontFlags & boldMask) != 0 ? Typeface.BOLD : 0) | ((style.fontFlags & italicMask) != 0 ? Typeface.ITALIC : 0);
            this.cellTextPaint.setTypeface(this.typefaces[fontStyleFlags]);
            this.cellTextPaint.setUnderlineText((style.fontFlags & 4) != 0);
            this.cellTextPaint.setStrikeThruText((style.fontFlags & 8) != 0);
            int align = style.horizontalAlign;
            if (align == 0) {
                // General alignment follows the value type.
                align = cell.valueType == 1 ? 3 : cell.valueType == 3 || cell.valueType == 4 ? 2 : 1;
            }
            // Each indent step adds 10 units on top of a base padding of 4; indent 2 gives 24.
            // Right-aligned unwrapped text ignores this and always keeps 4 from the right edge.
            float textPadding = (style.indent * 10f) + 4f;
            // A per-cell save and clip, paired with the restore after the branch. This keeps each
            // cell's text inside its clip rectangle, and the translate in the wrap branch ends
            // there too.
            canvas.save();
            canvas.clipRect(
                    cell.clipX,
                    cell.clipY,
                    cell.clipW + cell.clipX,
                    cell.clipH + cell.clipY
            );
            int vertAlign = style.verticalAlign;
            float rectW = cell.rectW;
            float rectX = cell.rectX;
            float rectH = cell.rectH;
            float rectY = cell.rectY;
            if (style.wrapText) {
                // Wrap width is the cell width less the padding and 4 more, never under 8.
                // Example: rectW 100 with indent 0 gives 92.
                int textWidth = Math.max(8, (int) (rectW - textPadding - 4f));
                Layout.Alignment layoutAlign = align == 2 ? Layout.Alignment.ALIGN_CENTER :
                        (align == 3 ? Layout.Alignment.ALIGN_OPPOSITE :
                                (align == 6 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL));
                int fontPx = (int) fontSize;
                int textHash = text.hashCode();
                // The key holds the layout inputs listed in it, so a change of width, font size,
                // weight or alignment builds a new layout rather than reusing an old one. Paint
                // colour, underline and strike-through are not part of it.
                String layoutKey = cell.row + ":" + cell.column + ":" + textWidth + ":" + fontPx + ":" + fontStyleFlags + ":" + align + ":" + textHash;
                StaticLayout layout = (StaticLayout) layoutCache.get(layoutKey);
                if (layout == null) {
                    layout = StaticLayout.Builder.obtain(text, 0, text.length(), cellTextPaint, textWidth)
                            .setAlignment(layoutAlign)
                            .setIncludePad(false)
                            .build();
                    layoutCache.put(layoutKey, layout);
                }
                float layoutHeight = layout.getHeight();
                // vertAlign 2 puts the block 2 units below the top. vertAlign 1 passes the cell
                // and layout heights with 0.5 to the scaleFrom helper. Any other value puts it 2
                // units above the bottom.
                float textTop = vertAlign == 1 ? CommonOps.scaleFrom(rectH, layoutHeight, 0.5f, rectY) :
                        (vertAlign == 2 ? rectY + 2f : rectY + rectH - 2f - layoutHeight);
                canvas.translate(rectX + textPadding, textTop);
                layout.draw(canvas);
            } else {
                Paint.FontMetrics fm = cellTextPaint.getFontMetrics();
                // FontMetrics.ascent is negative, so subtracting it moves the baseline down from a
                // top edge. For vertAlign 1 the ascent-to-descent box is centred in the cell;
                // otherwise the text sits 2 units inside the top or bottom edge.
                float baseline = vertAlign == 1 ? (rectH - (fm.descent - fm.ascent)) * 0.5f + rectY - fm.ascent :
                        (vertAlign == 2 ? rectY + 2f - fm.ascent : rectY + rectH - 2f - fm.descent);
                float textX;
                if (align == 2 || align == 6) {
                    cellTextPaint.setTextAlign(Paint.Align.CENTER);
                    textX = rectW * 0.5f + rectX;
                } else if (align == 3) {
                    cellTextPaint.setTextAlign(Paint.Align.RIGHT);
                    textX = rectX + rectW - 4f;
                } else {
                    cellTextPaint.setTextAlign(Paint.Align.LEFT);
                    textX = rectX + textPadding;
                }
                canvas.drawText(text, textX, baseline, cellTextPaint);
                // Puts alignment back to LEFT for the next cell, because cellTextPaint is shared.
                cellTextPaint.setTextAlign(Paint.Align.LEFT);
            }
            canvas.restore();
        }

        // Borders come after text so that text cannot cover them. Each cell draws all four of its
        // own sides, so an edge shared with a styled neighbour may be drawn twice, and the later
        // cell's style ends up on top.
        for (SpreadsheetCell cell : viewport.cells) {
            float cellLeft = cell.rectX;
            if (cell.rectW + cellLeft < localLeft || cellLeft > localRight) continue;
            float cellTop = cell.rectY;
            if (cell.rectH + cellTop < localTop || cellTop > localBottom) continue;

            CellStyle style = ListUtils.getOrNull(cell.styleIndex, viewport.styles);
            if (style == null) continue;
            float left = cell.rectX;
            float top = cell.rectY;
            float right = cell.rectW + left;
            float bottom = top + cell.rectH;
            drawGridLine(canvas, left, top, right, top, style.borderTopStyle, style.borderTopColor, false);
            drawGridLine(canvas, right, top, right, bottom, style.borderRightStyle, style.borderRightColor, true);
            drawGridLine(canvas, left, bottom, right, bottom, style.borderBottomStyle, style.borderBottomColor, false);
            drawGridLine(canvas, left, top, left, bottom, style.borderLeftStyle, style.borderLeftColor, true);
        }

        if (selectionType != SelectionType.NONE) {
            int normalizedRowStart = Math.min(rowStart, rowEnd);
            int normalizedRowEnd = Math.max(rowStart, rowEnd);
            int normalizedColumnStart = Math.min(colStart, colEnd);
            int normalizedColumnEnd = Math.max(colStart, colEnd);
            // The width is in sheet units, chosen so the stroke is about 1.8 × density pixels on
            // screen at any zoom. Example: density 2 and scale 2 give 1.8 units, or 3.6 px. The
            // floor of 1.3 units applies only when the scale is large.
            selectionStrokePaint.setStrokeWidth(Math.max(1.3f, (this.density * 1.8f) / sheetScale));

            switch (selectionType) {
                // The boundary rows are looked up by index. If a boundary row is outside the
                // viewport, the band runs to the pane edge and that edge gets no stroke. The found
                // check skips drawing when no selected row is visible at all.
                case ROW: {
                    RowLayout topRow = null;
                    RowLayout bottomRow = null;
                    for (RowLayout row : viewport.rows) {
                        if (topRow == null && row.index == normalizedRowStart && row.size > 0f) topRow = row;
                        if (bottomRow == null && row.index == normalizedRowEnd && row.size > 0f) bottomRow = row;
                    }
                    ArrayList<RowLayout> rows = viewport.rows;
                    boolean found = false;
                    for (int i = 0; i < rows.size(); i++) {
                        RowLayout row = rows.get(i);
                        if (row.index >= normalizedRowStart && row.index <= normalizedRowEnd && row.size > 0f) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) break;
                    float top = topRow == null ? localTop : topRow.offset;
                    float bottom = bottomRow == null ? localBottom : bottomRow.offset + bottomRow.size;
                    if (!(bottom > top)) break;
                    canvas.drawRect(localLeft, top, localRight, bottom, selectionFillPaint);
                    if (topRow != null) canvas.drawLine(localLeft, top, localRight, top, selectionStrokePaint);
                    if (bottomRow != null) canvas.drawLine(localLeft, bottom, localRight, bottom, selectionStrokePaint);
                    break;
                }
                // Mirrors the ROW case along x: a full-height band between the boundary columns,
                // with strokes only on the edges actually in view.
                case COL: {
                    ColumnLayout leftCol = null;
                    ColumnLayout rightCol = null;
                    for (ColumnLayout col : viewport.cols) {
                        if (leftCol == null && col.index == normalizedColumnStart && col.size > 0f) leftCol = col;
                        if (rightCol == null && col.index == normalizedColumnEnd && col.size > 0f) rightCol = col;
                    }
                    ArrayList<ColumnLayout> cols = viewport.cols;
                    boolean found = false;
                    for (int i = 0; i < cols.size(); i++) {
                        ColumnLayout col = cols.get(i);
                        if (col.index >= normalizedColumnStart && col.index <= normalizedColumnEnd && col.size > 0f) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) break;
                    float left = leftCol == null ? localLeft : leftCol.offset;
                    float right = rightCol == null ? localRight : rightCol.offset + rightCol.size;
                    if (!(right > left)) break;
                    canvas.drawRect(left, localTop, right, localBottom, selectionFillPaint);
                    if (leftCol != null) canvas.drawLine(left, localTop, left, localBottom, selectionStrokePaint);
                    if (rightCol != null) canvas.drawLine(right, localTop, right, localBottom, selectionStrokePaint);
                    break;
                }
                // The band needs at least one visible row and one visible column in range. A
                // missing boundary extends the rectangle to the pane edge without a stroke on that
                // side.
                case CELL: {
                    RowLayout topRow = null;
                    RowLayout bottomRow = null;
                    for (RowLayout row : viewport.rows) {
                        if (topRow == null && row.index == normalizedRowStart && row.size > 0f) topRow = row;
                        if (bottomRow == null && row.index == normalizedRowEnd && row.size > 0f) bottomRow = row;
                    }
                    ColumnLayout leftCol = null;
                    ColumnLayout rightCol = null;
                    for (ColumnLayout col : viewport.cols) {
                        if (leftCol == null && col.index == normalizedColumnStart && col.size > 0f) leftCol = col;
                        if (rightCol == null && col.index == normalizedColumnEnd && col.size > 0f) rightCol = col;
                    }
                    float left = leftCol == null ? localLeft : leftCol.offset;
                    float right = rightCol == null ? localRight : rightCol.offset + rightCol.size;
                    float top = topRow == null ? localTop : topRow.offset;
                    float bottom = bottomRow == null ? localBottom : bottomRow.size + bottomRow.offset;
                    ArrayList<RowLayout> rows = viewport.rows;
                    boolean hasRows = false;
                    if (!rows.isEmpty()) {
                        for (int i = 0; i < rows.size(); i++) {
                            RowLayout row = rows.get(i);
                            if (row.index >= normalizedRowStart && row.index <= normalizedRowEnd && row.size > 0f) {
                                hasRows = true;
                                break;
                            }
                        }
                    }
                    ArrayList<ColumnLayout> cols = viewport.cols;
                    boolean hasCols = false;
                    if (!cols.isEmpty()) {
                        for (int i = 0; i < cols.size(); i++) {
                            ColumnLayout col = cols.get(i);
                            if (col.index >= normalizedColumnStart && col.index <= normalizedColumnEnd && col.size > 0f) {
                                hasCols = true;
                                break;
                            }
                        }
                    }
                    if (hasRows && hasCols && right > left && bottom > top) {
                        canvas.drawRect(left, top, right, bottom, selectionFillPaint);
                        if (topRow != null) canvas.drawLine(left, top, right, top, selectionStrokePaint);
                        if (bottomRow != null) canvas.drawLine(left, bottom, right, bottom, selectionStrokePaint);
                        if (leftCol != null) canvas.drawLine(left, top, left, bottom, selectionStrokePaint);
                        if (rightCol != null) canvas.drawLine(right, top, right, bottom, selectionStrokePaint);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ExcelBook workbook = this.workbook;
        // Images are decoded lazily on first draw. The native read runs under the workbook read
        // lock and is skipped once the workbook is closed or its handle is 0. Empty or undecodable
        // data is not cached, so it is read again on the next draw.
        if (workbook != null && !viewport.images.isEmpty()) {
            for (ImageAnchor image : viewport.images) {
                float imageX = image.x;
                if (image.width + imageX < localLeft || imageX > localRight) continue;
                float imageY = image.y;
                if (image.height + imageY < localTop || imageY > localBottom) continue;
                Bitmap bitmap = (Bitmap) imageCache.get(image.mediaIndex);
                if (bitmap == null) {
                    int mediaIndex = image.mediaIndex;
                    ReentrantReadWriteLock.ReadLock readLock = workbook.lock.readLock();
                    readLock.lock();
                    byte[] data;
                    try {
                        long handle;
                        if (!workbook.closed && (handle = workbook.handle) != 0L && mediaIndex >= 0) {
                            data = XlsxNative.INSTANCE.nativeReadMedia(handle, mediaIndex);
                        } else {
                            data = null;
                        }
                    } finally {
                        readLock.unlock();
                    }
                    if (data != null && data.length != 0) {
                        bitmap = BinaryReader.decodeBitmap(1024, data);
                        if (bitmap != null) {
                            imageCache.put(image.mediaIndex, bitmap);
                        }
                    }
                }
                if (bitmap != null) {
                    float left = image.x;
                    float top = image.y;
                    tempRect.set(left, top, image.width + left, image.height + top);
                    // A null source rect draws the whole bitmap, scaled to the anchor rectangle in
                    // sheet units.
                    canvas.drawBitmap(bitmap, null, tempRect, null);
                }
            }
        }

        for (Chart chart : viewport.charts) {
            float chartLeft = chart.x;
            if (chart.w + chartLeft < localLeft || chartLeft > localRight) continue;
            float chartTop = chart.y;
            if (chart.h + chartTop < localTop || chartTop > localBottom) continue;

            Paint fillPaint = this.backgroundPaint;
            fillPaint.setColor(-1);
            float chartWidth = chart.w;
            float chartHeight = chart.h;
            // Each chart is a white card with a 1-unit outline. strokePaint's path effect is
            // cleared first, because a dashed border may have left one set.
            canvas.drawRect(chart.x, chart.y, chart.x + chartWidth, chart.y + chartHeight, fillPaint);
            Paint outlinePaint = this.strokePaint;
            outlinePaint.setColor(0xFFCBD5E1);
            outlinePaint.setStrokeWidth(1.0f);
            outlinePaint.setPathEffect(null);
            canvas.drawRect(chart.x, chart.y, chart.x + chartWidth, chart.y + chartHeight, outlinePaint);
            String title = chart.title;
            // A title reserves 28 units at the top, otherwise 10. The plot area then starts 6
            // units lower and keeps 36 units on the left, 14 on the right and 24 at the bottom for
            // category labels, with a floor of 20 in each dimension.
            float titleHeight = title != null && title.length() != 0 ? 28f : 10f;
            Paint textPaint = chartTextPaint;
            float chartY = chart.y;
            float chartX = chart.x;
            if (title != null && title.length() != 0) {
                textPaint.setTextSize(12f);
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
                canvas.drawText(title, chartWidth * 0.5f + chartX, chartY + 19f, textPaint);
            }
            float plotOffset = titleHeight + 6f;
            float plotLeft = chartX + 36f;
            float plotTop = chartY + plotOffset;
            float plotWidth = Math.max(20f, chartWidth - 36f - 14f);
            float plotHeight = Math.max(20f, chartHeight - plotOffset - 24f);
            ArrayList<ChartSeries> series = chart.series;
            int[] palette = chartPalette;
            int type = chart.type;
            // Only the first series counts. Negative values count as 0, and nothing is drawn when
            // the total is 0.
            if (type == 2 && !series.isEmpty()) {
                // Pie chart from the first series.
                float[] values = series.get(0).values;
                float total = 0f;
                for (float value : values) {
                    total += Math.max(0f, value);
                }
                if (total > 0f) {
                    float radius = Math.min(plotWidth, plotHeight) * 0.42f;
                    float centerX = chartWidth * 0.5f + chartX;
                    float centerY = plotHeight * 0.5f + plotTop;
                    RectF oval = tempRect;
                    oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                    float startAngle = -90f;
                    for (int i = 0; i < values.length; i++) {
                        // Each slice's sweep is its share of 360 degrees, starting at −90, the
                        // top. Example: values 1 and 3 give sweeps of 90 and 270. Slices of 0.1
                        // degree or less are neither drawn nor advance the start angle.
                        float sweep = Math.max(0f, values[i]) / total * 360f;
                        if (!(sweep <= 0.1f)) {
                            fillPaint.setColor(palette[i % palette.length]);
                            canvas.drawArc(oval, startAngle, sweep, true, fillPaint);
                            startAngle += sweep;
                        }
                    }
                }
            } else if (!series.isEmpty()) {
                // pointCount is the longest series and maxValue is the largest value in any
                // series, raised to 1 when it is not positive. Bar heights and line points are
                // value / maxValue clamped to 0..1, so negative values sit on the baseline.
                int pointCount = 0;
                float maxValue = 0f;
                for (ChartSeries item : series) {
                    pointCount = Math.max(pointCount, item.values.length);
                    for (float value : item.values) {
                        maxValue = Math.max(maxValue, value);
                    }
                }
                if (maxValue <= 0f) {
                    maxValue = 1f;
                }
                if (pointCount != 0) {
                    outlinePaint.setColor(0xFFE2E8F0);
                    outlinePaint.setStrokeWidth(0.8f);
                    // Five horizontal guides at 0, 25, 50, 75 and 100 % of the plot height, with
                    // the outline colour and width changed for them.
                    for (int i = 0; i < 5; i++) {
                        float lineY = (1f - i * 0.25f) * plotHeight + plotTop;
                        canvas.drawLine(plotLeft, lineY, plotLeft + plotWidth, lineY, outlinePaint);
                    }
                    // The plot width is split into one slot per category.
                    float slotWidth = plotWidth / pointCount;
                    if (type == 0) {
                        // Clustered bars.
                        float barWidth = Math.max(4f, 0.72f * slotWidth / series.size());
                        int seriesCount = series.size();
                        for (int s = 0; s < seriesCount; s++) {
                            fillPaint.setColor(palette[s % palette.length]);
                            float[] values = series.get(s).values;
                            for (int p = 0; p < values.length; p++) {
                                float barHeight = MathUtil.clamp(values[p] / maxValue, 0f, 1f) * plotHeight;
                                float barLeft = s * barWidth + (0.14f * slotWidth + (p * slotWidth + plotLeft));
                                float barTop = plotTop + plotHeight - barHeight;
                                canvas.drawRect(barLeft, barTop, Math.max(2f, barWidth - 1.5f) + barLeft, barTop + barHeight, fillPaint);
                            }
                        }
                    } else {
                        // Lines with point markers.
                        int seriesCount = series.size();
                        for (int s = 0; s < seriesCount; s++) {
                            int color = palette[s % palette.length];
                            Paint linePaint = chartLinePaint;
                            linePaint.setColor(color);
                            fillPaint.setColor(color);
                            float[] values = series.get(s).values;
                            for (int p = 0; p < values.length; p++) {
                                float position = p;
                                float pointX = (position + 0.5f) * slotWidth + plotLeft;
                                float pointY = (1f - MathUtil.clamp(values[p] / maxValue, 0f, 1f)) * plotHeight + plotTop;
                                // Every point after the first gets a segment that ends at this
                                // point and starts at the previous value's height, half a slot
                                // back. A marker of radius 3 is then drawn over it.
                                if (p > 0) {
                                    canvas.drawLine(CommonOps.scaleFrom(position, 0.5f, slotWidth, plotLeft),
                                            (1f - MathUtil.clamp(values[p - 1] / maxValue, 0f, 1f)) * plotHeight + plotTop,
                                            pointX, pointY, linePaint);
                                }
                                canvas.drawCircle(pointX, pointY, 3f, fillPaint);
                            }
                        }
                    }
                    // Category labels come from the first series only, centred under each slot and
                    // capped at pointCount.
                    ArrayList<String> categories = series.get(0).categories;
                    textPaint.setTextSize(9f);
                    textPaint.setTypeface(Typeface.DEFAULT);
                    int labelCount = Math.min(categories.size(), pointCount);
                    for (int i = 0; i < labelCount; i++) {
                        canvas.drawText((String) categories.get(i), (i + 0.5f) * slotWidth + plotLeft, plotTop + plotHeight + 14f,
                                textPaint);
                    }
                }
            }
        }

        // The highlighted cell is found only among the viewport's cells. When the cell has
        // scrolled out of the snapshot, no highlight is drawn.
        if (this.highlightRow >= 0 && highlightCol >= 0) {
            SpreadsheetCell target = null;
            for (SpreadsheetCell cell : viewport.cells) {
                if (cell.row == this.highlightRow && cell.column == highlightCol) {
                    target = cell;
                    break;
                }
            }
            if (target != null) {
                float left = target.rectX;
                float top = target.rectY;
                tempRect.set(left, top, target.rectW + left, target.rectH + top);
                canvas.drawRect(tempRect, cellHighlightFillPaint);
                canvas.drawRect(tempRect, cellHighlightPaint);
            }
        }
        canvas.restore();
    }

    /**
     * Converts sheet units to screen pixels; density 2 at zoom 1.5 gives 3.
     */
    public final float effectiveScale() {
        return zoom * density;
    }

    /**
     * Reports the text of the selected cells, one line per row, to the selection listener.
     */
    public final void notifySelectionChanged() {
        // Uses the cached snapshot if there is one, else queries. The text therefore covers only
        // cells in the current viewport, not every cell in the selected range.
        SheetViewport viewport = this.viewport;
        if (viewport == null) {
            viewport = queryViewport();
        }
        String text = null;
        if (viewport != null && selectionType != SelectionType.NONE) {
            int minRow = Math.min(rowStart, rowEnd);
            int maxRow = Math.max(rowStart, rowEnd);
            int minCol = Math.min(colStart, colEnd);
            int maxCol = Math.max(colStart, colEnd);
            List<SpreadsheetCell> selected;
            // All three cases keep only cells with non-empty text. ROW ignores columns, COL
            // ignores rows, and CELL needs both ranges to match.
            switch (selectionType) {
                case CELL: {
                    ArrayList<SpreadsheetCell> matches = new ArrayList<>();
                    for (SpreadsheetCell cell : viewport.cells) {
                        int row = cell.row;
                        if (minRow <= row && row <= maxRow) {
                            int column = cell.column;
                            if (minCol <= column && column <= maxCol) {
                                String cellText = cell.text;
                                if (cellText != null && cellText.length() != 0) {
                                    matches.add(cell);
                                }
                            }
                        }
                    }
                    selected = matches;
                    break;
                }
                case ROW: {
                    ArrayList<SpreadsheetCell> matches = new ArrayList<>();
                    for (SpreadsheetCell cell : viewport.cells) {
                        int row = cell.row;
                        if (minRow <= row && row <= maxRow) {
                            String cellText = cell.text;
                            if (cellText != null && cellText.length() != 0) {
                                matches.add(cell);
                            }
                        }
                    }
                    selected = matches;
                    break;
                }
                case COL: {
                    ArrayList<SpreadsheetCell> matches = new ArrayList<>();
                    for (SpreadsheetCell cell : viewport.cells) {
                        int column = cell.column;
                        if (minCol <= column && column <= maxCol) {
                            String cellText = cell.text;
                            if (cellText != null && cellText.length() != 0) {
                                matches.add(cell);
                            }
                        }
                    }
                    selected = matches;
                    break;
                }
                default:
                    selected = EmptyList.INSTANCE;
                    break;
            }
            if (!selected.isEmpty()) {
                // Groups cells by row in the order they were met, then copies into a TreeMap so
                // rows come out in ascending index order. Rows are joined with "\n"; cells within
                // a row keep viewport order.
                LinkedHashMap<Integer, List<SpreadsheetCell>> byRow = new LinkedHashMap<>();
                for (SpreadsheetCell cell : selected) {
                    Integer row = cell.row;
                    List<SpreadsheetCell> group = byRow.get(row);
                    if (group == null) {
                        group = new ArrayList<>();
                        byRow.put(row, group);
                    }
                    group.add(cell);
                }
                Collection<List<SpreadsheetCell>> rowsInOrder = new TreeMap<>(byRow).values();
                text = ListUtils.joinToString(rowsInOrder, "\n", null, null, new RowTextJoiner(29), 30);
            }
            // Text is null when the selection has no non-empty cells, the same value
            // clearSelection sends.
            CellSelectionListener listener = cellSelectionListener;
            if (listener != null) {
                listener.onCellSelectionChanged(text, 0.0f);
            }
        } else {
            CellSelectionListener listener = cellSelectionListener;
            if (listener != null) {
                listener.onCellSelectionChanged(null, 0.0f);
            }
        }
    }

    /**
     * Returns the cached viewport, querying the native engine again when the view moved too far.
     */
    public final SheetViewport queryViewport() {
        ExcelBook workbook = this.workbook;
        SheetViewport result = null;
        if (workbook == null) {
            return null;
        }
        float scale = effectiveScale();
        // Visible width and height in sheet units, at least 1 each. Example: width 1000 px,
        // density 2, zoom 1 and headers shown give (1000 − 88) / 2 = 456.
        float viewportCols = Math.max(1f, (getWidth() - getHeaderLeftPx()) / scale);
        float viewportRows = Math.max(1f, (getHeight() - getHeaderTopPx()) / scale);
        SheetViewport cached = this.viewport;
        // The snapshot is reused while the sheet is the same, scroll has moved under 32 units in x
        // and 24 in y, and the visible size has changed by under 8 in each direction. Callers that
        // need fresh data set viewport to null first.
        if (cached != null && cachedSheetIndex == this.sheetIndex && Math.abs(this.scrollX - cachedScrollX) < 32f
                && Math.abs(this.scrollY - cachedScrollY) < 24f
                && Math.abs(viewportCols - cachedViewportCols) < 8f && Math.abs(viewportRows - cachedViewportRows) < 8f) {
            return cached;
        }
        int sheet = this.sheetIndex;
        float x = this.scrollX;
        float y = this.scrollY;
        ReentrantReadWriteLock.ReadLock readLock = workbook.lock.readLock();
        readLock.lock();
        // The native query runs under the workbook read lock and returns nothing once the workbook
        // is closed or its handle is 0.
        try {
            if (!workbook.closed) {
                long handle = workbook.handle;
                if (handle != 0L) {
                    byte[] data = XlsxNative.INSTANCE.nativeQueryViewportPixels(handle, sheet, x, y, viewportCols, viewportRows);
                    if (data != null) {
                        result = ColorResources.parseViewport(data);
                    }
                }
            }
        } finally {
            readLock.unlock();
        }
        // The result and its key are stored even when null. A null cache fails the reuse test, so
        // the next call queries again.
        this.viewport = result;
        cachedSheetIndex = this.sheetIndex;
        cachedScrollX = this.scrollX;
        cachedScrollY = this.scrollY;
        cachedViewportCols = viewportCols;
        cachedViewportRows = viewportRows;
        return result;
    }

    /**
     * Column under the screen x, or the nearest one in the same pane.
     */
    public final int columnAt(float x) {
        SheetViewport viewport = this.viewport;
        int nearest = -1;
        if (viewport == null) {
            viewport = queryViewport();
            if (viewport == null) {
                return -1;
            }
        }
        float scale = effectiveScale();
        if (!(scale <= 0f)) {
            float headerLeftPx = getHeaderLeftPx();
            int frozenCols = viewport.frozenCols;
            // The pane comes from where x falls. Left of the frozen width's right edge it is
            // frozen and scroll is ignored; otherwise it is scrolling and scrollX is added.
            boolean inFrozen = frozenCols > 0 && x < viewport.frozenWidth * scale + headerLeftPx;
            // Example: x 200, headerLeft 88, scale 2 and scrollX 30 in the scrolling pane give
            // sheetX (200 − 88) / 2 + 30 = 86.
            float sheetX = (x - headerLeftPx) / scale + (inFrozen ? 0f : scrollX);
            float bestDistance = Float.MAX_VALUE;
            for (ColumnLayout column : viewport.cols) {
                float size = column.size;
                if (size <= 0f) continue;
                int index = column.index;
                // Only columns from the same pane can match, so a touch on the scrolling side
                // never picks a frozen column hidden beneath it.
                if ((index < frozenCols) == inFrozen) {
                    float offset = column.offset;
                    if (sheetX >= offset && sheetX <= offset + size) {
                        return index;
                    }
                    // If no column contains sheetX, the column whose centre is closest wins. The
                    // result is -1 only when the pane has no column of positive size, or when the
                    // scale is not positive.
                    float distance = Math.abs(sheetX - (size * 0.5f + offset));
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        nearest = index;
                    }
                }
            }
            return nearest;
        }
        return -1;
    }

    /**
     * Returns the header column under a point in the top strip, with its visible left and right
     * screen edges, or null when headers are hidden, the point is outside the strip, or the
     * snapshot is missing.
     */
    public final ColumnHeaderHit columnHeaderAt(float x, float y) {
        if (showHeaders) {
            float headerLeftPx = getHeaderLeftPx();
            if (0f <= y && y <= getHeaderTopPx() && !(x < headerLeftPx)) {
                SheetViewport viewport = this.viewport;
                if (viewport == null) {
                    viewport = queryViewport();
                    if (viewport == null) {
                        return null;
                    }
                }
                float scale = effectiveScale();
                float frozenEnd = viewport.frozenWidth * scale + headerLeftPx;
                for (ColumnLayout column : viewport.cols) {
                    if (column.size <= 0f) continue;
                    int frozenCols = viewport.frozenCols;
                    int index = column.index;
                    boolean frozen = index < frozenCols;
                    float scroll = frozen ? 0f : scrollX;
                    float left = CommonOps.scaleFrom(column.offset, scroll, scale, headerLeftPx);
                    // Scrolling columns are clipped to start at the frozen edge, and frozen ones
                    // to end there. A scrolling column partly under the frozen pane reports only
                    // its visible part, and one fully under it gives start ≥ end and is skipped.
                    float start = Math.max(left, frozen ? headerLeftPx : frozenEnd);
                    float end = Math.min(column.size * scale + left, frozen ? frozenEnd : getWidth());
                    if (start < end && x >= start && x < end) {
                        return new ColumnHeaderHit(start, end, index);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Stops any fling and drops the bitmap and layout caches and the snapshot. The next draw
        // after reattach queries and decodes everything again.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        imageCache.evictAll();
        layoutCache.evictAll();
        viewport = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The whole view is filled white first, so with no workbook or no snapshot the view is
        // blank.
        super.onDraw(canvas);
        canvas.drawColor(-1);
        SheetViewport viewport = queryViewport();
        if (viewport == null) {
            return;
        }
        float scale = effectiveScale();
        float headerLeftPx = getHeaderLeftPx();
        float headerTopPx = getHeaderTopPx();
        float frozenWidth = viewport.frozenWidth * scale;
        float frozenHeight = viewport.frozenHeight * scale;
        float width = getWidth();
        float height = getHeight();
        float frozenRight = headerLeftPx + frozenWidth;
        float frozenBottom = headerTopPx + frozenHeight;
        // The scrolling pane is drawn first, then the frozen-row strip (scrolls in x only), the
        // frozen-column strip (scrolls in y only) and finally the corner that never scrolls. Each
        // pane is clipped to its own screen rectangle, and each Math.min keeps a frozen area wider
        // than the view inside it.
        drawSheetRegion(canvas, viewport, scale, frozenRight, frozenBottom, width, height,
                headerLeftPx - scrollX * scale, headerTopPx - scrollY * scale);
        int frozenRows = viewport.frozenRows;
        if (frozenRows > 0 && frozenHeight > 0f) {
            drawSheetRegion(canvas, viewport, scale, frozenRight, headerTopPx, width, Math.min(height, frozenBottom),
                    headerLeftPx - scrollX * scale, headerTopPx);
        }
        int frozenCols = viewport.frozenCols;
        if (frozenCols > 0 && frozenWidth > 0f) {
            drawSheetRegion(canvas, viewport, scale, headerLeftPx, frozenBottom, Math.min(width, frozenRight), height,
                    headerLeftPx, headerTopPx - scrollY * scale);
        }
        if (frozenRows > 0 && frozenCols > 0 && frozenWidth > 0f && frozenHeight > 0f) {
            drawSheetRegion(canvas, viewport, scale, headerLeftPx, headerTopPx, Math.min(width, frozenRight),
                    Math.min(height, frozenBottom), headerLeftPx, headerTopPx);
        }
        float density = this.density;
        // The divider lines are drawn over the panes so they show at the frozen edges. Their width
        // is 1.5 dp at every zoom.
        if (viewport.hasFreeze) {
            frozenLinePaint.setStrokeWidth(1.5f * density);
            if (frozenRows > 0 && frozenHeight > 0f) {
                canvas.drawLine(headerLeftPx, frozenBottom, width, frozenBottom, frozenLinePaint);
            }
            if (frozenCols > 0 && frozenWidth > 0f) {
                canvas.drawLine(frozenRight, headerTopPx, frozenRight, height, frozenLinePaint);
            }
        }
        if (showHeaders) {
            // The header strips are filled after the panes so they cover cell content that was
            // scrolled under them.
            canvas.drawRect(0f, 0f, getWidth(), headerTopPx, headerBackgroundPaint);
            canvas.drawRect(0f, 0f, headerLeftPx, getHeight(), headerBackgroundPaint);
            Paint.FontMetrics fm = headerTextPaint.getFontMetrics();
            // The offset that centres text vertically on a given y, from the header paint's ascent
            // and descent.
            float textOffset = -(fm.ascent + fm.descent) * 0.5f;
            float resizeLineX = -1f;
            for (ColumnLayout column : viewport.cols) {
                float size = column.size;
                if (size <= 0f) continue;
                int index = column.index;
                boolean frozen = index < frozenCols;
                float offset = column.offset;
                float left = frozen ? offset * scale + headerLeftPx : CommonOps.scaleFrom(offset, scrollX, scale, headerLeftPx);
                float columnWidth = size * scale;
                // Skips scrolling columns entirely hidden behind the frozen pane, and columns
                // starting past the right edge.
                if ((!frozen && left + columnWidth < frozenRight) || left > getWidth()) continue;
                canvas.save();
                // Frozen headers clip from the left header edge; scrolling headers clip from the
                // frozen edge, so they slide under the frozen headers.
                canvas.clipRect(frozen ? headerLeftPx : frozenRight, 0f, getWidth(), headerTopPx);
                boolean resizing = index == resizingColumn;
                boolean sorted = index == sortColumn;
                boolean filtered = filteredCols.contains(index);
                // Under a column selection the whole range is highlighted. Otherwise only
                // selectedColumn is, which is -1 after a cell or row selection.
                boolean selected;
                if (selectionType == SelectionType.COL) {
                    int min = Math.min(colStart, colEnd);
                    int max = Math.max(colStart, colEnd);
                    selected = min <= index && index <= max;
                } else {
                    selected = index == selectedColumn;
                }
                // Resizing, sorted or filtered columns get a tinted background and bold text.
                // Selection changes only the text colour and adds an underline bar.
                boolean active = resizing || sorted || filtered;
                if (active) {
                    canvas.drawRect(left, 0f, left + columnWidth, headerTopPx, filterHighlightPaint);
                }
                if (resizing) {
                    resizeLineX = left + columnWidth;
                }
                float right = left + columnWidth;
                canvas.drawLine(right, 0f, right, headerTopPx, resizing ? sortIndicatorPaint : headerLinePaint);
                // The header paint is shared by all headers, so its colour and typeface are saved
                // here and restored after drawing.
                int color = headerTextPaint.getColor();
                Typeface typeface = headerTextPaint.getTypeface();
                if (selected || active) {
                    headerTextPaint.setColor(selected ? headerHighlightPaint.getColor() : 0xFF0F766E);
                    headerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                }
                StringBuilder suffix = new StringBuilder();
                if (sorted) {
                    // The up arrow means ascending and the down arrow descending; a filtered
                    // column adds a down-pointing triangle.
                    suffix.append(sortAscending ? " \u2191" : " \u2193");
                }
                if (filtered) {
                    suffix.append(" \u25bc");
                }
                canvas.drawText(CommonOps.concat(columnLabel(index), suffix.toString()), columnWidth * 0.5f + left,
                        headerTopPx * 0.5f + textOffset, headerTextPaint);
                if (selected) {
                    canvas.drawRect(left, headerTopPx - density * 2f, right, headerTopPx, headerHighlightPaint);
                }
                if (selected || active) {
                    headerTextPaint.setColor(color);
                    headerTextPaint.setTypeface(typeface);
                }
                canvas.restore();
            }
            // Row headers follow the same pane and clipping rules as column headers. Only a ROW
            // selection highlights them; selectedRow is not consulted.
            for (RowLayout row : viewport.rows) {
                float size = row.size;
                if (size <= 0f) continue;
                int index = row.index;
                boolean frozen = index < frozenRows;
                float offset = row.offset;
                float top = frozen ? offset * scale + headerTopPx : CommonOps.scaleFrom(offset, scrollY, scale, headerTopPx);
                float rowHeight = size * scale;
                if ((!frozen && top + rowHeight < frozenBottom) || top > getHeight()) continue;
                canvas.save();
                canvas.clipRect(0f, frozen ? headerTopPx : frozenBottom, headerLeftPx, getHeight());
                boolean selected = false;
                if (selectionType == SelectionType.ROW) {
                    int min = Math.min(rowStart, rowEnd);
                    int max = Math.max(rowStart, rowEnd);
                    selected = min <= index && index <= max;
                }
                if (selected) {
                    canvas.drawRect(0f, top, headerLeftPx, top + rowHeight, selectionFillPaint);
                }
                float bottom = top + rowHeight;
                canvas.drawLine(0f, bottom, headerLeftPx, bottom, headerLinePaint);
                int color = headerTextPaint.getColor();
                Typeface typeface = headerTextPaint.getTypeface();
                if (selected) {
                    headerTextPaint.setColor(headerHighlightPaint.getColor());
                    headerTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                }
                canvas.drawText(String.valueOf(index + 1), headerLeftPx * 0.5f, rowHeight * 0.5f + top + textOffset, headerTextPaint);
                if (selected) {
                    canvas.drawRect(headerLeftPx - density * 2f, top, headerLeftPx, bottom, headerHighlightPaint);
                    headerTextPaint.setColor(color);
                    headerTextPaint.setTypeface(typeface);
                }
                canvas.restore();
            }
            // The top-left corner is repainted last, covering any header text that drew into it.
            // The two divider lines are drawn after that.
            canvas.drawRect(0f, 0f, headerLeftPx, headerTopPx, headerBackgroundPaint);
            canvas.drawLine(0f, headerTopPx, getWidth(), headerTopPx, headerLinePaint);
            canvas.drawLine(headerLeftPx, 0f, headerLeftPx, getHeight(), headerLinePaint);
            if (resizingColumn >= 0) {
                // Guide line and width label while a column is being resized.
                if (!(resizeLineX >= 0f)) {
                    resizeLineX = resizeGuideX;
                }
                canvas.drawLine(resizeLineX, 0f, resizeLineX, getHeight(), sortIndicatorPaint);
                // Shows the column label and the current width in sheet units, truncated to int,
                // through the format string resource.
                String label = getContext().getString(R.string.column_width_fmt, columnLabel(resizingColumn),
                        Integer.valueOf((int) resizeCurrentWidth));
                float padX = density * 8f;
                float padY = density * 4f;
                float textWidth = popupTextPaint.measureText(label);
                Paint.FontMetrics popupMetrics = popupTextPaint.getFontMetrics();
                float boxWidth = padX * 2f + textWidth;
                float boxHeight = 2f * padY + (popupMetrics.descent - popupMetrics.ascent);
                float margin = 6f * density;
                // The popup sits right of the guide line, is moved left to stay inside the view,
                // and then held at least padY past the left header. The second clamp wins on a
                // view too narrow for both.
                float boxLeft = resizeLineX + margin;
                float maxLeft = getWidth() - boxWidth - margin;
                if (boxLeft > maxLeft) {
                    boxLeft = maxLeft;
                }
                float minLeft = padY + headerLeftPx;
                if (boxLeft < minLeft) {
                    boxLeft = minLeft;
                }
                float boxTop = margin + headerTopPx;
                canvas.drawRect(boxLeft, boxTop, boxWidth + boxLeft, boxTop + boxHeight, popupBackgroundPaint);
                canvas.drawText(label, boxLeft + padX, boxTop + padY - popupMetrics.ascent, popupTextPaint);
            }
        }
        // Handle positions are recomputed on every frame. A handle that is not drawn stays NaN, so
        // a touch cannot grab a handle that is off screen.
        handle1X = Float.NaN;
        handle1Y = Float.NaN;
        handle2X = Float.NaN;
        handle2Y = Float.NaN;
        if (selectionType != SelectionType.NONE) {
            int minRow = Math.min(rowStart, rowEnd);
            int maxRow = Math.max(rowStart, rowEnd);
            int minCol = Math.min(colStart, colEnd);
            int maxCol = Math.max(colStart, colEnd);
            float radius = density * 5.5f;
            switch (selectionType) {
                case CELL: {
                    Float startX = columnEdgeX(viewport, headerLeftPx, this, scale, minCol, false);
                    Float startY = rowEdgeY(viewport, headerTopPx, this, scale, minRow, false);
                    Float endX = columnEdgeX(viewport, headerLeftPx, this, scale, maxCol, true);
                    Float endY = rowEdgeY(viewport, headerTopPx, this, scale, maxRow, true);
                    // A handle is drawn only when its point is no more than one radius inside the
                    // header strips. Frozen-pane edges can still place it under scrolled cells.
                    if (startX != null && startY != null && startX >= headerLeftPx - radius && startY >= headerTopPx - radius) {
                        handle1X = startX;
                        handle1Y = startY;
                        canvas.drawCircle(startX, startY, radius, handleFillPaint);
                        canvas.drawCircle(startX, startY, radius, handleStrokePaint);
                    }
                    if (endX != null && endY != null && endX >= headerLeftPx - radius && endY >= headerTopPx - radius) {
                        handle2X = endX;
                        handle2Y = endY;
                        canvas.drawCircle(endX, endY, radius, handleFillPaint);
                        canvas.drawCircle(endX, endY, radius, handleStrokePaint);
                    }
                    break;
                }
                case ROW: {
                    Float startY = rowEdgeY(viewport, headerTopPx, this, scale, minRow, false);
                    Float endY = rowEdgeY(viewport, headerTopPx, this, scale, maxRow, true);
                    // Row handles sit 36 dp into the grid, pulled left to leave 24 dp at the right
                    // edge on narrow views. Column handles below do the same vertically.
                    float handleX = density * 36f + headerLeftPx;
                    float maxX = getWidth() - density * 24f;
                    if (handleX > maxX) {
                        handleX = maxX;
                    }
                    if (startY != null && startY >= headerTopPx - radius) {
                        handle1X = handleX;
                        handle1Y = startY;
                        canvas.drawCircle(handleX, startY, radius, handleFillPaint);
                        canvas.drawCircle(handleX, startY, radius, handleStrokePaint);
                    }
                    if (endY != null && endY >= headerTopPx - radius) {
                        handle2X = handleX;
                        handle2Y = endY;
                        canvas.drawCircle(handleX, endY, radius, handleFillPaint);
                        canvas.drawCircle(handleX, endY, radius, handleStrokePaint);
                    }
                    break;
                }
                case COL: {
                    Float startX = columnEdgeX(viewport, headerLeftPx, this, scale, minCol, false);
                    Float endX = columnEdgeX(viewport, headerLeftPx, this, scale, maxCol, true);
                    float handleY = density * 36f + headerTopPx;
                    float maxY = getHeight() - density * 24f;
                    if (handleY > maxY) {
                        handleY = maxY;
                    }
                    if (startX != null && startX >= headerLeftPx - radius) {
                        handle1X = startX;
                        handle1Y = handleY;
                        canvas.drawCircle(startX, handleY, radius, handleFillPaint);
                        canvas.drawCircle(startX, handleY, radius, handleStrokePaint);
                    }
                    if (endX != null && endX >= headerLeftPx - radius) {
                        handle2X = endX;
                        handle2Y = handleY;
                        canvas.drawCircle(endX, handleY, radius, handleFillPaint);
                        canvas.drawCircle(endX, handleY, radius, handleStrokePaint);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (selectionType != SelectionType.NONE) {
            int action = event.getActionMasked();
            float density = this.density;
            if (action == MotionEvent.ACTION_DOWN) {
                // A handle is grabbed when the touch is within 26 dp of its stored point.
                float touchRadius = density * 26f;
                float distanceToStart;
                if (!Float.isNaN(handle1X)) {
                    distanceToStart = (float) Math.hypot(event.getX() - handle1X, event.getY() - handle1Y);
                } else {
                    distanceToStart = Float.MAX_VALUE;
                }
                float distanceToEnd = Float.MAX_VALUE;
                if (!Float.isNaN(handle2X)) {
                    distanceToEnd = (float) Math.hypot(event.getX() - handle2X, event.getY() - handle2Y);
                }
                DragHandle handle = DragHandle.END;
                // END wins if it is in reach and at least as close as START. Otherwise START wins
                // if in reach, else NONE, and the event goes on to the other stages.
                if (!(distanceToEnd <= touchRadius) || !(distanceToEnd <= distanceToStart)) {
                    handle = distanceToStart <= touchRadius ? DragHandle.START : DragHandle.NONE;
                }
                dragHandle = handle;
                // Stops any fling, and asks the parent not to take the gesture so the drag cannot
                // turn into parent scrolling.
                if (handle != DragHandle.NONE) {
                    if (!scroller.isFinished()) {
                        scroller.forceFinished(true);
                    }
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (dragHandle != DragHandle.NONE) {
                    // Auto-scroll when dragging near the edges.
                    float edge = density * 36f;
                    float step = 12f / this.zoom;
                    if (event.getY() > getHeight() - edge) {
                        this.scrollY += step;
                        clampScroll();
                        this.viewport = null;
                    } else if (event.getY() < getHeaderTopPx() + edge) {
                        float y = this.scrollY;
                        if (y > 0f) {
                            this.scrollY = y - step;
                            clampScroll();
                            this.viewport = null;
                        }
                    }
                    if (event.getX() > getWidth() - edge) {
                        this.scrollX += step;
                        clampScroll();
                        this.viewport = null;
                    } else if (event.getX() < getHeaderLeftPx() + edge) {
                        float x = this.scrollX;
                        if (x > 0f) {
                            this.scrollX = x - step;
                            clampScroll();
                            this.viewport = null;
                        }
                    }
                    int row = rowAt(event.getY());
                    int column = columnAt(event.getX());
                    // Only the dragged end moves. Start may pass end here; readers use min and
                    // max, and ACTION_UP reorders them. The listener is told only when the index
                    // actually changes.
                    switch (selectionType) {
                        case COL:
                            if (column >= 0) {
                                if (dragHandle == DragHandle.START && colStart != column) {
                                    colStart = column;
                                    // Keeps selectedColumn at the lower end of the range, which
                                    // drives header highlighting. ROW does the same for
                                    // selectedRow.
                                    selectedColumn = Math.min(column, colEnd);
                                    notifySelectionChanged();
                                } else if (dragHandle == DragHandle.END && colEnd != column) {
                                    colEnd = column;
                                    selectedColumn = Math.min(colStart, column);
                                    notifySelectionChanged();
                                }
                            }
                            break;
                        case ROW:
                            if (row >= 0) {
                                if (dragHandle == DragHandle.START && rowStart != row) {
                                    rowStart = row;
                                    selectedRow = Math.min(row, rowEnd);
                                    notifySelectionChanged();
                                } else if (dragHandle == DragHandle.END && rowEnd != row) {
                                    rowEnd = row;
                                    selectedRow = Math.min(rowStart, row);
                                    notifySelectionChanged();
                                }
                            }
                            break;
                        case CELL:
                            if (row >= 0 && column >= 0) {
                                if (dragHandle == DragHandle.START) {
                                    if (rowStart != row || colStart != column) {
                                        rowStart = row;
                                        colStart = column;
                                        notifySelectionChanged();
                                    }
                                } else if (rowEnd != row || colEnd != column) {
                                    rowEnd = row;
                                    colEnd = column;
                                    notifySelectionChanged();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Redraws on every move while dragging, so handles and auto-scrolled content
                    // follow the finger even when the index did not change.
                    invalidate();
                    return true;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (dragHandle != DragHandle.NONE) {
                    // After the drag, start and end are put in order. Code that reads the ranges
                    // later without min and max then sees start ≤ end.
                    dragHandle = DragHandle.NONE;
                    int firstRow = rowStart;
                    int lastRow = rowEnd;
                    if (firstRow > lastRow) {
                        rowStart = lastRow;
                        rowEnd = firstRow;
                    }
                    int firstCol = colStart;
                    int lastCol = colEnd;
                    if (firstCol > lastCol) {
                        colStart = lastCol;
                        colEnd = firstCol;
                    }
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    notifySelectionChanged();
                    invalidate();
                    return true;
                }
            } else if (dragHandle != DragHandle.NONE) {
                return true;
            }
        }
        ExcelBook workbook = this.workbook;
        if (workbook != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // The border search runs only outside the middle half of a header column. Example:
                // a header from 100 to 200 treats only 125..175 as its centre, so touches in the
                // outer quarters can grab a border.
                ColumnHeaderHit hit = columnHeaderAt(event.getX(), event.getY());
                Pair edge = null;
                boolean insideHeaderCenter = false;
                if (hit != null) {
                    float x = event.getX();
                    float right = hit.right;
                    float left = hit.left;
                    float margin = (right - left) * 0.25f;
                    insideHeaderCenter = x >= left + margin && x <= right - margin;
                }
                if (!insideHeaderCenter && showHeaders) {
                    // Look for a column border near the touch in the header strip.
                    float x = event.getX();
                    float y = event.getY();
                    float headerLeftPx = getHeaderLeftPx();
                    float headerTopPx = getHeaderTopPx();
                    float density = this.density;
                    // The band is the top header plus 10 dp below it, right of the left header.
                    if (!(y > 10f * density + headerTopPx) && !(x < headerLeftPx)) {
                        SheetViewport viewport = this.viewport;
                        if (viewport != null || (viewport = queryViewport()) != null) {
                            float scale = effectiveScale();
                            float frozenWidth = viewport.frozenWidth * scale;
                            // The closest right edge within 18 dp is picked. Because the test is
                            // <=, a later column at equal distance wins. Columns hidden under the
                            // frozen pane, or with an edge more than 18 dp past the view, are
                            // skipped.
                            float grabDistance = density * 18f;
                            int nearest = -1;
                            float bestDistance = grabDistance;
                            float nearestWidth = 0f;
                            for (ColumnLayout column : viewport.cols) {
                                float size = column.size;
                                if (size <= 0f) continue;
                                int index = column.index;
                                boolean frozen = index < viewport.frozenCols;
                                float offset = column.offset;
                                float left;
                                if (frozen) {
                                    left = offset * scale + headerLeftPx;
                                } else {
                                    left = CommonOps.scaleFrom(offset, this.scrollX, scale, headerLeftPx);
                                }
                                float right = size * scale + left;
                                if ((!frozen && right < headerLeftPx + frozenWidth) || right > getWidth() + grabDistance) {
                                    continue;
                                }
                                float distance = Math.abs(x - right);
                                if (distance <= bestDistance) {
                                    nearestWidth = column.size;
                                    bestDistance = distance;
                                    nearest = index;
                                }
                            }
                            if (nearest >= 0) {
                                edge = new Pair(Integer.valueOf(nearest), Float.valueOf(nearestWidth));
                            }
                        }
                    }
                }
                if (edge != null) {
                    // A border grab cancels any header tap in progress.
                    this.pendingColumn = -1;
                    this.pendingRow = -1;
                    int column = ((Number) edge.first).intValue();
                    float columnWidth = ((Number) edge.second).floatValue();
                    if (!scroller.isFinished()) {
                        scroller.forceFinished(true);
                    }
                    long now = System.currentTimeMillis();
                    // A second grab of the same border within 340 ms auto-fits the column instead
                    // of starting a resize. Resetting the tap state keeps a third tap from
                    // counting as another double tap.
                    if (column == lastTapColumn && now - lastTapTime <= 340L) {
                        // Double tap on a border fits the column to its content.
                        lastTapColumn = -1;
                        lastTapTime = 0L;
                        this.resizingColumn = -1;
                        int sheet = this.sheetIndex;
                        ReentrantReadWriteLock lock = workbook.lock;
                        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
                        // A ReentrantReadWriteLock cannot upgrade a read hold to a write hold; a
                        // thread that holds the read lock would block forever on writeLock. Any
                        // read holds this thread has are released first, unless it already holds
                        // the write lock, and they are taken again below.
                        int readHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
                        for (int i = 0; i < readHoldCount; i++) {
                            readLock.unlock();
                        }
                        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
                        writeLock.lock();
                        try {
                            if (!workbook.closed) {
                                long handle = workbook.handle;
                                if (handle != 0L && sheet >= 0 && column >= 0) {
                                    XlsxNative.INSTANCE.nativeAutoFitColumn(handle, sheet, column);
                                }
                            }
                        } finally {
                            // The read holds are retaken before the write lock is released, which
                            // that lock allows as a downgrade, so the thread ends in the same lock
                            // state it started in.
                            for (int i = 0; i < readHoldCount; i++) {
                                readLock.lock();
                            }
                            writeLock.unlock();
                        }
                        // A width change alters the sheet size, so sheetInfo is reloaded before
                        // clampScroll and the snapshot is dropped.
                        this.sheetInfo = workbook.getSheetInfo(this.sheetIndex);
                        clampScroll();
                        this.viewport = null;
                        invalidate();
                        return true;
                    }
                    // A single grab starts a resize from the column's current width and records
                    // the tap for double-tap detection. The parent is asked not to intercept so
                    // the horizontal drag stays here.
                    lastTapColumn = column;
                    lastTapTime = now;
                    this.resizingColumn = column;
                    this.resizeStartX = event.getX();
                    resizeStartWidth = columnWidth;
                    resizeCurrentWidth = columnWidth;
                    resizeGuideX = event.getX();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    invalidate();
                    return true;
                }
                // Without a border grab, a touch on a column or row header is remembered as a
                // pending tap. It becomes a selection only on ACTION_UP.
                if (hit != null) {
                    this.pendingColumn = hit.index;
                    this.pendingRow = -1;
                    pressX = event.getX();
                    pressY = event.getY();
                } else {
                    this.pendingColumn = -1;
                    int row = rowHeaderAt(event.getX(), event.getY());
                    if (row >= 0) {
                        this.pendingRow = row;
                        pressX = event.getX();
                        pressY = event.getY();
                    } else {
                        this.pendingRow = -1;
                    }
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if ((this.pendingColumn >= 0 || this.pendingRow >= 0)
                        && Math.hypot(event.getX() - pressX, event.getY() - pressY) > this.density * 8f) {
                    this.pendingColumn = -1;
                    this.pendingRow = -1;
                }
                if (this.resizingColumn >= 0) {
                    // The finger delta is turned into sheet units and added to the start width,
                    // clamped to 20..1200. Example: start width 64, finger moved 30 px at scale 2
                    // gives 64 + 15 = 79.
                    float delta = (event.getX() - this.resizeStartX) / effectiveScale();
                    float newWidth = MathUtil.clamp(resizeStartWidth + delta, 20f, 1200f);
                    // Moves that change the width by less than 0.5 unit skip the native write and
                    // the sheetInfo reload.
                    if (Math.abs(newWidth - resizeCurrentWidth) >= 0.5f) {
                        int sheet = this.sheetIndex;
                        int column = this.resizingColumn;
                        ReentrantReadWriteLock lock = workbook.lock;
                        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
                        int readHoldCount = lock.getWriteHoldCount() == 0 ? lock.getReadHoldCount() : 0;
                        for (int i = 0; i < readHoldCount; i++) {
                            readLock.unlock();
                        }
                        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
                        writeLock.lock();
                        try {
                            if (!workbook.closed) {
                                long handle = workbook.handle;
                                if (handle != 0L && sheet >= 0 && column >= 0) {
                                    XlsxNative.INSTANCE.nativeSetColumnWidth(handle, sheet, column, newWidth);
                                }
                            }
                        } finally {
                            for (int i = 0; i < readHoldCount; i++) {
                                readLock.lock();
                            }
                            writeLock.unlock();
                        }
                        this.sheetInfo = workbook.getSheetInfo(this.sheetIndex);
                        resizeCurrentWidth = newWidth;
                        this.viewport = null;
                    }
                    // The guide is clamped to the grid area horizontally and used only when the
                    // column's own edge is not drawn.
                    resizeGuideX = MathUtil.clamp(event.getX(), getHeaderLeftPx(), getWidth());
                    invalidate();
                    return true;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A pending column tap selects the whole column only if the finger lifts over
                    // the same header. Otherwise the tap is dropped, and the event is still
                    // consumed.
                    int column = this.pendingColumn;
                    if (column >= 0 && this.resizingColumn < 0) {
                        this.pendingColumn = -1;
                        this.pendingRow = -1;
                        ColumnHeaderHit hit = columnHeaderAt(event.getX(), event.getY());
                        if (hit != null && hit.index == column) {
                            selectionType = SelectionType.COL;
                            colStart = column;
                            colEnd = column;
                            rowStart = -1;
                            rowEnd = -1;
                            selectedRow = -1;
                            selectedColumn = column;
                            notifySelectionChanged();
                            invalidate();
                            // The header click listener is told after the selection is updated, so
                            // it can read the new selection state.
                            ColumnHeaderClickListener listener = columnHeaderListener;
                            if (listener != null) {
                                listener.onColumnHeaderClick(column);
                                return true;
                            }
                        }
                        return true;
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int row = this.pendingRow;
                    if (row >= 0 && this.resizingColumn < 0) {
                        this.pendingColumn = -1;
                        this.pendingRow = -1;
                        // A row header tap on the row that is already the only selected row clears
                        // it; a tap on any other row selects that row. Lifting over a different
                        // row does nothing.
                        if (rowHeaderAt(event.getX(), event.getY()) == row) {
                            if (selectionType == SelectionType.ROW && rowStart == row && rowEnd == row) {
                                clearSelection();
                                return true;
                            }
                            selectionType = SelectionType.ROW;
                            rowStart = row;
                            rowEnd = row;
                            colStart = -1;
                            colEnd = -1;
                            selectedColumn = -1;
                            selectedRow = row;
                            notifySelectionChanged();
                            invalidate();
                            return true;
                        }
                        return true;
                    }
                }
                // ACTION_CANCEL, and any ACTION_UP not handled above, clears pending taps and ends
                // a resize. Scroll is clamped again because the resize may have shrunk the sheet.
                this.pendingColumn = -1;
                this.pendingRow = -1;
                if (this.resizingColumn >= 0) {
                    this.resizingColumn = -1;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    clampScroll();
                    this.viewport = null;
                    invalidate();
                    return true;
                }
            } else {
                // A second finger cancels pending header taps. While a resize is active every
                // other action is consumed, so pinch and fling cannot start during a resize.
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    this.pendingColumn = -1;
                    this.pendingRow = -1;
                }
                if (this.resizingColumn >= 0) {
                    return true;
                }
            }
        }
        // The scale detector always sees the event. The gesture detector is skipped while a pinch
        // is in progress, so a scroll or fling cannot fire during a zoom.
        boolean scaleHandled = scaleDetector.onTouchEvent(event);
        return (!scaleDetector.isInProgress() ? gestureDetector.onTouchEvent(event) || scaleHandled : scaleHandled)
                || super.onTouchEvent(event);
    }

    /**
     * Returns the row whose header span, clipped at the frozen edge, contains the point in the
     * left strip. Returns -1 when headers are hidden, the point is outside the strip, or the
     * snapshot is missing.
     */
    public final int rowHeaderAt(float x, float y) {
        if (showHeaders) {
            float headerTopPx = getHeaderTopPx();
            if (0f <= x && x <= getHeaderLeftPx() && !(y < headerTopPx)) {
                SheetViewport viewport = this.viewport;
                if (viewport == null) {
                    viewport = queryViewport();
                    if (viewport == null) {
                        return -1;
                    }
                }
                float scale = effectiveScale();
                float frozenEnd = viewport.frozenHeight * scale + headerTopPx;
                for (RowLayout row : viewport.rows) {
                    if (row.size <= 0f) continue;
                    int frozenRows = viewport.frozenRows;
                    int index = row.index;
                    boolean frozen = index < frozenRows;
                    float scroll = frozen ? 0f : scrollY;
                    float top = CommonOps.scaleFrom(row.offset, scroll, scale, headerTopPx);
                    float start = Math.max(top, frozen ? headerTopPx : frozenEnd);
                    float end = Math.min(row.size * scale + top, frozen ? frozenEnd : getHeight());
                    if (start < end && y >= start && y < end) {
                        return index;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Row under the screen y, or the nearest one in the same pane.
     */
    public final int rowAt(float y) {
        // Works like columnAt along y: the pane comes from the frozen height, sheetY adds scrollY
        // only in the scrolling pane, and the nearest row centre in that pane wins when no row
        // contains the point.
        SheetViewport viewport = this.viewport;
        int nearest = -1;
        if (viewport == null) {
            viewport = queryViewport();
            if (viewport == null) {
                return -1;
            }
        }
        float scale = effectiveScale();
        if (!(scale <= 0f)) {
            float headerTopPx = getHeaderTopPx();
            int frozenRows = viewport.frozenRows;
            boolean inFrozen = frozenRows > 0 && y < viewport.frozenHeight * scale + headerTopPx;
            float sheetY = (y - headerTopPx) / scale + (inFrozen ? 0f : scrollY);
            float bestDistance = Float.MAX_VALUE;
            for (RowLayout row : viewport.rows) {
                float size = row.size;
                if (size <= 0f) continue;
                int index = row.index;
                if ((index < frozenRows) == inFrozen) {
                    float offset = row.offset;
                    if (sheetY >= offset && sheetY <= offset + size) {
                        return index;
                    }
                    float distance = Math.abs(sheetY - (size * 0.5f + offset));
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        nearest = index;
                    }
                }
            }
            return nearest;
        }
        return -1;
    }

    /**
     * Sheet width minus visible width, plus 64 units of slack past the last column, never below 0.
     * Example: dimensionWidth 2000 with 456 visible gives 1608.
     */
    public final float maxScrollX(ZoomLevel info) {
        float visibleWidth = (getWidth() - getHeaderLeftPx()) / effectiveScale();
        return Math.max(0f, info.dimensionWidth - visibleWidth + 64f);
    }

    /**
     * Same rule for height: the sheet height less the visible height, plus 64, at least 0.
     */
    public final float maxScrollY(ZoomLevel info) {
        float visibleHeight = (getHeight() - getHeaderTopPx()) / effectiveScale();
        return Math.max(0f, info.dimensionHeight - visibleHeight + 64f);
    }

    /**
     * Each of these setters only stores the value and redraws; nothing here sorts or filters the
     * data.
     */
    public final void setActiveFilterCols(Set<Integer> value) {
        filteredCols = value;
        invalidate();
    }

    public final void setActiveSortAsc(boolean sortAscending) {
        this.sortAscending = sortAscending;
        invalidate();
    }

    public final void setActiveSortCol(int column) {
        sortColumn = column;
        invalidate();
    }

    /**
     * Setting a listener does not send the current selection; it receives only later changes.
     */
    public final void setOnCellSelectionChanged(CellSelectionListener listener) {
        this.cellSelectionListener = listener;
    }

    public final void setOnColumnHeaderClickListener(ColumnHeaderClickListener listener) {
        this.columnHeaderListener = listener;
    }

    /**
     * Switching sheets resets scroll, highlight, header taps and selection, stops any fling, and
     * drops cached layouts and the snapshot. The next draw therefore starts at the top-left of the
     * new sheet. clearSelection notifies the listener only if something was selected.
     */
    public final void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
        ExcelBook workbook = this.workbook;
        this.sheetInfo = workbook != null ? workbook.getSheetInfo(sheetIndex) : null;
        this.scrollX = 0f;
        this.scrollY = 0f;
        highlightRow = -1;
        highlightCol = -1;
        selectedColumn = -1;
        selectedRow = -1;
        pendingColumn = -1;
        pendingRow = -1;
        clearSelection();
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        layoutCache.evictAll();
        viewport = null;
        invalidate();
    }

    public final void setShowHeaders(boolean showHeaders) {
        this.showHeaders = showHeaders;
        // Hiding headers cancels header-driven state, since the header strips and their taps no
        // longer exist.
        if (!showHeaders) {
            selectedColumn = -1;
            selectedRow = -1;
            pendingColumn = -1;
            pendingRow = -1;
        }
        invalidate();
    }

    /**
     * Call after the sheet changes outside this view: it reloads the size, clamps scroll to it and
     * forces a new snapshot.
     */
    public final void refreshSheetInfo() {
        ExcelBook workbook = this.workbook;
        sheetInfo = workbook != null ? workbook.getSheetInfo(sheetIndex) : null;
        clampScroll();
        viewport = null;
        invalidate();
    }

    /**
     * Scrolls so the given cell sits near the top-left quarter of the view and highlights it.
     */
    public final void scrollToCell(int row, int column) {
        ExcelBook workbook = this.workbook;
        if (workbook != null) {
            int sheet = this.sheetIndex;
            ReentrantReadWriteLock.ReadLock readLock = workbook.lock.readLock();
            readLock.lock();
            CellRect rect;
            try {
                long handle;
                float[] values;
                // The cell rectangle is read under the workbook read lock. An engine result with
                // fewer than 4 values, or a closed workbook, leaves rect null and the view
                // unchanged.
                if (!workbook.closed && (handle = workbook.handle) != 0L
                        && (values = XlsxNative.INSTANCE.nativeGetCellRect(handle, sheet, row, column)) != null
                        && values.length >= 4) {
                    rect = new CellRect(values[0], values[1], values[2], values[3]);
                } else {
                    rect = null;
                }
            } finally {
                readLock.unlock();
            }
            if (rect != null) {
                ZoomLevel info = this.sheetInfo;
                // Without sheetInfo nothing moves and no highlight is set, even though the
                // rectangle was found.
                if (info != null) {
                    this.highlightRow = row;
                    this.highlightCol = column;
                    float scale = effectiveScale();
                    float visibleWidth = (getWidth() - getHeaderLeftPx()) / scale;
                    float visibleHeight = (getHeight() - getHeaderTopPx()) / scale;
                    // The cell's position relative to the sheet origin, less a quarter of the
                    // visible size, clamped at 0. Example: rect.x 800, originX 0 and 456 visible
                    // give scrollX 800 − 114 = 686, which clampScroll may then lower.
                    float targetX = rect.x - info.originX - visibleWidth * 0.25f;
                    scrollX = targetX < 0f ? 0f : targetX;
                    float targetY = rect.y - info.originY - visibleHeight * 0.25f;
                    scrollY = !(targetY < 0f) ? targetY : 0f;
                    clampScroll();
                    viewport = null;
                    invalidate();
                }
            }
        }
    }
}
