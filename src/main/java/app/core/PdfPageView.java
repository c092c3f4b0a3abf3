/*
 * Renders one page from a binary record stream into a view that keeps the page's aspect ratio,
 * then draws a text selection on top. onDraw checks the PTDL header, scales the page to fit and
 * centers it, and replays records through ShapeRenderer. While replaying, it applies each group's
 * PageState from pageStates: visibility, alpha, offset, scale and reveal clipping. The selection
 * is an inclusive index range into segments, a list of CharBox entries. Touch drags move either
 * end, and copySelectedText reports the trimmed text and its top edge in view pixels to
 * selectionListener. setContent must supply document, data and renderer before anything is drawn.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PdfPageView extends View {
    public static final int INITIAL_FLAG = 0;
    public Document document;
    public byte[] data;
    public ShapeRenderer renderer;
    /**
     * Maps a group id to its PageState and is looked up for each group-begin record in onDraw;
     * when it is null, every group draws untransformed.
     */
    public Map pageStates;
    /**
     * Page width over page height; kept until setContent sees a positive page size, and used by
     * onMeasure to derive the height.
     */
    public float aspectRatio = 1.7777778f;
    /**
     * When true, onMeasure also caps the width so that the derived height fits the available
     * height.
     */
    public boolean fitToViewport;
    /**
     * CharBox entries that the selection indices point into; each carries bounds in page units, a
     * line number and a character.
     */
    public List segments = EmptyList.INSTANCE;
    /**
     * Inclusive index into segments of the first selected box, -1 when nothing is selected.
     */
    public int selectionStart = -1;
    /**
     * Inclusive index of the last selected box; touch dragging keeps it no smaller than
     * selectionStart.
     */
    public int selectionEnd = -1;
    /**
     * Which handle a touch drag is moving; set on ACTION_DOWN and reset on ACTION_UP or
     * ACTION_CANCEL.
     */
    public Selection dragMode = Selection.NONE;
    /**
     * Display density, used to turn dp sizes for handles and touch slop into pixels.
     */
    public final float density;
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * Last ACTION_DOWN or ACTION_MOVE position in view pixels.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Called with the selected text and its top edge in view pixels, or with null and 0 when the
     * selection is empty or invalid.
     */
    public Function2 selectionListener;

    public PdfPageView(Context context) {
        super(context, null);
        this.density = getResources().getDisplayMetrics().density;
        final Paint paint = new Paint(1);
        paint.setColor(1427527370);
        paint.setStyle(Paint.Style.FILL);
        this.fillPaint = paint;
        Paint handlePaint = new Paint(1);
        handlePaint.setColor(-15313206);
        handlePaint.setStyle(Paint.Style.FILL);
        this.strokePaint = handlePaint;
        // A long click hands this view to TextSelector.
        setOnLongClickListener(new TextSelector(this));
    }

    /**
     * Skips both the listener call and the redraw when there is already nothing to clear.
     */
    public final void clearSelection() {
        if (this.segments.isEmpty() && this.selectionStart < 0) {
            return;
        }
        this.segments = EmptyList.INSTANCE;
        this.selectionStart = -1;
        this.selectionEnd = -1;
        this.dragMode = Selection.NONE;
        Function2 listener = this.selectionListener;
        if (listener != null) {
            // null with 0 tells the listener there is no selection.
            listener.invoke(null, Float.valueOf(0.0f));
        }
        invalidate();
    }

    /**
     * Fits the document page inside the view without distortion and centers it, returning null if
     * the page or the view has no positive size. Example: a 600x800 page in a 300x600 view gives
     * scale min(0.5, 0.75) = 0.5, offsetX (300 - 300) / 2 = 0 and offsetY (600 - 400) / 2 = 100.
     */
    public final ScaleInfo computeTransform(Document document) {
        float pageWidth = document.getPageWidth();
        float pageHeight = document.getPageHeight();
        if (pageWidth <= 0.0f || pageHeight <= 0.0f || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        float scale = Math.min(getWidth() / pageWidth, getHeight() / pageHeight);
        return new ScaleInfo(Float.valueOf(scale), Float.valueOf((getWidth() - (pageWidth * scale)) * 0.5f), Float.valueOf((getHeight() - (pageHeight * scale)) * 0.5f));
    }

    /**
     * Returns the index of the box closest to a point in page units, or -1 for an empty list.
     * Distance is zero inside a box, and on a tie the earlier index wins because only a strictly
     * smaller distance replaces the best. Example: a point 5 units above a box and 10 units to its
     * right scores 5*5*4 + 10*10 = 200.
     */
    public static int nearestSegment(float x, float y, List list) {
        int size = list.size();
        int nearest = -1;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            RectF bounds = ((CharBox) list.get(i)).bounds;
            float dx = Math.max(0.0f, Math.max(bounds.left - x, x - bounds.right));
            float dy = Math.max(0.0f, Math.max(bounds.top - y, y - bounds.bottom));
            // Vertical distance weighs more, so boxes on the touched line win
            float distance = dy * dy * 4.0f + dx * dx;
            if (distance < best) {
                nearest = i;
                best = distance;
            }
        }
        return nearest;
    }

    public final void copySelectedText(Document document) {
        if (this.selectionStart < 0 || this.selectionStart >= this.segments.size() || this.selectionEnd < 0 || this.selectionEnd >= this.segments.size() || this.selectionStart > this.selectionEnd) {
            Function2 listener = this.selectionListener;
            if (listener != null) {
                listener.invoke(null, Float.valueOf(0.0f));
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Starting from the first box's line means no newline comes before the first character.
        int line = ((CharBox) this.segments.get(this.selectionStart)).line;
        int index = this.selectionStart;
        int last = this.selectionEnd;
        if (index <= last) {
            while (true) {
                CharBox charBox = (CharBox) this.segments.get(index);
                int boxLine = charBox.line;
                if (boxLine != line) {
                    sb.append('\n');
                    line = boxLine;
                }
                sb.append(charBox.ch);
                if (index == last) {
                    break;
                } else {
                    index++;
                }
            }
        }
        String text = sb.toString();
        String trimmed = StringUtils.trim(text).toString();
        if (trimmed.length() == 0) {
            Function2 listener = this.selectionListener;
            if (listener != null) {
                listener.invoke(null, Float.valueOf(0.0f));
                return;
            }
            return;
        }
        ScaleInfo transform = computeTransform(document);
        if (transform == null) {
            return;
        }
        // Converts the first box's top from page units to view pixels with the same fit transform
        // that is used to draw the selection.
        float top = ((Number) transform.offsetY).floatValue() + (((CharBox) this.segments.get(this.selectionStart)).bounds.top * transform.scale.floatValue());
        Function2 listener = this.selectionListener;
        if (listener != null) {
            listener.invoke(trimmed, Float.valueOf(top));
        }
    }

    public final boolean getFitToViewport() {
        return this.fitToViewport;
    }

    public final Function2 getOnSelectionChanged() {
        return this.selectionListener;
    }

    /**
     * True only when both indices fall inside segments; this check does not compare start with
     * end.
     */
    public final boolean hasSelection() {
        return this.selectionStart >= 0 && this.selectionStart < this.segments.size() && this.selectionEnd >= 0 && this.selectionEnd < this.segments.size();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Document document = this.document;
        if (document == null) {
            return;
        }
        byte[] data = this.data;
        if (data == null) {
            return;
        }
        ShapeRenderer shapeRenderer = this.renderer;
        if (shapeRenderer == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        Object states = this.pageStates;
        // The fixed header is 24 bytes: 4 of magic, 2 of version, 2 and 4 that are skipped, two
        // 4-byte floats for the page size and a 4-byte record count. Any header failure skips the
        // page, but the selection is still drawn.
        if (data.length >= 24 && width > 0 && height > 0) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // Header: magic "PTDL", version, page size and record count
            if ((char) buffer.get() == 'P' && (char) buffer.get() == 'T' && (char) buffer.get() == 'D' && (char) buffer.get() == 'L') {
                int version = buffer.getShort() & 65535;
                // Only versions 1 through 5 are replayed; the version is also passed to the
                // renderer calls that read drawing records.
                if (1 <= version && version < 6) {
                    buffer.getShort();
                    buffer.getInt();
                    float pageWidth = buffer.getFloat();
                    float pageHeight = buffer.getFloat();
                    int recordCount = buffer.getInt();
                    if (!(pageWidth <= 0.0f) && !(pageHeight <= 0.0f)) {
                        // Same fit-and-center placement as computeTransform, but taken from the
                        // page size in the header.
                        float scale = Math.min(width / pageWidth, height / pageHeight);
                        // Restoring to saveCount at the end undoes every save made by records,
                        // even if groups or transforms were left open.
                        int saveCount = canvas.save();
                        canvas.translate(((float) width - (pageWidth * scale)) * 0.5f, ((float) height - (pageHeight * scale)) * 0.5f);
                        canvas.scale(scale, scale);
                        // Save counts of open groups, -1 where a group saved nothing
                        ArrayList groupSaves = new ArrayList(8);
                        // Nesting depth inside a hidden group whose records are skipped
                        int skipDepth = 0;
                        // Counts records, group markers included, up to the header's count; the
                        // loop also stops if the buffer runs out first.
                        int index = 0;
                        while (true) {
                            if (index >= recordCount) {
                                break;
                            }
                            try {
                                if (!buffer.hasRemaining()) {
                                    break;
                                }
                                int opcode = buffer.get() & 255;
                                // Group begin: a 4-byte id and a bounds rectangle, read even while
                                // skipping so the buffer stays aligned.
                                if (opcode == 8) {
                                    int groupId = buffer.getInt();
                                    RectF bounds = ShapeRenderer.readRect(buffer);
                                    if (skipDepth > 0) {
                                        skipDepth++;
                                    } else {
                                        // A group without state draws as is and pushes -1; a
                                        // hidden group pushes nothing and starts skipping.
                                        PageState pageState = states != null ? (PageState) ((Map) states).get(groupId) : null;
                                        if (pageState == null || pageState.visible) {
                                            if (pageState != null) {
                                                float alpha = pageState.alpha;
                                                float translateX = pageState.translateX;
                                                float translateY = pageState.translateY;
                                                float groupScale = pageState.scale;
                                                float reveal = pageState.reveal;
                                                // A canvas save is made only when some property
                                                // changes the drawing. An alpha below 0.999 uses a
                                                // layer limited to the group bounds; for example,
                                                // alpha 0.2 gives a layer alpha of 51.
                                                int groupSave = (alpha < 0.999f || translateX != 0.0f || translateY != 0.0f || groupScale != 1.0f || reveal < 0.999f) ? alpha < 0.999f ? canvas.saveLayerAlpha(bounds, MathUtil.clampInt(ReaderUtils.roundToInt(255.0f * alpha), 0, 255)) : canvas.save() : -1;
                                                if (translateX != 0.0f || translateY != 0.0f) {
                                                    canvas.translate(translateX, translateY);
                                                }
                                                if (groupScale != 1.0f) {
                                                    // Scaling pivots on the group's center so the group
                                                    // grows or shrinks in place.
                                                    canvas.scale(groupScale, groupScale, bounds.centerX(), bounds.centerY());
                                                }
                                                // Reveal clips the bounds to the given fraction from
                                                // one edge: 1 grows from the left, 2 from the right,
                                                // 3 from the top and anything else from the bottom.
                                                // Example: width 200, reveal 0.25 and edge 1 keep
                                                // left to left + 50.
                                                if (reveal < 0.999f) {
                                                    float fraction = MathUtil.clampFloat(reveal, 0.0f, 1.0f);
                                                    int revealEdge = pageState.revealEdge;
                                                    if (revealEdge == 1) {
                                                        canvas.clipRect(bounds.left, bounds.top, bounds.left + (bounds.width() * fraction), bounds.bottom);
                                                    } else if (revealEdge == 2) {
                                                        canvas.clipRect(bounds.right - (bounds.width() * fraction), bounds.top, bounds.right, bounds.bottom);
                                                    } else if (revealEdge == 3) {
                                                        canvas.clipRect(bounds.left, bounds.top, bounds.right, bounds.top + (bounds.height() * fraction));
                                                    } else {
                                                        canvas.clipRect(bounds.left, bounds.bottom - (bounds.height() * fraction), bounds.right, bounds.bottom);
                                                    }
                                                }
                                                groupSaves.add(Integer.valueOf(groupSave));
                                            } else {
                                                groupSaves.add(-1);
                                            }
                                        } else {
                                            // Starting at 1 counts this group's own end record,
                                            // which brings the depth back to 0.
                                            skipDepth = 1;
                                        }
                                    }
                                } else if (opcode == 9) {
                                    // Group end: while skipping, it closes one nested level;
                                    // otherwise it pops the matching save and restores to it
                                    // unless that save was -1. An end with no open group is
                                    // ignored.
                                    if (skipDepth > 0) {
                                        skipDepth--;
                                    } else if (!groupSaves.isEmpty()) {
                                        Object removed = groupSaves.remove(ListUtils.lastIndex(groupSaves));
                                        int groupSave = ((Number) removed).intValue();
                                        if (groupSave >= 0) {
                                            canvas.restoreToCount(groupSave);
                                        }
                                    }
                                } else if (skipDepth > 0) {
                                    // Records inside a hidden group go to skipRecord instead of
                                    // being drawn.
                                    ShapeRenderer.skipRecord(opcode, buffer, version);
                                } else if (opcode == 1) {
                                    shapeRenderer.applyTransform(buffer, canvas);
                                } else if (opcode == 2) {
                                    canvas.restore();
                                } else if (opcode == 3) {
                                    shapeRenderer.drawRoundedRect(buffer, canvas, document, scale, version);
                                } else if (opcode == 4) {
                                    shapeRenderer.drawEllipse(buffer, canvas, document, scale, version);
                                } else if (opcode == 5) {
                                    shapeRenderer.drawCustomPath(buffer, canvas, document, scale, version);
                                } else if (opcode == 6) {
                                    shapeRenderer.drawImage(buffer, canvas, document, scale, version);
                                } else if (opcode == 7) {
                                    shapeRenderer.drawTextBlock(buffer, canvas);
                                }
                                // Any opcode not handled above consumes only its opcode byte but
                                // still counts as a record.
                                index++;
                            } catch (Throwable th) {
                                // Puts the canvas back before rethrowing, so a bad record does not
                                // leave the page transform or group layers applied.
                                canvas.restoreToCount(saveCount);
                                throw th;
                            }
                        }
                        canvas.restoreToCount(saveCount);
                    }
                }
            }
        }
        // The selection overlay is drawn even when the record stream was rejected, and it uses the
        // document's page size.
        if (hasSelection()) {
            ScaleInfo transform = computeTransform(document);
            if (transform == null) {
                return;
            }
            float scale = transform.scale.floatValue();
            float offsetX = transform.offsetX.floatValue();
            float offsetY = ((Number) transform.offsetY).floatValue();
            canvas.save();
            canvas.translate(offsetX, offsetY);
            canvas.scale(scale, scale);
            // One highlight rectangle per line of selected boxes
            int line = ((CharBox) this.segments.get(this.selectionStart)).line;
            float left = ((CharBox) this.segments.get(this.selectionStart)).bounds.left;
            float top = ((CharBox) this.segments.get(this.selectionStart)).bounds.top;
            float right = ((CharBox) this.segments.get(this.selectionStart)).bounds.right;
            float bottom = ((CharBox) this.segments.get(this.selectionStart)).bounds.bottom;
            int index = this.selectionStart + 1;
            int last = this.selectionEnd;
            if (index <= last) {
                while (true) {
                    RectF bounds = ((CharBox) this.segments.get(index)).bounds;
                    if (((CharBox) this.segments.get(index)).line == line) {
                        left = Math.min(left, bounds.left);
                        top = Math.min(top, bounds.top);
                        right = Math.max(right, bounds.right);
                        bottom = Math.max(bottom, bounds.bottom);
                    } else {
                        canvas.drawRect(left, top, right, bottom, this.fillPaint);
                        line = ((CharBox) this.segments.get(index)).line;
                        left = bounds.left;
                        top = bounds.top;
                        right = bounds.right;
                        bottom = bounds.bottom;
                    }
                    if (index == last) {
                        break;
                    } else {
                        index++;
                    }
                }
            }
            canvas.drawRect(left, top, right, bottom, this.fillPaint);
            // Handle sizes are given in dp and divided by the scale so they keep a fixed size on
            // screen after canvas.scale. Example: density 2 and scale 0.5 give a knob radius of 32
            // page units, which is 16 pixels.
            if (scale > 0.0f) {
                // Selection handles: a bar with a knob below the first and the last box
                float knobRadius = (this.density * 8.0f) / scale;
                float barExtent = (this.density * 6.0f) / scale;
                RectF startBounds = ((CharBox) this.segments.get(this.selectionStart)).bounds;
                RectF endBounds = ((CharBox) this.segments.get(this.selectionEnd)).bounds;
                float halfBarWidth = ((this.density * 1.6f) / scale) * 0.5f;
                float startLeft = startBounds.left;
                float barBottom = startBounds.bottom + barExtent;
                Paint paint = this.strokePaint;
                canvas.drawRect(startLeft - halfBarWidth, startBounds.top, startLeft + halfBarWidth, barBottom, paint);
                // The knob's center sits the bar extent plus 0.7 of its radius below the box
                // bottom.
                canvas.drawCircle(startBounds.left, startBounds.bottom + barExtent + (knobRadius * 0.7f), knobRadius, paint);
                // The end handle mirrors the start handle on the right edge of the last box.
                canvas.drawRect(endBounds.right - halfBarWidth, endBounds.top, endBounds.right + halfBarWidth, endBounds.bottom + barExtent, paint);
                canvas.drawCircle(endBounds.right, endBounds.bottom + barExtent + (knobRadius * 0.7f), knobRadius, paint);
            }
            canvas.restore();
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec; mode 0 is UNSPECIFIED, so the cap applies only when a height
        // limit exists. Example: width 1000, a height limit of 400 and aspect 1.5 give width
        // min(1000, 600) = 600 and height 400.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (this.fitToViewport && MeasureSpec.getMode(heightMeasureSpec) != 0) {
            size = Math.min(size, ReaderUtils.roundToInt(MeasureSpec.getSize(heightMeasureSpec) * this.aspectRatio));
        }
        // Height follows the aspect ratio and is never below 1.
        setMeasuredDimension(size, Math.max(1, ReaderUtils.roundToInt(size / this.aspectRatio)));
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // Stores the latest position; the handling below reads the event directly.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            this.lastTouchX = event.getX();
            this.lastTouchY = event.getY();
        }
        Document document = this.document;
        // Handle dragging works only with a document and a valid selection; otherwise the event
        // goes to the default handling, including long clicks.
        if (document != null && hasSelection()) {
            ScaleInfo transform = computeTransform(document);
            if (transform != null) {
                float scale = transform.scale.floatValue();
                float offsetX = transform.offsetX.floatValue();
                float offsetY = ((Number) transform.offsetY).floatValue();
                int actionMasked = event.getActionMasked();
                float density = this.density;
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    // Pick the handle whose knob is near the touch point
                    RectF startBounds = ((CharBox) this.segments.get(this.selectionStart)).bounds;
                    RectF endBounds = ((CharBox) this.segments.get(this.selectionEnd)).bounds;
                    float startX = startBounds.left * scale + offsetX;
                    float startY = startBounds.bottom * scale + offsetY;
                    float knobOffset = 10.0f * density;
                    float endX = endBounds.right * scale + offsetX;
                    // For hit testing, knob centers are taken 10 dp below the box bottom, in view
                    // pixels.
                    float endY = endBounds.bottom * scale + offsetY + knobOffset;
                    float touchRadius = density * 28.0f;
                    float startDistance = (float) Math.hypot(event.getX() - startX, event.getY() - (startY + knobOffset));
                    float endDistance = (float) Math.hypot(event.getX() - endX, event.getY() - endY);
                    Selection handle = Selection.START;
                    // Start wins when it is within 28 dp and no farther than end, so ties go to
                    // start. Otherwise end is picked if it is within 28 dp, and if not, no handle
                    // is picked.
                    if (!(startDistance <= touchRadius) || !(startDistance <= endDistance)) {
                        if (endDistance <= touchRadius) {
                            handle = Selection.END;
                        } else {
                            handle = Selection.NONE;
                        }
                    }
                    this.dragMode = handle;
                    if (handle != Selection.NONE) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            // Stops parents, such as a scrolling container, from intercepting the
                            // drag.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        // Consuming ACTION_DOWN keeps the following move and up events coming to
                        // this view.
                        return true;
                    }
                } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                    if (this.dragMode != Selection.NONE) {
                        // The finger sits below the knob, so look a bit above it
                        int nearest = nearestSegment((event.getX() - offsetX) / scale, (event.getY() - density * 14.0f - offsetY) / scale, this.segments);
                        if (nearest >= 0) {
                            // Clamping keeps start no later than end and end no earlier than
                            // start, so the range stays ordered.
                            if (this.dragMode == Selection.START) {
                                this.selectionStart = Math.min(nearest, this.selectionEnd);
                            } else {
                                this.selectionEnd = Math.max(nearest, this.selectionStart);
                            }
                            // Reports the new text on every move so the listener can follow the
                            // drag.
                            copySelectedText(document);
                            invalidate();
                            return true;
                        }
                        // An empty segments list gives -1; the move is still consumed so the drag
                        // continues.
                        return true;
                    }
                } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                    if (this.dragMode != Selection.NONE) {
                        // Ends the drag, lets parents intercept again and reports the final
                        // selection.
                        this.dragMode = Selection.NONE;
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                        copySelectedText(document);
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public final void setContent(Document document, byte[] data, ShapeRenderer shapeRenderer, Map pageStates) {
        // Nothing to do when every reference is unchanged; the comparisons are by identity, not by
        // content.
        if (this.document == document && this.data == data && this.renderer == shapeRenderer && this.pageStates == pageStates) {
            return;
        }
        // Only a different data array clears the selection; a new document, renderer or state map
        // keeps it.
        if (this.data != data) {
            clearSelection();
        }
        this.document = document;
        this.data = data;
        this.renderer = shapeRenderer;
        this.pageStates = pageStates;
        float pageWidth = document.getPageWidth();
        float pageHeight = document.getPageHeight();
        // A non-positive page size keeps the previous aspect ratio.
        if (pageWidth > 0.0f && pageHeight > 0.0f) {
            this.aspectRatio = pageWidth / pageHeight;
        }
        // Layout is requested because the aspect ratio sets the measured height.
        requestLayout();
        invalidate();
    }

    /**
     * Takes effect at the next measure, since no layout is requested here.
     */
    public final void setFitToViewport(boolean fitToViewport) {
        this.fitToViewport = fitToViewport;
    }

    public final void setOnSelectionChanged(Function2 listener) {
        this.selectionListener = listener;
    }
}
