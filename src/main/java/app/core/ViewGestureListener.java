/*
 * Routes Android GestureDetector callbacks to one of several reader views, picked by the integer
 * kind given at construction. Each callback switches on kind, casts the target to the matching
 * view class and works directly on that view's public fields: zoom, scroll positions, page drag
 * offsets, selection bounds and drag handles. The view is then redrawn, or a callback it exposes
 * is invoked. A single tap posts a delayed runnable on the view, and the double-tap, scroll, fling
 * and long-press paths of the same kind cancel it first. Long presses start a selection, and later
 * taps or scrolls clear that selection again.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * One listener instance serves one view, and the kind value never changes after construction, so
 * every callback takes the same branch for the lifetime of the listener.
 */
public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Chooses the branch: 0 is PageView, 1 is ZoomableCropView, 2 is EpubWebView (handled only in
     * onSingleTapUp), 3 is DocumentView and 4 is SheetGridView. onSingleTapUp sends every value
     * other than 0 to 3 to the SheetGridView branch, while the other callbacks fall back to the
     * superclass defaults.
     */
    public final int kind;
    /**
     * Must be an instance of the class that kind selects, since each branch casts it unchecked and
     * a mismatch throws ClassCastException on the first gesture.
     */
    public final View target;

    public ViewGestureListener(View target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Handles only kinds 0 and 1. Every other kind falls through to the superclass, which
        // returns false.
        switch (this.kind) {
            case 0: {
                Checks.checkNotNullParameter(e, "e");
                PageView pageView = (PageView) this.target;
                // GestureDetector reports the first tap of a double tap through onSingleTapUp,
                // which posted a delayed runnable. Cancelling it here keeps that first tap from
                // also acting.
                pageView.cancelPendingUpdate();
                // Toggles between two zoom levels, with 1.3 as the dividing point. For example,
                // zoom 1.0 becomes 1.8, zoom 1.8 becomes 1.0, and a pinched zoom of 1.2 also
                // becomes 1.8.
                if (pageView.zoom > 1.3f) {
                    pageView.zoom = 1.0f;
                } else {
                    pageView.zoom = 1.8f;
                }
                // The zoom change alters the scaled content size, so the scroll position is
                // clamped again, as onScroll does after moving it.
                pageView.clampScroll();
                pageView.invalidate();
                return true;
            }
            case 1: {
                Checks.checkNotNullParameter(e, "e");
                ZoomableCropView cropView = (ZoomableCropView) this.target;
                // Removes any single-tap runnable still waiting from onSingleTapUp, for the same
                // reason as in the page view branch.
                cropView.cancelPendingTap();
                // Reuses the view's shared locationBuffer instead of allocating an array. x and y
                // are the event coordinates minus the view's on-screen position.
                int[] location = cropView.locationBuffer;
                cropView.getLocationOnScreen(location);
                float x = e.getX() - location[0];
                float y = e.getY() - location[1];
                if (cropView.getSelfManagedTransform()) {
                    // The factor depends on whether the view is zoomed past 1.001. At zoom 1.0 it
                    // passes 2.0; at zoom 2.0 it passes 0.25.
                    ZoomableCropView.zoomBy(cropView, cropView.zoom > 1.001f ? 0.25f : 2.0f, x, y);
                    cropView.post(new AnimationTask(cropView, 1));
                } else {
                    // When the view does not manage its own transform, the point is handed to the
                    // onDoubleTapZoom callback instead. If that callback is null, the double tap
                    // is still reported as handled but has no effect.
                    Function2 onDoubleTapZoom = cropView.getOnDoubleTapZoom();
                    if (onDoubleTapZoom != null) {
                        onDoubleTapZoom.invoke(x, y);
                    }
                }
                return true;
            }
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each handled kind returns true from onDown. Kind 2 is not handled here and gets the
        // superclass result.
        switch (this.kind) {
            case 0: {
                Checks.checkNotNullParameter(e, "e");
                PageView pageView = (PageView) this.target;
                // Stops a running fling on both scrollers so a new touch catches the content where
                // it currently is, rather than letting it keep moving under the finger.
                pageView.verticalScroller.forceFinished(true);
                pageView.horizontalScroller.forceFinished(true);
                return true;
            }
            case 1:
                Checks.checkNotNullParameter(e, "e");
                return true;
            case 3: {
                Checks.checkNotNullParameter(e, "e");
                DocumentView documentView = (DocumentView) this.target;
                documentView.verticalScroller.forceFinished(true);
                documentView.horizontalScroller.forceFinished(true);
                return true;
            }
            case 4: {
                Checks.checkNotNullParameter(e, "e");
                SheetGridView sheetView = (SheetGridView) this.target;
                // The sheet uses one scroller for both axes and stops it only when it is still
                // running.
                if (!sheetView.scroller.isFinished()) {
                    sheetView.scroller.forceFinished(true);
                }
                return true;
            }
            default:
                return super.onDown(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocities arrive in pixels per second with the sign of the finger movement. Each branch
        // negates them because the content position moves opposite to the finger.
        switch (this.kind) {
            case 0: {
                Checks.checkNotNullParameter(e2, "e2");
                PageView pageView = (PageView) this.target;
                // A fling also ends any pending single tap.
                pageView.cancelPendingUpdate();
                boolean handled = true;
                // dragActive is set by onScroll while a horizontal page swipe is under way. In
                // that state the fling settles the swipe with the horizontal velocity instead of
                // scrolling.
                if (pageView.horizontalPaging && pageView.dragActive) {
                    PageView.settleDragFling(pageView, velocityX);
                } else {
                    // The effective scale is the fit zoom times the user zoom. A non-positive
                    // scale means there is nothing to fling, and the gesture is reported as
                    // unhandled.
                    float scale = pageView.getFitZoom() * pageView.zoom;
                    if (scale <= 0.0f) {
                        handled = false;
                    } else {
                        // Positions and bounds are stored in content units and multiplied by scale
                        // here, so the scroller works in screen pixels. For example, at scale 2
                        // with scrollX 100 and maxScrollX 300, the fling starts at 200 within the
                        // range 0 to 600.
                        float maxX = pageView.maxScrollX() * scale;
                        float maxY = (pageView.horizontalPaging ? PageView.maxPagingScrollY(pageView) : pageView.maxScrollY()) * scale;
                        // In horizontal paging mode the vertical position and its limit come from
                        // verticalOffset and maxPagingScrollY rather than from scrollY and
                        // maxScrollY.
                        float startY = pageView.horizontalPaging ? pageView.verticalOffset : pageView.scrollY;
                        // Both axes are driven by verticalScroller. horizontalScroller is only
                        // stopped in onDown.
                        pageView.verticalScroller.fling((int) (pageView.scrollX * scale), (int) (startY * scale), (int) -velocityX, (int) -velocityY, 0, (int) maxX, 0, (int) maxY);
                        pageView.postInvalidateOnAnimation();
                    }
                }
                return handled;
            }
            case 3: {
                Checks.checkNotNullParameter(e2, "e2");
                DocumentView documentView = (DocumentView) this.target;
                // In paging mode only a fling that follows a horizontal drag started in onScroll
                // is taken; any other fling in that mode returns false.
                if (documentView.horizontalPaging) {
                    if (documentView.horizontalDragging) {
                        DocumentView.flingPage(documentView, velocityX);
                        return true;
                    }
                } else {
                    // The maximum is truncated to int before the check. A content overflow below
                    // one pixel, such as 0.7, becomes 0, and then no fling starts and false is
                    // returned.
                    int maxY = (int) documentView.getMaxScrollY();
                    if (maxY > 0) {
                        // Only the vertical axis moves: x starts at 0, its velocity is 0 and its
                        // range is 0 to 0.
                        documentView.verticalScroller.fling(0, (int) documentView.verticalOffset, 0, (int) -velocityY, 0, 0, 0, maxY);
                        documentView.postInvalidateOnAnimation();
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                Checks.checkNotNullParameter(e2, "e2");
                SheetGridView sheetView = (SheetGridView) this.target;
                ZoomLevel model = sheetView.sheetInfo;
                boolean handled;
                // Without sheetInfo there are no scroll limits to fling within, so the gesture is
                // left unhandled.
                if (model == null) {
                    handled = false;
                } else {
                    float scale = sheetView.effectiveScale();
                    float maxX = sheetView.maxScrollX(model);
                    float maxY = sheetView.maxScrollY(model);
                    // The start position is passed unscaled while the velocity is divided by the
                    // scale, so the scroller runs in the same content units that onScroll writes
                    // into scrollX and scrollY. For example, at scale 2 a velocity of -1000 pixels
                    // per second becomes 500 units per second.
                    sheetView.scroller.fling((int) sheetView.scrollX, (int) sheetView.scrollY, (int) (-velocityX / scale), (int) (-velocityY / scale), 0, (int) maxX, 0, (int) maxY);
                    sheetView.postInvalidateOnAnimation();
                    handled = true;
                }
                return handled;
            }
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public void onLongPress(MotionEvent e) {
        switch (this.kind) {
            case 0: {
                Checks.checkNotNullParameter(e, "e");
                PageView pageView = (PageView) this.target;
                pageView.cancelPendingUpdate();
                // A long press is ignored while a pinch is in progress or a selection handle is
                // already being dragged.
                if (!pageView.scaleDetector.isInProgress() && pageView.dragHandle == DragHandle.NONE) {
                    float x = e.getX();
                    float y = e.getY();
                    DocxDocument document = pageView.document;
                    if (document != null) {
                        float scale = pageView.getFitZoom() * pageView.zoom;
                        // Long presses are ignored when there is no document, the scale is not
                        // positive or there are no pages.
                        if (!(scale <= 0.0f) && !((List) pageView.pages).isEmpty()) {
                            // Converts the touch point from view pixels to content units. For
                            // example, with x 300, scale 2 and scrollX 50, contentX is 200.
                            float contentX = x / scale + pageView.scrollX;
                            int pageIndex;
                            float contentY;
                            float originY;
                            if (pageView.horizontalPaging) {
                                // In paging mode only the current page is shown, so its index is
                                // clamped into the valid page range and the press must fall within
                                // that page's vertical span.
                                pageIndex = MathUtil.clamp(pageView.currentPage, 0, ListUtils.lastIndex((List) pageView.pages));
                                float top = pageView.getVerticalPadding(scale, pageIndex);
                                float pageHeight = pageView.getPageHeight(pageIndex);
                                contentY = y / scale + pageView.verticalOffset;
                                // Presses in the gap above or below the page do nothing.
                                if (!(top <= contentY) || !(contentY <= top + pageHeight)) {
                                    return;
                                }
                                originY = pageView.getPageOriginY(scale, pageIndex);
                            } else {
                                contentY = y / scale + pageView.scrollY;
                                // In scrolling mode the page comes from findFirstVisiblePage, and
                                // its top is taken from pageOffsets. An index outside the page
                                // list ends the long press.
                                pageIndex = pageView.findFirstVisiblePage(contentY);
                                if (pageIndex < 0 || pageIndex >= ((Collection) pageView.pages).size()) {
                                    return;
                                }
                                float top = pageView.pageOffsets[pageIndex];
                                float pageHeight = pageView.getPageHeight(pageIndex);
                                if (!(top <= contentY) || !(contentY <= top + pageHeight)) {
                                    return;
                                }
                                originY = pageView.getPageOriginY(scale, pageIndex);
                            }
                            // Page-local coordinates, so they can be compared with the character
                            // boxes built for that page.
                            float pageY = contentY - originY;
                            float pageX = contentX - pageView.getPageOriginX(pageIndex);
                            DecodedWdlpPage page = document.getPage(pageIndex);
                            if (page != null) {
                                List charBoxes = pageView.buildCharBoxes(page);
                                if (!charBoxes.isEmpty()) {
                                    // A negative index means no box lies close enough to the
                                    // press, and the long press ends without a selection.
                                    int index = PageView.findNearestCharBox(charBoxes, pageX, pageY, 36.0f);
                                    if (index >= 0) {
                                        char c = ((CharBox) charBoxes.get(index)).ch;
                                        int lineId = ((CharBox) charBoxes.get(index)).line;
                                        Pair range;
                                        // Only an ASCII letter or digit under the finger starts
                                        // word expansion. Any other character selects itself plus
                                        // its direct neighbours.
                                        if (Character.isLetterOrDigit(c) && c < '\u0080') {
                                            // Expand over word characters on the same line.
                                            int start;
                                            // Walks left while the previous box is on the same
                                            // line and is a letter, digit, underscore or hyphen.
                                            // start ends on the first box of the word.
                                            for (start = index; start > 0; start--) {
                                                int prev = start - 1;
                                                if (((CharBox) charBoxes.get(prev)).line != lineId
                                                        || !Character.isLetterOrDigit(((CharBox) charBoxes.get(prev)).ch)
                                                        && ((CharBox) charBoxes.get(prev)).ch != '_'
                                                        && ((CharBox) charBoxes.get(prev)).ch != '-') {
                                                    break;
                                                }
                                            }
                                            // Walks right under the same rule, moving index
                                            // itself, so afterwards index is the last box of the
                                            // word. For example, in "foo-bar baz", a press on the
                                            // "b" of "bar" gives start 0 and end 6, covering
                                            // "foo-bar".
                                            while (true) {
                                                int next = index + 1;
                                                if (next >= charBoxes.size() || ((CharBox) charBoxes.get(next)).line != lineId
                                                        || !Character.isLetterOrDigit(((CharBox) charBoxes.get(next)).ch)
                                                        && ((CharBox) charBoxes.get(next)).ch != '_'
                                                        && ((CharBox) charBoxes.get(next)).ch != '-') {
                                                    break;
                                                }
                                                index = next;
                                            }
                                            range = new Pair(Integer.valueOf(start), Integer.valueOf(index));
                                        } else {
                                            // Takes at most one box on each side, and only when it
                                            // is on the same line and is not whitespace. For
                                            // example, a press on the comma in "a, b" includes the
                                            // "a" before it but not the space after it, giving 0
                                            // to 1.
                                            int start;
                                            if (index > 0) {
                                                start = index - 1;
                                                if (((CharBox) charBoxes.get(start)).line != lineId || StringUtils.isWhitespace(((CharBox) charBoxes.get(start)).ch)) {
                                                    start = index;
                                                }
                                            } else {
                                                start = index;
                                            }
                                            int next = index + 1;
                                            int end = next < charBoxes.size() && ((CharBox) charBoxes.get(next)).line == lineId
                                                    && !StringUtils.isWhitespace(((CharBox) charBoxes.get(next)).ch) ? next : index;
                                            range = new Pair(Integer.valueOf(start), Integer.valueOf(end));
                                        }
                                        // Both ends are indices of boxes inside the selection, so
                                        // the end is inclusive.
                                        int intValue = ((Number) range.first).intValue();
                                        int intValue2 = ((Number) range.second).intValue();
                                        pageView.selectionAnchorPage = pageIndex;
                                        // The box list built for this page is stored with the
                                        // selection, so the selection indices stay tied to the
                                        // boxes they were computed from.
                                        pageView.charBoxes = charBoxes;
                                        pageView.selectionStart = intValue;
                                        pageView.selectionEnd = intValue2;
                                        // The end handle is marked as dragged with no touch
                                        // offset, so the finger that made the long press can
                                        // continue straight into extending the selection.
                                        pageView.dragHandle = DragHandle.END;
                                        pageView.touchOffsetY = 0.0f;
                                        // Stops ancestor views from intercepting the move events
                                        // that follow, for example a scrolling parent taking over
                                        // the drag.
                                        ViewParent parent = pageView.getParent();
                                        if (parent != null) {
                                            parent.requestDisallowInterceptTouchEvent(true);
                                        }
                                        pageView.performHapticFeedback(0);
                                        pageView.notifySelectionChanged();
                                        pageView.invalidate();
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                Checks.checkNotNullParameter(e, "e");
                ZoomableCropView cropView = (ZoomableCropView) this.target;
                // A long press ends any pending single tap before trying to start a grid
                // selection.
                cropView.cancelPendingTap();
                if (cropView.dragHandle == DragHandle.NONE) {
                    ImageSize selectionGrid = cropView.selectionGrid;
                    // Requires a selection grid, a content rectangle that can be computed and has
                    // positive width and height, and grid dimensions above zero. Otherwise the
                    // press is ignored.
                    if (selectionGrid != null && cropView.computeContentRect(cropView.contentRect) && !(cropView.contentRect.width() <= 0.0f) && !(cropView.contentRect.height() <= 0.0f)) {
                        float gridWidth = selectionGrid.width;
                        if (!(gridWidth <= 0.0f)) {
                            float gridHeight = selectionGrid.height;
                            if (!(gridHeight <= 0.0f)) {
                                cropView.getLocationOnScreen(cropView.locationBuffer);
                                float x = e.getX() - cropView.locationBuffer[0];
                                float y = e.getY() - cropView.locationBuffer[1];
                                if (cropView.contentRect.contains(x, y)) {
                                    // Scales the visible rectangle up to the size of the whole
                                    // content, using the crop box as a fraction of it. left and
                                    // top are where the uncropped content would begin on screen.
                                    // For example, a rect 400 wide with a crop box left 0.25 and
                                    // width 0.5 gives a contentWidth of 800 and a left of
                                    // rect.left - 200.
                                    float contentWidth = cropView.contentRect.width() / cropView.getCropBox().width();
                                    float contentHeight = cropView.contentRect.height() / cropView.getCropBox().height();
                                    float left = cropView.contentRect.left - cropView.getCropBox().left * contentWidth;
                                    float top = cropView.contentRect.top - cropView.getCropBox().top * contentHeight;
                                    // Rounds to the nearest grid index and clamps to 0 through the
                                    // rounded grid size, so both ends are included. Continuing the
                                    // example with rect.left 100, gridWidth 10 and x 300: (300 -
                                    // (-100)) * 10 / 800 = 5.
                                    int column = MathUtil.coerceIn(ReaderUtils.roundToInt((x - left) * gridWidth / contentWidth), 0, ReaderUtils.roundToInt(gridWidth));
                                    int row = MathUtil.coerceIn(ReaderUtils.roundToInt((y - top) * gridHeight / contentHeight), 0, ReaderUtils.roundToInt(gridHeight));
                                    cropView.dragHandle = DragHandle.END;
                                    cropView.touchOffsetY = 0.0f;
                                    ViewParent parent = cropView.getParent();
                                    if (parent != null) {
                                        parent.requestDisallowInterceptTouchEvent(true);
                                    }
                                    cropView.performHapticFeedback(0);
                                    // The view does not store a selection here. The grid cell is
                                    // passed to onStartSelectionAt, and the press does nothing
                                    // else if that callback is null.
                                    Function2 onStartSelectionAt = cropView.getOnStartSelectionAt();
                                    if (onStartSelectionAt != null) {
                                        onStartSelectionAt.invoke(column, row);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                Checks.checkNotNullParameter(e, "e");
                DocumentView documentView = (DocumentView) this.target;
                if (documentView.dragMode == DragHandle.NONE) {
                    float x = e.getX();
                    float y = e.getY();
                    if (!((List) documentView.lines).isEmpty()) {
                        // The hit test uses a radius scaled by screen density, and the y
                        // coordinate is first converted from view pixels to content position.
                        CharPos charPos = documentView.hitTestPosition(x, documentView.toContentY(y), documentView.density * 36.0f);
                        if (charPos != null) {
                            Object lines = documentView.lines;
                            int lineIndex = charPos.line;
                            LayoutLine line = (LayoutLine) ((List) lines).get(lineIndex);
                            // Lines with empty text cannot hold a selection, so a press that lands
                            // on one is ignored.
                            if (line.text.length() != 0) {
                                String str = line.text;
                                int index = charPos.index;
                                char charAt = str.charAt(index);
                                Pair range;
                                // The same word rule as in the page view branch. Here the whole
                                // line is one string, so no line check is needed.
                                if (Character.isLetterOrDigit(charAt) && charAt < '\u0080') {
                                    // Expand over word characters.
                                    int start;
                                    for (start = index; start > 0; start--) {
                                        int prev = start - 1;
                                        if (!Character.isLetterOrDigit(str.charAt(prev)) && str.charAt(prev) != '_'
                                                && str.charAt(prev) != '-') {
                                            break;
                                        }
                                    }
                                    while (true) {
                                        int next = index + 1;
                                        if (next >= str.length() || !Character.isLetterOrDigit(str.charAt(next))
                                                && str.charAt(next) != '_' && str.charAt(next) != '-') {
                                            break;
                                        }
                                        index = next;
                                    }
                                    range = new Pair(Integer.valueOf(start), Integer.valueOf(index));
                                } else {
                                    int start;
                                    if (index > 0) {
                                        start = index - 1;
                                        if (StringUtils.isWhitespace(str.charAt(start))) {
                                            start = index;
                                        }
                                    } else {
                                        start = index;
                                    }
                                    int next = index + 1;
                                    int end = next < str.length() && !StringUtils.isWhitespace(str.charAt(next)) ? next : index;
                                    range = new Pair(Integer.valueOf(start), Integer.valueOf(end));
                                }
                                int intValue = ((Number) range.first).intValue();
                                int intValue2 = ((Number) range.second).intValue();
                                // Both ends are placed on the pressed line, and the end index is
                                // inclusive.
                                documentView.selectionStart = new CharPos(lineIndex, intValue);
                                documentView.selectionEnd = new CharPos(lineIndex, intValue2);
                                documentView.dragMode = DragHandle.END;
                                documentView.dragAnchorY = 0.0f;
                                ViewParent parent = documentView.getParent();
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(true);
                                }
                                documentView.performHapticFeedback(0);
                                documentView.reportSelection();
                                documentView.invalidate();
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                Checks.checkNotNullParameter(e, "e");
                SheetGridView sheetView = (SheetGridView) this.target;
                // A long press is ignored during a pinch or while a column is being resized. A
                // negative resizingColumn means no resize is in progress.
                if (sheetView.scaleDetector.isInProgress() || sheetView.resizingColumn >= 0) {
                    return;
                }
                // Passes true where onSingleTapUp passes false for the same cell lookup.
                SheetGridView.selectCellAt(sheetView, e.getX(), e.getY(), true);
                return;
            }
            default:
                super.onLongPress(e);
                return;
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (this.kind) {
            case 0: {
                Checks.checkNotNullParameter(e2, "e2");
                PageView pageView = (PageView) this.target;
                // Any movement ends a pending tap and clears an existing selection before the
                // content moves.
                pageView.cancelPendingUpdate();
                if (pageView.selectionAnchorPage >= 0) {
                    pageView.clearSelection();
                }
                // A horizontal page swipe needs paging mode and zoom at or below 1.02. It then
                // starts when the horizontal distance dominates, or continues once dragActive is
                // set, regardless of direction.
                if (pageView.horizontalPaging && pageView.zoom <= 1.02f && (pageView.dragActive || Math.abs(distanceX) > Math.abs(distanceY))) {
                    pageView.dragActive = true;
                    int direction;
                    // A layout direction of 1 is right-to-left, where the next page lies in the
                    // opposite direction.
                    if (pageView.getLayoutDirection() == 1) {
                        direction = -1;
                    } else {
                        direction = 1;
                    }
                    // distanceX is the previous position minus the current one, so subtracting it
                    // moves the offset with the finger.
                    float offset = pageView.dragOffsetX - distanceX;
                    boolean pastEnd = false;
                    boolean pastStart;
                    // A positive offset heads toward currentPage - direction, and a negative one
                    // toward currentPage + direction. Either flag is set only when that neighbour
                    // does not exist.
                    if (offset > 0.0f) {
                        int size = ((Collection) pageView.pages).size();
                        int targetPage = pageView.currentPage - direction;
                        pastStart = targetPage < 0 || targetPage >= size;
                    } else {
                        pastStart = false;
                    }
                    if (offset < 0.0f) {
                        int size = ((Collection) pageView.pages).size();
                        int targetPage = pageView.currentPage + direction;
                        if (targetPage < 0 || targetPage >= size) {
                            pastEnd = true;
                        }
                    }
                    // Resist the swipe when there is no page in that direction.
                    pageView.dragOffsetX = pastStart || pastEnd ? pageView.dragOffsetX - distanceX * 0.25f : offset;
                    pageView.invalidate();
                } else {
                    // Free scrolling divides the pixel distance by the scale to get content units.
                    // For example, a 30 pixel move at scale 2 scrolls 15 units.
                    float scale = pageView.getFitZoom() * pageView.zoom;
                    if (scale > 0.0f) {
                        pageView.scrollX = distanceX / scale + pageView.scrollX;
                        // In paging mode vertical movement goes into verticalOffset, matching the
                        // start position onFling uses in that mode.
                        if (pageView.horizontalPaging) {
                            pageView.verticalOffset = distanceY / scale + pageView.verticalOffset;
                        } else {
                            pageView.scrollY = distanceY / scale + pageView.scrollY;
                        }
                        pageView.clampScroll();
                        pageView.notifySelectionChanged();
                        pageView.invalidate();
                    }
                }
                return true;
            }
            case 1: {
                Checks.checkNotNullParameter(e2, "e2");
                ZoomableCropView cropView = (ZoomableCropView) this.target;
                cropView.cancelPendingTap();
                boolean handled = false;
                // Panning is skipped while more than one finger is down or a selection exists, and
                // the scroll is then reported as unhandled.
                if (!cropView.multiTouch && !cropView.hasSelection()) {
                    boolean zoomed;
                    // A view that manages its own transform counts as zoomed past 1.001. Otherwise
                    // the zoomedIn flag decides.
                    if (cropView.getSelfManagedTransform()) {
                        zoomed = cropView.zoom > 1.001f;
                    } else {
                        zoomed = cropView.zoomedIn;
                    }
                    if (cropView.getSelfManagedTransform()) {
                        if (zoomed) {
                            ZoomableCropView.panBy(cropView, -distanceX, -distanceY);
                        } else {
                            // At base zoom, only a vertical pan is allowed. It needs
                            // verticalPanEnabled, a laid-out view, and a fitted height times zoom
                            // that exceeds the view height by more than one pixel. It also needs
                            // vertical movement at least as large as horizontal. For example, a
                            // fitted height of 1500 at zoom 1 in a 1200 pixel view can pan.
                            if (!cropView.verticalPanEnabled || cropView.getWidth() <= 0 || cropView.getHeight() <= 0
                                    || !(((Number) cropView.fittedSize().second).floatValue() * cropView.zoom > cropView.getHeight() + 1.0f)
                                    || !(Math.abs(distanceY) >= Math.abs(distanceX))) {
                                return handled;
                            }
                            ZoomableCropView.panBy(cropView, 0.0f, -distanceY);
                        }
                    } else {
                        // Without a self-managed transform, panning happens only when zoomed in
                        // and is delegated to onPan with the distances negated.
                        if (!zoomed) {
                            return handled;
                        }
                        Function2 onPan = cropView.getOnPan();
                        if (onPan != null) {
                            onPan.invoke(-distanceX, -distanceY);
                        }
                    }
                    handled = true;
                }
                return handled;
            }
            case 3: {
                Checks.checkNotNullParameter(e2, "e2");
                DocumentView documentView = (DocumentView) this.target;
                // Clears the selection if either end is set, whereas onSingleTapUp clears it only
                // when both are set.
                if (documentView.selectionStart != null || documentView.selectionEnd != null) {
                    documentView.clearSelection();
                }
                boolean handled = true;
                if (documentView.horizontalPaging) {
                    // A horizontal drag starts when the horizontal distance exceeds 0.8 times the
                    // vertical one, and continues on every later scroll once horizontalDragging is
                    // set. For example, 10 against 12 passes, since 10 > 9.6.
                    if (!documentView.horizontalDragging && !(Math.abs(distanceX) > Math.abs(distanceY) * 0.8f)) {
                        handled = false;
                    } else {
                        documentView.horizontalDragging = true;
                        int direction;
                        if (documentView.getLayoutDirection() == 1) {
                            direction = -1;
                        } else {
                            direction = 1;
                        }
                        // Same edge resistance as the page view branch, using horizontalOffset and
                        // pageIndex.
                        float offset = documentView.horizontalOffset - distanceX;
                        boolean pastEnd = false;
                        boolean pastStart;
                        if (offset > 0.0f) {
                            int size = ((Collection) documentView.pages).size();
                            int targetPage = documentView.pageIndex - direction;
                            pastStart = targetPage < 0 || targetPage >= size;
                        } else {
                            pastStart = false;
                        }
                        if (offset < 0.0f) {
                            int size = ((Collection) documentView.pages).size();
                            int targetPage = documentView.pageIndex + direction;
                            if (targetPage < 0 || targetPage >= size) {
                                pastEnd = true;
                            }
                        }
                        // Resist the swipe when there is no page in that direction.
                        documentView.horizontalOffset = pastStart || pastEnd ? documentView.horizontalOffset - distanceX * 0.25f : offset;
                        documentView.invalidate();
                    }
                } else {
                    float maxY = documentView.getMaxScrollY();
                    // In scrolling mode verticalOffset is the scroll position, clamped to 0
                    // through getMaxScrollY. Visible lines are recomputed and the selection
                    // reported only when the value actually changes.
                    float newScrollY = MathUtil.clamp(documentView.verticalOffset + distanceY, 0.0f, maxY);
                    if (newScrollY != documentView.verticalOffset) {
                        documentView.verticalOffset = newScrollY;
                        documentView.updateVisibleLines();
                        documentView.reportSelection();
                        documentView.invalidate();
                    }
                }
                return handled;
            }
            case 4: {
                Checks.checkNotNullParameter(e2, "e2");
                SheetGridView sheetView = (SheetGridView) this.target;
                float scale = sheetView.effectiveScale();
                // Stored in content units like the fling above, so the pixel distance is divided
                // by the effective scale before clampScroll keeps it in range.
                sheetView.scrollX = distanceX / scale + sheetView.scrollX;
                sheetView.scrollY = distanceY / scale + sheetView.scrollY;
                sheetView.clampScroll();
                sheetView.postInvalidateOnAnimation();
                return true;
            }
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent e) {
        switch (this.kind) {
            case 0: {
                Checks.checkNotNullParameter(e, "e");
                PageView pageView = (PageView) this.target;
                // With a selection present, a tap only clears it and posts nothing.
                if (pageView.selectionAnchorPage >= 0) {
                    pageView.cancelPendingUpdate();
                    pageView.clearSelection();
                } else {
                    // Cancels first so at most one tap runnable is pending. pendingUpdate keeps
                    // the reference that cancelPendingUpdate uses to remove it.
                    pageView.cancelPendingUpdate();
                    float x = e.getX();
                    float y = e.getY();
                    // Delayed so that a following double tap can cancel it.
                    pageView.postDelayed(pageView.pendingUpdate = new DelayedRunnable(pageView, x, y, 0), 140L);
                }
                return true;
            }
            case 1: {
                Checks.checkNotNullParameter(e, "e");
                ZoomableCropView cropView = (ZoomableCropView) this.target;
                if (cropView.hasSelection()) {
                    cropView.cancelPendingTap();
                    cropView.clearSelection();
                } else {
                    // Same pattern as the page view, with pendingTap holding the runnable for
                    // cancelPendingTap.
                    cropView.cancelPendingTap();
                    float x = e.getX();
                    float y = e.getY();
                    // Delayed so that a following double tap can cancel it.
                    cropView.postDelayed(cropView.pendingTap = new DelayedRunnable(cropView, x, y, 1), 140L);
                }
                return true;
            }
            case 2: {
                Checks.checkNotNullParameter(e, "e");
                EpubWebView webView = (EpubWebView) this.target;
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                boolean handled = false;
                int type;
                // A null hit result is treated as type 0, which falls into the tap zone handling.
                if (hitTestResult != null) {
                    type = hitTestResult.getType();
                } else {
                    type = 0;
                }
                // Taps on links are left to the web view.
                if (type != 7 && type != 8) {
                    float x = e.getX();
                    int width = webView.getWidth();
                    boolean paginated = webView.paginated;
                    boolean rtl = webView.getLayoutDirection() == 1;
                    TapZone tapZone;
                    // The view is split into thirds. For example, at width 900, x from 300 to 600
                    // is the center, and x 100 is the left side.
                    if (width <= 0) {
                        tapZone = TapZone.NONE;
                    } else {
                        float third = width / 3.0f;
                        if (third <= x && x <= 2.0f * third) {
                            tapZone = TapZone.CENTER;
                        } else if (!paginated) {
                            tapZone = TapZone.NONE;
                        } else {
                            boolean leftSide = x < third;
                            tapZone = rtl ? leftSide ? TapZone.NEXT : TapZone.PREV : leftSide ? TapZone.PREV : TapZone.NEXT;
                        }
                    }
                    int ordinal = tapZone.ordinal();
                    // Ordinal 0 invokes dismissCallback, ordinals 1 and 2 step the page by -1 and
                    // +1 through pageStepCallback, ordinal 3 leaves the tap unhandled, and any
                    // higher ordinal throws. A null callback still counts as handled.
                    if (ordinal == 0) {
                        Action2 dismissCallback = webView.dismissCallback;
                        if (dismissCallback != null) {
                            dismissCallback.invoke();
                        }
                    } else if (ordinal == 1) {
                        Function1 pageStepCallback = webView.pageStepCallback;
                        if (pageStepCallback != null) {
                            pageStepCallback.invoke(-1);
                        }
                    } else if (ordinal == 2) {
                        Function1 pageStepCallback = webView.pageStepCallback;
                        if (pageStepCallback != null) {
                            pageStepCallback.invoke(1);
                        }
                    } else {
                        if (ordinal != 3) {
                            throw new NoWhenBranchError();
                        }
                        return handled;
                    }
                    handled = true;
                }
                return handled;
            }
            case 3: {
                Checks.checkNotNullParameter(e, "e");
                DocumentView documentView = (DocumentView) this.target;
                boolean handled = true;
                // When both selection ends are set, a tap only clears the selection.
                if (documentView.selectionStart != null && documentView.selectionEnd != null) {
                    documentView.clearSelection();
                } else {
                    float x2 = e.getX();
                    float contentY = documentView.toContentY(e.getY());
                    // Look for a link span under the tap.
                    String hyperlink = null;
                    // Finds the first link under the tap. The scan starts at findLineAt and stops
                    // once a line's top lies below the tap, checking only lines whose vertical
                    // span contains it.
                    if (!((List) documentView.lines).isEmpty()) {
                        int lineIndex = documentView.findLineAt(contentY);
                        int size = ((List) documentView.lines).size();
                        search:
                        for (; lineIndex < size; lineIndex++) {
                            LayoutLine line = (LayoutLine) ((List) documentView.lines).get(lineIndex);
                            float top = line.top;
                            if (top > contentY) {
                                break;
                            }
                            if (contentY <= line.bottom && top <= contentY) {
                                Object spans = line.spans;
                                if (!((List) spans).isEmpty()) {
                                    String text = line.text;
                                    if (text.length() != 0) {
                                        for (Iterator iterator = ((List) spans).iterator(); iterator.hasNext();) {
                                            InlineSpan span = (InlineSpan) iterator.next();
                                            if (span.isLink) {
                                                String href = span.href;
                                                // Links with an empty href are skipped.
                                                if (href.length() == 0) {
                                                    continue;
                                                }
                                                int lastIndex = StringUtils.lastIndex(text);
                                                // span.end is exclusive, so end is the last
                                                // character index. Both ends are clamped into the
                                                // text. For example, a span from 3 to 6 in a
                                                // 10-character line covers characters 3 through 5,
                                                // and the tap must fall between charLeft of 3 and
                                                // charRight of 5.
                                                int start = MathUtil.coerceIn(span.start, 0, lastIndex);
                                                int end = MathUtil.coerceIn(span.end - 1, start, StringUtils.lastIndex(text));
                                                float left = documentView.charLeft(line, start);
                                                float right = documentView.charRight(line, end);
                                                if (left <= x2 && x2 <= right) {
                                                    hyperlink = href;
                                                    // The labelled break leaves both loops at the first
                                                    // match, so an earlier span or line wins over later
                                                    // overlaps.
                                                    break search;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A tap on a link never reaches the tap zones. It counts as handled even when
                    // onLinkClick is null.
                    if (hyperlink != null) {
                        Function1 onLinkClick = documentView.getOnLinkClick();
                        if (onLinkClick != null) {
                            onLinkClick.invoke(hyperlink);
                        }
                    } else {
                        float x3 = e.getX();
                        int width2 = documentView.getWidth();
                        boolean paged = documentView.horizontalPaging;
                        boolean rtl = documentView.getLayoutDirection() == 1;
                        // Uses the same thirds as the web view branch. When not paged, the sides
                        // stay NONE.
                        TapZone tapZone = TapZone.NONE;
                        if (width2 > 0) {
                            float third = width2 / 3.0f;
                            if (third <= x3 && x3 <= third * 2.0f) {
                                tapZone = TapZone.CENTER;
                            } else if (paged) {
                                boolean leftSide = x3 < third;
                                tapZone = TapZone.PREV;
                                TapZone nextZone = TapZone.NEXT;
                                if (rtl) {
                                    leftSide = !leftSide;
                                }
                                if (!leftSide) {
                                    tapZone = nextZone;
                                }
                            }
                        }
                        // Ordinal 0 invokes onCenterTap, ordinals 1 and 2 turn the page by -1 and
                        // +1, ordinal 3 reports the tap as unhandled, and any higher ordinal
                        // throws.
                        int ordinal = tapZone.ordinal();
                        if (ordinal == 0) {
                            Action2 onCenterTap = documentView.getOnCenterTap();
                            if (onCenterTap != null) {
                                onCenterTap.invoke();
                            }
                        } else if (ordinal == 1) {
                            documentView.turnPage(-1);
                        } else if (ordinal == 2) {
                            documentView.turnPage(1);
                        } else {
                            if (ordinal != 3) {
                                throw new NoWhenBranchError();
                            }
                            handled = false;
                        }
                    }
                }
                return handled;
            }
            default: {
                Checks.checkNotNullParameter(e, "e");
                SheetGridView sheetView = (SheetGridView) this.target;
                // Taps are refused during a pinch or a column resize. Otherwise the result of
                // selectCellAt is returned, called with false where the long press passes true.
                return (sheetView.scaleDetector.isInProgress() || sheetView.resizingColumn >= 0) ? false : SheetGridView.selectCellAt(sheetView, e.getX(), e.getY(), false);
            }
        }
    }
}
