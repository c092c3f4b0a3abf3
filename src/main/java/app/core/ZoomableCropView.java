/*
 * Draws one page crop: the preview bitmap cut to cropBox, a higher resolution tile over the
 * visible part when it still matches the layout, search highlights, and a text selection with two
 * drag pins. Geometry comes from computeContentRect. In external mode, where the surrounding list
 * does the zooming, it fills the view. In self-managed mode it centres the page size from
 * computeFitSize, scaled by zoom and shifted by panX/panY, which panBy and zoomBy change. onDraw,
 * onHandleTouch and requestTileIfNeeded all map page fractions and grid coordinates through that
 * same rect. Tile work is versioned by requestCounter, and touches reach the scale detector first,
 * then the selection handles, then the gesture detector.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A view that displays the cropped region of a page bitmap, with an optional
 * higher resolution tile drawn on top, search highlights, text selection
 * handles and an optional self-managed zoom and pan transform.
 */
public final class ZoomableCropView extends View {

  public static final int DEFAULT_FLAGS = 0;

  /**
   * White fill drawn behind the page, in self-managed mode only.
   */
  public final Paint backgroundPaint;
  /**
   * One-density-pixel outline stroked around the page, in self-managed mode only.
   */
  public final Paint borderPaint;
  public final float density;

  public final int[] locationBuffer = new int[2];
  public final int[] windowLocation;
  public final AnimationTask tileRequestRunnable;

  public final PreDrawListener preDrawListener;

  // --- State ---
  public Bitmap previewBitmap;
  /**
   * Fractions of the whole page; replaced only through setCropBox so that tiles are reset and the
   * top alignment is redone.
   */
  public CropRect2 cropBox = CropRect2.FULL;
  public Function2 onSelectionChanged;
  /**
   * Margin in dp that computeFitSize subtracts from both view dimensions before fitting the page.
   */
  public float outerPaddingDp = 24.0F;
  /**
   * Width divided by height; setPageAspectRatio keeps it within 0.35 to 2.5.
   */
  public float pageAspectRatio = 0.707F;
  /**
   * Self-managed scale over the fitted size; zoomBy keeps it within 1 to 4, and values above 1.001
   * count as zoomed.
   */
  public float zoom = 1.0F;
  /**
   * Offset of the page centre from the view centre in pixels: computeContentRect places the page
   * left edge at (width - scaledWidth) / 2 + panX.
   */
  public float panX;
  public float panY;
  public boolean zoomed;
  /**
   * When set at fit zoom, the next geometry pass moves panY so the page top meets the view top,
   * then clears the flag.
   */
  public boolean needsReset = true;

  // --- Rendering cache ---
  public final RectF contentRect = new RectF();
  public final RectF dstRect;

  /**
   * True from a second pointer going down until up or cancel; while true, handles and the gesture
   * detector receive nothing.
   */
  public boolean multiTouch;
  public DelayedRunnable pendingTap;
  public Action2 onSelectionCleared;
  /**
   * Vertical lift subtracted from drag positions, 14 dp once a handle is grabbed, so the handle
   * point sits above the finger.
   */
  public float touchOffsetY;

  /**
   * Coordinate space of the selection rects; dividing by its size turns page pixels per fraction
   * into view pixels per grid unit.
   */
  public ImageSize selectionGrid;
  /**
   * Crop left, top, right and bottom (A to D) of the current tile, compared with cropBox before
   * the tile is drawn or reused.
   */
  public float lastCropA;
  public float lastCropB;
  public float lastCropC;
  public float lastCropD;
  public final Paint selectionPaint;
  public final Paint handlePaint;
  public Function2 onStartSelectionAt;
  public DragCallback onDragSelectionTo;

  public final Paint bitmapPaint;
  public final Rect srcRect;
  public boolean zoomedIn;

  /**
   * Viewport supplied by the owner in external mode, in the same window coordinates as
   * getLocationInWindow.
   */
  public int viewportLeft;
  public int viewportTop;
  public Bitmap tileBitmap;
  public DragCallback onPinchZoom;
  public int viewportWidth;
  public int viewportHeight;
  public Object selections;
  public DragHandle dragHandle;

  public String selectionKey;
  public final RectF startHandleRect;
  public final RectF endHandleRect;

  public final GestureDetector gestureDetector;
  public final ScaleGestureDetector scaleDetector;

  public int tileWidth;
  public int tileHeight;
  /**
   * Revision of the newest tile request; volatile, so any thread calling isCurrentRequest sees the
   * latest increment.
   */
  public volatile long requestCounter;
  public PdfTileRequest pendingTileRequest;
  /**
   * Area of the current tile, in pixels relative to the content rect origin.
   */
  public TileRegion tileRegion;

  public List highlights;
  public Highlight highlightedSelection;
  public final Paint highlightPaint;
  public Function1 onLinkClick;
  public Function2 onPan;
  public Function1 onZoomedStateChanged;

  public Function2 onDoubleTapZoom;
  public Function1 onTapBlank;
  public Function1 tileRequestListener;

  // --- Mode flag (mutually exclusive) ---
  public boolean selfManagedTransform;
  /** At fit zoom, a page taller than the view may still be panned vertically. */
  public boolean verticalPanEnabled = true;

  /**
   * Paint flag 1 is anti-aliasing; flag 3 for bitmaps adds bitmap filtering, so scaled previews
   * and tiles are smoothed.
   */
  public ZoomableCropView(Context context) {
    super(context, null, 0);
    this.backgroundPaint = new Paint(1);
    this.backgroundPaint.setColor(-1);
    this.backgroundPaint.setStyle(Paint.Style.FILL);

    this.borderPaint = new Paint(1);
    this.borderPaint.setColor(570425344); // 0x22000000
    this.borderPaint.setStyle(Paint.Style.STROKE);
    // Stroke width in pixels equal to one density-independent pixel.
    this.borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.0F);

    this.density = getResources().getDisplayMetrics().density;
    this.highlights = EmptyList.INSTANCE;
    this.highlightPaint = new Paint(1);
    this.lastCropC = this.lastCropD = 1.0F;
    this.windowLocation = new int[2];
    this.tileRequestRunnable = new AnimationTask(this, 0);
    this.preDrawListener = new PreDrawListener(this);
    this.selections = EmptyList.INSTANCE;
    this.dragHandle = DragHandle.NONE;
    this.bitmapPaint = new Paint(3);
    this.srcRect = new Rect();
    this.dstRect = new RectF();
    this.startHandleRect = new RectF();
    this.endHandleRect = new RectF();

    this.selectionPaint = new Paint(1);
    this.selectionPaint.setColor(1427527370); // 0x551656CA
    this.selectionPaint.setStyle(Paint.Style.FILL);

    this.handlePaint = new Paint(1);
    this.handlePaint.setColor(-15313206); // 0xFF1656CA
    this.handlePaint.setStyle(Paint.Style.FILL);

    this.gestureDetector =
      new GestureDetector(context, new ViewGestureListener(this, 1));

    this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, 1));
    // With quick scale off, a double tap followed by a drag does not zoom; only two-finger pinches
    // reach ScaleListener.
    this.scaleDetector.setQuickScaleEnabled(false);
  }

  /** Pans the self-managed transform by the given offsets, clamped to the scaled page. */
  public static final void panBy(ZoomableCropView view, float dx, float dy) {
    // Skipped until the view has been laid out. Each axis pans only if the scaled page overflows
    // it: horizontally above 1.001 zoom, vertically when the page is more than a pixel taller than
    // the view. Example: fit width 1008, zoom 2, view width 1080 gives maxX (2016 - 1080) / 2 =
    // 468, so panX stays within -468 to 468.
    if (view.getWidth() > 0 && view.getHeight() > 0) {
      Pair fitSize = view.computeFitSize();
      float fitWidth = ((Number) fitSize.first).floatValue();
      float fitHeight = ((Number) fitSize.second).floatValue();
      float zoom = view.zoom;
      float scaledWidth = fitWidth * zoom;
      float scaledHeight = fitHeight * zoom;
      if (zoom > 1.001F) {
        float maxX = (scaledWidth - (float) view.getWidth()) / 2.0F;
        if (maxX < 0.0F) {
          maxX = 0.0F;
        }
        view.panX = MathUtil.clamp(view.panX + dx, -maxX, maxX);
      }
      if (scaledHeight > (float) view.getHeight() + 1.0F) {
        float maxY = (scaledHeight - (float) view.getHeight()) / 2.0F;
        if (maxY < 0.0F) {
          maxY = 0.0F;
        }
        view.panY = MathUtil.clamp(view.panY + dy, -maxY, maxY);
      }
      // Redraws even if neither axis moved, such as a horizontal drag at fit zoom.
      view.invalidate();
    }
  }

  /** Scales the self-managed transform around the focus point, keeping zoom within 1..4. */
  public static final void zoomBy(ZoomableCropView view, float scaleFactor, float focusX, float focusY) {
    if (view.getWidth() > 0 && view.getHeight() > 0) {
      Pair fitSize = view.computeFitSize();
      float fitWidth = ((Number) fitSize.first).floatValue();
      float fitHeight = ((Number) fitSize.second).floatValue();
      // Same top alignment as computeContentRect, applied before the zoom maths so the focus point
      // is measured against the aligned page.
      if (view.needsReset && view.zoom <= 1.001F) {
        float initialPanY = (fitHeight - (float) view.getHeight()) * 0.5F;
        view.panY = initialPanY < 0.0F ? 0.0F : initialPanY;
        view.needsReset = false;
      }

      float zoom = view.zoom;
      float panX = view.panX;
      float panY = view.panY;
      float width = (float) view.getWidth();
      float height = (float) view.getHeight();
      ZoomState state;
      // Only zoom when every input is finite and every size is positive
      if (
        Math.abs(zoom) <= Float.MAX_VALUE &&
        Math.abs(scaleFactor) <= Float.MAX_VALUE &&
        Math.abs(panX) <= Float.MAX_VALUE &&
        Math.abs(panY) <= Float.MAX_VALUE &&
        Math.abs(width) <= Float.MAX_VALUE &&
        Math.abs(height) <= Float.MAX_VALUE &&
        Math.abs(fitWidth) <= Float.MAX_VALUE &&
        Math.abs(fitHeight) <= Float.MAX_VALUE &&
        Math.abs(focusX) <= Float.MAX_VALUE &&
        Math.abs(focusY) <= Float.MAX_VALUE &&
        !(zoom <= 0.0F) &&
        !(scaleFactor <= 0.0F) &&
        !(width <= 0.0F) &&
        !(height <= 0.0F) &&
        !(fitWidth <= 0.0F) &&
        !(fitHeight <= 0.0F)
      ) {
        // The new zoom is clamped first; ratio is the step actually taken, which is 1 when a pinch
        // pushes past 4.
        float newZoom = MathUtil.clamp(scaleFactor * zoom, 1.0F, 4.0F);
        float ratio = newZoom / zoom;
        float maxX = (fitWidth * newZoom - width) / 2.0F;
        if (maxX < 0.0F) {
          maxX = 0.0F;
        }
        float maxY = (fitHeight * newZoom - height) / 2.0F;
        if (maxY < 0.0F) {
          maxY = 0.0F;
        }
        float centerY = height / 2.0F;
        float focusOffsetX = focusX - width / 2.0F;
        // Keeps the page point under the focus still: a point at focus offset f from the centre
        // moves to f - (f - pan) * ratio. Example: pan 0, focus 100 px right of centre, zoom 1 to
        // 2 gives newPanX 100 - 100 * 2 = -100.
        float newPanX = MathUtil.clamp(focusOffsetX - (focusOffsetX - panX) * ratio, -maxX, maxX);
        float focusOffsetY = focusY - centerY;
        float newPanY = MathUtil.clamp(focusOffsetY - (focusOffsetY - panY) * ratio, -maxY, maxY);
        state = new ZoomState(newZoom, newPanX, newPanY);
      } else {
        state = null;
      }

      if (state != null) {
        // Any selection is dropped before the transform changes, so handles never refer to an
        // outdated layout.
        view.clearSelection();
        boolean wasZoomed = view.zoom > 1.001F;
        float newZoom = view.zoom = state.zoom;
        view.panX = state.panX;
        view.panY = state.panY;
        boolean zoomedNow = newZoom > 1.001F;
        view.zoomed = zoomedNow;
        view.zoomedIn = zoomedNow;
        // Back at fit zoom the preview is sharp enough, so any tile and pending request are
        // discarded.
        if (!zoomedNow) {
          view.resetTiles();
        }
        // The listener fires only when the state crosses the 1.001 threshold, not on every pinch
        // step.
        if (wasZoomed != zoomedNow) {
          Function1 listener = view.onZoomedStateChanged;
          if (listener != null) {
            listener.invoke(zoomedNow);
          }
        }
        view.invalidate();
      }
    }
  }

  /**
   * Removes a delayed tap posted through pendingTap so it cannot fire after a multi-touch gesture
   * or detach.
   */
  public final void cancelPendingTap() {
    DelayedRunnable runnable = this.pendingTap;
    if (runnable != null) {
      this.removeCallbacks(runnable);
    }
    this.pendingTap = null;
  }

  /**
   * Does nothing when there is no selection and no handle drag. Otherwise it clears key, handle
   * and rects, calls onSelectionCleared, then onSelectionChanged with (null, 0), and redraws.
   */
  public final void clearSelection() {
    boolean hasSelection = this.hasSelection();

    if (hasSelection || this.dragHandle != DragHandle.NONE) {
      this.selectionKey = null;
      this.dragHandle = DragHandle.NONE;
      this.selections = EmptyList.INSTANCE;

      Action2 cleared = this.onSelectionCleared;
      if (cleared != null) {
        cleared.invoke();
      }

      Function2 changed = this.onSelectionChanged;
      if (changed != null) {
        changed.invoke(null, 0.0F);
      }

      this.invalidate();
    }
  }

  /**
   * Raising requestCounter makes isCurrentRequest false for every request already issued. Removing
   * the posted runnable and the pending request stops a queued one from going out.
   */
  public final void resetTiles() {
    this.requestCounter += 1L;
    this.removeCallbacks((Runnable) this.tileRequestRunnable);
    this.pendingTileRequest = null;
    this.tileBitmap = null;
    this.tileRegion = null;
  }

  /** computeFitSize under the name the pan gesture (ViewGestureListener) calls. */
  public final Pair fittedSize() { return computeFitSize(); }

  /**
   * Returns the page size in pixels at zoom 1 as (width, height). Both available dimensions are at
   * least 1, so a tiny view never gives zero or negative sizes.
   */
  public final Pair computeFitSize() {
    float padding = this.outerPaddingDp * this.density;
    float availableWidth = (float) this.getWidth() - padding;
    if (availableWidth < 1.0f) {
      availableWidth = 1.0f;
    }

    // When cropped, fill the width and compute the height from the page aspect ratio.
    // When not cropped, fit the whole page inside the padded view.
    CropRect2 box = this.cropBox;
    // Edges within 0.002 of the page border count as uncropped, which absorbs rounding in crop
    // values.
    boolean isCropped = box.left > 0.002f
      || box.top > 0.002f
      || box.right < 0.998f
      || box.bottom < 0.998f;
    if (!isCropped) {
      float availableHeight = (float) this.getHeight() - padding;
      if (availableHeight < 1.0f) {
        availableHeight = 1.0f;
      }
      float ratio = this.pageAspectRatio;
      float width = availableWidth;
      if (width < 1.0f) {
        width = 1.0f;
      }
      float height = 1.0f;
      if (!(availableHeight < 1.0f)) {
        height = availableHeight;
      }
      // Fits the whole page: it uses the full height if the width then fits, otherwise the full
      // width. Example: 1080x1920 view, density 3, 24 dp padding gives 1008x1848 available; at
      // ratio 0.707 the width from height is 1306.5, too wide, so the result is 1008 x 1425.7.
      float clampedRatio = MathUtil.clamp(ratio, 0.35f, 2.5f);
      float fittedWidth = height * clampedRatio;
      if (fittedWidth < width) {
        return new Pair(fittedWidth, height);
      } else {
        return new Pair(width, width / clampedRatio);
      }
    } else {
      // A crop always fills the padded width. Its height can exceed the view, which is what the
      // vertical pan limits allow for.
      return new Pair(availableWidth, availableWidth / this.pageAspectRatio);
    }
  }

  /**
   * Fills out with the page area in view coordinates and returns false only before layout. In
   * self-managed mode it also writes back panY alignment and clamped pans, so it is the point
   * where a changed size or zoom brings pan back in range.
   */
  public final boolean computeContentRect(RectF out) {
    if (this.getWidth() > 0 && this.getHeight() > 0) {
      if (!this.selfManagedTransform) {
        // External mode: fill entire view
        out.set(0.0f, 0.0f, (float) this.getWidth(), (float) this.getHeight());
        return true;
      } else {
        // Self-managed: centered transform with pan/zoom
        Pair fitSize = this.computeFitSize();
        float fitWidth = ((Number) fitSize.first).floatValue();
        float fitHeight = ((Number) fitSize.second).floatValue();
        if (this.needsReset && this.zoom <= 1.001f) {
          // Half the overflow puts the page top at the view top: with fit height 2400 and view
          // 1920, panY becomes 240 and top = (1920 - 2400) / 2 + 240 = 0. A page shorter than the
          // view gets 0 and stays centred.
          float targetY = 0.5f * (fitHeight - (float) this.getHeight());
          float initialY = targetY;
          if (targetY < 0.0f) {
            initialY = 0.0f;
          }
          this.panY = initialY;
          this.needsReset = false;
        }

        float scaledWidth = fitWidth * this.zoom;
        float scaledHeight = fitHeight * this.zoom;
        float maxPanX = (scaledWidth - (float) this.getWidth()) * 0.5f;
        float maxX = maxPanX;
        if (maxPanX < 0.0f) {
          maxX = 0.0f;
        }

        float maxPanY = (scaledHeight - (float) this.getHeight()) * 0.5f;
        float maxY = maxPanY;
        if (maxPanY < 0.0f) {
          maxY = 0.0f;
        }

        this.panX = MathUtil.clamp(this.panX, -maxX, maxX);
        this.panY = MathUtil.clamp(this.panY, -maxY, maxY);
        float left = (float) this.getWidth() - scaledWidth;
        left = left * 0.5f + this.panX;
        float top = (float) this.getHeight() - scaledHeight;
        top = top * 0.5f + this.panY;
        out.set(left, top, scaledWidth + left, scaledHeight + top);
        return true;
      }
    } else {
      return false;
    }
  }

  public final CropRect2 getCropBox() {
    return this.cropBox;
  }

  public final Function2 getOnDoubleTapZoom() {
    return this.onDoubleTapZoom;
  }

  public final DragCallback getOnDragSelectionTo() {
    return this.onDragSelectionTo;
  }

  public final Function1 getOnLinkClick() {
    return this.onLinkClick;
  }

  public final Function2 getOnPan() {
    return this.onPan;
  }

  public final DragCallback getOnPinchZoom() {
    return this.onPinchZoom;
  }

  public final Function2 getOnSelectionChanged() {
    return this.onSelectionChanged;
  }

  public final Action2 getOnSelectionCleared() {
    return this.onSelectionCleared;
  }

  public final Function2 getOnStartSelectionAt() {
    return this.onStartSelectionAt;
  }

  public final Function1 getOnTapBlank() {
    return this.onTapBlank;
  }

  public final Function1 getOnTileRequest$app_officialRelease() {
    return this.tileRequestListener;
  }

  public final Function1 getOnZoomedStateChanged() {
    return this.onZoomedStateChanged;
  }

  public final float getOuterPaddingDp() {
    return this.outerPaddingDp;
  }

  public final float getPageAspectRatio() {
    return this.pageAspectRatio;
  }

  public final boolean getSelfManagedTransform() {
    return this.selfManagedTransform;
  }

  /**
   * Largest vertical pan at zoom 1, half of how far the fitted height exceeds the view; 0 in
   * external mode, before layout, or when the page fits.
   */
  public final float getVerticalPanLimit() {
    if (this.selfManagedTransform) {
      if (this.getWidth() > 0) {
        if (this.getHeight() <= 0) {
          return 0.0f;
        } else {
          float limit =
            (
              (Number) this.computeFitSize().second
            ).floatValue() -
            (float) this.getHeight();
          limit *= 0.5f;
          return limit < 0.0f ? 0.0f : limit;
        }
      } else {
        return 0.0f;
      }
    } else {
      return 0.0F;
    }
  }

  /** Handles touches on the selection handles; returns true when the event was consumed. */
  public final boolean onHandleTouch(MotionEvent event) {
    // Returning false passes the event on to the gesture detector. Each guard covers a missing
    // grid, an unlaid view or a zero size that would otherwise divide by zero below.
    ImageSize pageSize = this.selectionGrid;
    RectF rect = this.contentRect;
    if (pageSize == null || !this.computeContentRect(rect)) {
      return false;
    } else if (rect.width() <= 0.0F) {
      return false;
    } else if (rect.height() <= 0.0F) {
      return false;
    } else if (pageSize.width <= 0.0F) {
      return false;
    } else if (pageSize.height <= 0.0F) {
      return false;
    } else {
      Object selections = this.selections;
      // Pixels per whole-page fraction, and where page fraction 0 lands. Example: content width
      // 1000, crop 0.1 to 0.6 gives pageScaleX 2000 and originX left - 200; grid width 600 then
      // gives scaleX of about 3.33 px per grid unit.
      float pageScaleX = rect.width() / this.cropBox.width();
      float pageScaleY = rect.height() / this.cropBox.height();
      CropRect2 box = this.cropBox;
      float originX = rect.left - box.left * pageScaleX;
      float originY = rect.top - box.top * pageScaleY;
      float scaleX = pageScaleX / pageSize.width;
      float scaleY = pageScaleY / pageSize.height;
      int action = event.getActionMasked();
      DragHandle none = DragHandle.NONE;
      if (action != MotionEvent.ACTION_DOWN) {
        if (action == MotionEvent.ACTION_MOVE) {
          // Moves with no grabbed handle fall through to the gesture detector, which then scrolls
          // or selects.
          if (this.dragHandle == none) {
            return false;
          }
          // Inverts the grid-to-view mapping and clamps to the grid, so dragging past the page
          // edge pins the handle to the edge.
          int gridX = MathUtil.clampInt(
            ReaderUtils.roundToInt((event.getX() - originX) / scaleX),
            0,
            ReaderUtils.roundToInt(pageSize.width)
          );
          int gridY = MathUtil.clampInt(
            ReaderUtils.roundToInt((event.getY() - this.touchOffsetY - originY) / scaleY),
            0,
            ReaderUtils.roundToInt(pageSize.height)
          );
          DragCallback drag = this.onDragSelectionTo;
          if (drag != null) {
            drag.invoke(this.dragHandle == DragHandle.START, gridX, gridY);
          }
          return true;
        }
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
          return false;
        }
        if (this.dragHandle == none) {
          return false;
        }

        // Ending a drag hands interception back to the parent so later scrolls work again.
        this.dragHandle = none;
        ViewParent parent = this.getParent();
        if (parent != null) {
          parent.requestDisallowInterceptTouchEvent(false);
        }

        return true;
      }

      // A down is only checked against handles while a selection exists.
      if (((List) selections).isEmpty()) {
        return false;
      } else {
        // The start handle belongs to the first rect and the end handle to the last, in view
        // coordinates for the hit test.
        RectF startRect = (RectF) ListUtils.first((List) selections);
        RectF endRect = (RectF) ListUtils.last((List) selections);
        this.startHandleRect.set(
          startRect.left * scaleX + originX,
          startRect.top * scaleY + originY,
          startRect.right * scaleX + originX,
          startRect.bottom * scaleY + originY
        );
        this.endHandleRect.set(
          endRect.left * scaleX + originX,
          endRect.top * scaleY + originY,
          endRect.right * scaleX + originX,
          endRect.bottom * scaleY + originY
        );
        this.dragHandle =
          MultiTypeSpec.hitTestHandle(
            event.getX(),
            event.getY(),
            this.startHandleRect,
            this.endHandleRect,
            this.density
          );
        if (this.dragHandle == none) {
          return false;
        } else {
          // Grabbing a handle also blocks the parent from taking the rest of the drag.
          this.touchOffsetY = this.density * 14.0F;
          ViewParent parent = this.getParent();
          if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
          }

          return true;
        }
      }
    }
  }

  /**
   * A selection needs a non-empty key and at least one rect; either one alone counts as none.
   */
  public final boolean hasSelection() {
    String key = this.selectionKey;
    return key != null && key.length() != 0 && !((Collection) this.selections).isEmpty();
  }

  /**
   * A tile result counts only if no later request and no resetTiles call has raised the counter
   * since it was created.
   */
  public final boolean isCurrentRequest(PdfTileRequest request) {
    return request.revision == requestCounter;
  }

  /**
   * Asks for a sharper tile only while zoomed, with a preview and listener present and no pinch in
   * progress. It does nothing if the current tile or the pending request already covers the
   * visible area for this size and crop.
   */
  public final void requestTileIfNeeded() {
    boolean zoomCheck;
    if (this.selfManagedTransform) {
      zoomCheck = this.zoom > 1.001f;
    } else {
      zoomCheck = this.zoomedIn;
    }

    if (zoomCheck) {
      if (
        this.previewBitmap != null &&
        this.tileRequestListener != null &&
        !this.scaleDetector.isInProgress() &&
        this.computeContentRect(this.contentRect)
      ) {
        int viewWidth = ReaderUtils.roundToInt(this.contentRect.width());
        int viewHeight = ReaderUtils.roundToInt(this.contentRect.height());
        if (viewWidth > 0 && viewHeight > 0) {
          int originX;
          int originY;
          int offsetX;
          int offsetY;
          int containerWidth;
          int containerHeight;
          // Self-managed mode clips against the view itself; external mode clips against the
          // owner's viewport in window coordinates.
          if (this.selfManagedTransform) {
            // Self-managed: the page rect is already in view coordinates
            originX = ReaderUtils.roundToInt(this.contentRect.left);
            originY = ReaderUtils.roundToInt(this.contentRect.top);
            containerWidth = this.getWidth();
            containerHeight = this.getHeight();
            offsetX = 0;
            offsetY = 0;
          } else {
            // External mode: intersect with the viewport given by the owner
            this.getLocationInWindow(this.windowLocation);
            originX = this.windowLocation[0];
            originY = this.windowLocation[1];
            offsetX = this.viewportLeft;
            offsetY = this.viewportTop;
            containerWidth = this.viewportWidth;
            containerHeight = this.viewportHeight;
          }

          // Visible part of the page, with no margin, used to decide whether existing work still
          // covers the screen.
          TileRegion visible = ReaderUtils.computeIntersection(
            originX,
            originY,
            viewWidth,
            viewHeight,
            offsetX,
            offsetY,
            containerWidth,
            containerHeight,
            0
          );
          if (visible != null) {
            float cropLeft = this.cropBox.left;
            float cropTop = this.cropBox.top;
            float cropRight = this.cropBox.right;
            float cropBottom = this.cropBox.bottom;
            if (
              this.tileWidth != viewWidth ||
              this.tileHeight != viewHeight ||
              !(this.lastCropA == cropLeft) ||
              !(this.lastCropB == cropTop) ||
              !(this.lastCropC == cropRight) ||
              !(this.lastCropD == cropBottom) ||
              this.tileRegion == null ||
              !this.tileRegion.contains(visible)
            ) {
              if (
                this.pendingTileRequest == null ||
                this.pendingTileRequest.pageWidth != viewWidth ||
                this.pendingTileRequest.pageHeight != viewHeight ||
                !(this.pendingTileRequest.cropLeft == cropLeft) ||
                !(this.pendingTileRequest.cropTop == cropTop) ||
                !(this.pendingTileRequest.cropRight == cropRight) ||
                !(this.pendingTileRequest.cropBottom == cropBottom) ||
                !this.pendingTileRequest.region.contains(visible)
              ) {
                // Request an overscanned region: 128px extra in each direction
                TileRegion pageRegion = ReaderUtils.computeIntersection(
                  originX,
                  originY,
                  viewWidth,
                  viewHeight,
                  offsetX,
                  offsetY,
                  containerWidth,
                  containerHeight,
                  128
                );
                if (pageRegion != null) {
                  // The new revision makes any older in-flight request fail isCurrentRequest.
                  ++this.requestCounter;
                  this.pendingTileRequest =
                    new PdfTileRequest(
                      this.requestCounter,
                      viewWidth,
                      viewHeight,
                      pageRegion,
                      cropLeft,
                      cropTop,
                      cropRight,
                      cropBottom
                    );
                  // Reposting replaces any earlier post, so a burst of calls sends one request 100
                  // ms after the last.
                  this.removeCallbacks((Runnable) this.tileRequestRunnable);
                  this.postDelayed((Runnable) this.tileRequestRunnable, 100L);
                }
              }
            }
          }
        }
      }
    }
  }

  // --- Lifecycle ---

  @Override
  public final void onAttachedToWindow() {
    // The pre-draw listener is added on attach and removed on detach, so it never outlives the
    // window.
    super.onAttachedToWindow();
    ViewTreeObserver observer = this.getViewTreeObserver();
    observer.addOnPreDrawListener(this.preDrawListener);
  }

  /**
   * Detaching also cancels a posted tap and drops tile state, so no callback or stale result lands
   * on a detached view.
   */
  @Override
  public final void onDetachedFromWindow() {
    this.cancelPendingTap();
    ViewTreeObserver observer = this.getViewTreeObserver();
    observer.removeOnPreDrawListener(this.preDrawListener);
    this.resetTiles();
    super.onDetachedFromWindow();
  }

  /**
   * Layers, bottom to top: background, cropped preview, matching tile, border, clipped highlights,
   * clipped selection, then pins.
   */
  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    RectF rect = this.contentRect;
    if (this.computeContentRect(rect)) {
      float contentLeft = rect.left;
      float contentTop = rect.top;
      float contentWidth = rect.width();
      float contentHeight = rect.height();
      if (this.selfManagedTransform) {
        // Fill white background behind the page
        canvas.drawRect(rect, this.backgroundPaint);
      }

      // ── Draw preview: the crop region of the full page bitmap ──
      // cropBox fields are fractions (0-1) of the whole page.
      Bitmap preview = this.previewBitmap;
      Paint bp = this.bitmapPaint;

      if (preview != null && !preview.isRecycled()) {
        // Cuts the crop from the preview in bitmap pixels, keeping at least one pixel per axis
        // inside the bitmap. Example: width 1000, crop 0.1 to 0.6 gives columns 100 to 600.
        int left = ReaderUtils.roundToInt((float) preview.getWidth() * this.cropBox.left);
        int maxLeft = preview.getWidth() - 1;
        left = MathUtil.clampInt(left, 0, maxLeft < 0 ? 0 : maxLeft);
        int top = ReaderUtils.roundToInt((float) preview.getHeight() * this.cropBox.top);
        int maxTop = preview.getHeight() - 1;
        top = MathUtil.clampInt(top, 0, maxTop < 0 ? 0 : maxTop);
        int right = MathUtil.clampInt(
          ReaderUtils.roundToInt((float) preview.getWidth() * this.cropBox.right),
          left + 1,
          preview.getWidth()
        );
        int bottom = MathUtil.clampInt(
          ReaderUtils.roundToInt((float) preview.getHeight() * this.cropBox.bottom),
          top + 1,
          preview.getHeight()
        );
        this.srcRect.set(left, top, right, bottom);
        canvas.drawBitmap(preview, this.srcRect, rect, bp);
      }

      // ── Draw the high resolution tile when it matches the current layout ──
      Bitmap tile = this.tileBitmap;
      TileRegion region = this.tileRegion;
      int roundedWidth = ReaderUtils.roundToInt(contentWidth);
      int roundedHeight = ReaderUtils.roundToInt(contentHeight);
      // A tile made for another content size or crop would be misplaced, so it is skipped and the
      // preview shows alone until a new tile matches.
      if (
        tile != null &&
        !tile.isRecycled() &&
        region != null &&
        roundedWidth == this.tileWidth &&
        roundedHeight == this.tileHeight &&
        this.lastCropA == this.cropBox.left &&
        this.lastCropB == this.cropBox.top &&
        this.lastCropC == this.cropBox.right &&
        this.lastCropD == this.cropBox.bottom
      ) {
        this.dstRect.set(
          region.left + contentLeft,
          region.top + contentTop,
          region.right + contentLeft,
          region.bottom + contentTop
        );
        canvas.drawBitmap(tile, null, this.dstRect, bp);
      }

      if (this.selfManagedTransform) {
        // Draw border around page
        canvas.drawRect(rect, this.borderPaint);
      }

      // Scale and origin of the whole page in view coordinates
      float pageScaleX = contentWidth / this.cropBox.width();
      float pageScaleY = contentHeight / this.cropBox.height();
      CropRect2 box = this.cropBox;
      float originX = contentLeft - box.left * pageScaleX;
      float originY = contentTop - box.top * pageScaleY;

      // ── Draw highlights ──
      // Each highlight's rects are scaled by that highlight's page size.
      if (!((Collection) this.highlights).isEmpty()) {
        // Clipping keeps highlights from spilling into the padding around a cropped page.
        canvas.save();
        canvas.clipRect(rect);

        for (Highlight highlight : (List<Highlight>) this.highlights) {
          // Highlights with a zero dimension are skipped, since their scale would divide by zero.
          if (!(highlight.width <= 0.0F)) {
            float highlightHeight = highlight.height;
            if (highlightHeight <= 0.0F) {
              continue;
            }
            this.highlightPaint.setColor(
                highlight == this.highlightedSelection ? -1711302656 : 1728047931
              );
            // Each highlight supplies its own page size, so highlights from sources with different
            // page sizes map onto the same content.
            float scaleX = pageScaleX / highlight.width;
            float scaleY = pageScaleY / highlightHeight;

            for (RectF highlightRect : (List<RectF>) highlight.rects) {
              canvas.drawRect(
                highlightRect.left * scaleX + originX,
                highlightRect.top * scaleY + originY,
                highlightRect.right * scaleX + originX,
                highlightRect.bottom * scaleY + originY,
                this.highlightPaint
              );
            }
          }
        }

        canvas.restore();
      }

      // ── Draw selection overlay ──
      ImageSize gs = this.selectionGrid;
      if (gs != null) {
        Object selections = this.selections;
        if (!((List) selections).isEmpty() && !(gs.width <= 0.0F) && !(gs.height <= 0.0F)) {
          float scaleX = pageScaleX / gs.width;
          float scaleY = pageScaleY / gs.height;
          canvas.save();
          canvas.clipRect(rect);

          for (Iterator iterator = ((List) selections).iterator();
          iterator.hasNext();
          ) {
            RectF selectionRect = (RectF) iterator.next();
            canvas.drawRect(
              selectionRect.left * scaleX + originX,
              selectionRect.top * scaleY + originY,
              selectionRect.right * scaleX + originX,
              selectionRect.bottom * scaleY + originY,
              this.selectionPaint
            );
          }

          // Clipping ends before the pins, so pins at the crop edge are drawn whole. The first pin
          // sits at the left of the first rect and the second at the right of the last, where
          // onHandleTouch hit-tests them.
          canvas.restore();
          RectF firstSel = (RectF) ListUtils.first((List) selections);
          RectF lastSel = (RectF) ListUtils.last((List) selections);

          Paint hp = this.handlePaint;
          MultiTypeSpec.drawPin(
            canvas,
            firstSel.left * scaleX + originX,
            firstSel.top * scaleY + originY,
            firstSel.bottom * scaleY + originY,
            this.density,
            hp
          );
          MultiTypeSpec.drawPin(
            canvas,
            lastSel.right * scaleX + originX,
            lastSel.top * scaleY + originY,
            lastSel.bottom * scaleY + originY,
            this.density,
            hp
          );
        }
      }
    }
  }

  /**
   * Always returns true so the view keeps getting the whole gesture. onHandleTouch gets the
   * original event because its handle rects are in view coordinates.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Gesture detectors get a copy in raw (screen) coordinates
    MotionEvent cloned = MotionEvent.obtain(event);
    // Shifting the copy to raw screen coordinates keeps detector positions fixed if the view
    // itself moves during the gesture.
    cloned.offsetLocation(event.getRawX() - event.getX(), event.getRawY() - event.getY());
    try {
      boolean inTransform;
      if (this.selfManagedTransform) {
        inTransform = this.zoom > 1.001F;
      } else {
        inTransform = this.zoomed;
      }

      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        this.multiTouch = false;
        // When zoomed, the parent is stopped from intercepting so a drag pans the page rather than
        // scrolling the list.
        if (inTransform) {
          ViewParent parent = this.getParent();
          if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
          }
        }
      }

      if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
        // Multi-finger touch → cancel gesture detector synthetically
        this.cancelPendingTap();
        this.multiTouch = true;
        ViewParent parent = this.getParent();
        if (parent != null) {
          parent.requestDisallowInterceptTouchEvent(true);
        }

        // Synthesize cancel for GestureDetector so it doesn't interpret multi-touch as tap/scroll
        MotionEvent cancelEvent = MotionEvent.obtain(cloned);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        this.gestureDetector.onTouchEvent(cancelEvent);
        cancelEvent.recycle();
      }

      // The scale detector sees every event, including multi-touch, so pinches work while the
      // other paths are shut out.
      this.scaleDetector.onTouchEvent(cloned);
      if (!this.multiTouch) {
        if (!this.onHandleTouch(event)) {
          this.gestureDetector.onTouchEvent(cloned);
        }
      }

      if (
        event.getActionMasked() == MotionEvent.ACTION_UP ||
        event.getActionMasked() == MotionEvent.ACTION_CANCEL
      ) {
        // Every gesture ends by clearing multiTouch and giving interception back to the parent.
        this.multiTouch = false;
        ViewParent parent3 = this.getParent();
        if (parent3 != null) {
          parent3.requestDisallowInterceptTouchEvent(false);
        }
      }
    } finally {
      cloned.recycle();
    }
    return true;
  }

  /**
   * Only an actual change resets tiles, since the tile geometry depends on the crop. At fit zoom
   * it also requests a new top alignment for the new crop height.
   */
  public final void setCropBox(CropRect2 value) {
    if (!Checks.areEqual(this.cropBox, value)) {
      this.cropBox = value;
      this.resetTiles();
      if (this.selfManagedTransform) {
        if (this.zoom <= 1.001F) {
          this.needsReset = true;
        }
      }

      this.invalidate();
    }
  }

  public final void setOnDoubleTapZoom(Function2 callback) {
    this.onDoubleTapZoom = callback;
  }

  public final void setOnDragSelectionTo(DragCallback callback) {
    this.onDragSelectionTo = callback;
  }

  public final void setOnLinkClick(Function1 callback) {
    this.onLinkClick = callback;
  }

  public final void setOnPan(Function2 callback) {
    this.onPan = callback;
  }

  public final void setOnPinchZoom(DragCallback callback) {
    this.onPinchZoom = callback;
  }

  public final void setOnSelectionChanged(Function2 callback) {
    this.onSelectionChanged = callback;
  }

  public final void setOnSelectionCleared(Action2 callback) {
    this.onSelectionCleared = callback;
  }

  public final void setOnStartSelectionAt(Function2 callback) {
    this.onStartSelectionAt = callback;
  }

  public final void setOnTapBlank(Function1 callback) {
    this.onTapBlank = callback;
  }

  public final void setOnTileRequest$app_officialRelease(Function1 callback) {
    this.tileRequestListener = callback;
  }

  public final void setOnZoomedStateChanged(Function1 callback) {
    this.onZoomedStateChanged = callback;
  }

  /**
   * External mode fills the view without using the padding, so only self-managed mode realigns and
   * redraws.
   */
  public final void setOuterPaddingDp(float value) {
    if (this.outerPaddingDp != value) {
      this.outerPaddingDp = value;
      if (this.selfManagedTransform) {
        if (this.zoom <= 1.001F) {
          this.needsReset = true;
        }
        this.invalidate();
      }
    }
  }

  public final void setPageAspectRatio(float value) {
    // Clamped to the same 0.35 to 2.5 range computeFitSize uses, so the stored ratio and the
    // fitting agree.
    value = MathUtil.clamp(value, 0.35F, 2.5F);
    if (this.pageAspectRatio != value) {
      this.pageAspectRatio = value;
      if (this.selfManagedTransform) {
        if (this.zoom <= 1.001F) {
          this.needsReset = true;
        }
        this.invalidate();
      }
    }
  }

  /**
   * Only the flag is stored; the next draw or touch follows the new mode, with no invalidate or
   * reset here.
   */
  public final void setSelfManagedTransform(boolean value) {
    this.selfManagedTransform = value;
  }

  /** The list's zoom state for a page that the list zooms: it keeps pans in this view and hands them to onPan. */
  public final void setZoomed(boolean value) {
    // zoomed controls parent interception in onTouchEvent, and zoomedIn controls tile requests in
    // external mode.
    this.zoomed = value;
    this.zoomedIn = value;
  }
}
