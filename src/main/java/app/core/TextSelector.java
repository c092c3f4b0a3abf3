/*
 * Handles a long press on a PdfPageView by finding the characters under the touch and selecting a
 * word. It reparses the view's little-endian page data: after checking the header, it walks the
 * records, skips those inside hidden groups, and for each text box containing the touch point lays
 * out its paragraphs with StaticLayout, using the renderer's paint and typeface cache, to produce
 * one CharBox per character tagged with a line index. It then maps the touch through the view's
 * computeTransform, picks the nearest box, widens the pick to a word or its neighbours, and stores
 * the result on the view before copying and redrawing.
 */
package app.core;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TextSelector implements View.OnLongClickListener {
    public final PdfPageView view;

    public TextSelector(PdfPageView pdfPageView) {
        this.view = pdfPageView;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        PdfPageView pdfPageView = this.view;
        // Returning false leaves the long click unconsumed whenever a listener, document, data or
        // renderer is missing.
        if (pdfPageView.selectionListener == null || pdfPageView.document == null || pdfPageView.data == null || pdfPageView.renderer == null) {
            return false;
        }
        Document document = pdfPageView.document;
        int width = pdfPageView.getWidth();
        int height = pdfPageView.getHeight();
        float f = pdfPageView.lastTouchX;
        float f2 = pdfPageView.lastTouchY;
        byte[] bArr = pdfPageView.data;
        ShapeRenderer shapeRenderer = pdfPageView.renderer;
        Map<Integer, PageState> map = pdfPageView.pageStates;
        // Stays the empty list unless a hit text box yields at least one character box, so every
        // failed header or size check ends in the empty-list return below.
        List list2 = EmptyList.INSTANCE;
        // 24 bytes is exactly the header: 4 magic bytes, two shorts, an int, two floats and the
        // record count int.
        if (bArr.length >= 24 && width > 0 && height > 0) {
            ByteBuffer order = ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN);
            // Header: "PTDL" magic, format version 1..5, page width and height, record count
            if (((char) order.get()) == 'P' && ((char) order.get()) == 'T' && ((char) order.get()) == 'D' && ((char) order.get()) == 'L') {
                // Read as unsigned 16 bits and later passed to skipRecord, so each record layout
                // can depend on the format version.
                int v = order.getShort() & 65535;
                if (1 <= v && v < 6) {
                    order.getShort();
                    order.getInt();
                    float f3 = order.getFloat();
                    float f4 = order.getFloat();
                    int i = order.getInt();
                    if (!(f3 <= 0.0f) && !(f4 <= 0.0f)) {
                        // Fits the page inside the view keeping its aspect ratio. Example: view
                        // 1080x1920 and page 612x792 give min(1.765, 2.424) = 1.765, a horizontal
                        // offset of 0 and a vertical offset of (1920 - 1397.6) / 2 ≈ 261.2, so a
                        // touch at (540, 960) maps to page point (306, 396), the page centre.
                        float coerceAtMost = Math.min(width / f3, height / f4);
                        if (!(coerceAtMost <= 0.0f)) {
                            // Touch point mapped from view to page coordinates (page is centered)
                            float f5 = (width - (f3 * coerceAtMost)) * 0.5f;
                            float f6 = (height - (coerceAtMost * f4)) * 0.5f;
                            float f7 = (f - f5) / coerceAtMost;
                            float f8 = (f2 - f6) / coerceAtMost;
                            // Nesting depth inside a group whose state is not visible
                            int i2 = 0;
                            // Bounded both by the header's record count and by the bytes left, so
                            // a count larger than the data stops at the end of the buffer.
                            for (int i3 = 0; i3 < i; i3++) {
                                if (!order.hasRemaining()) {
                                    break;
                                }
                                int i4 = order.get() & 255;
                                if (i4 == 8) {
                                    // Group start
                                    int i5 = order.getInt();
                                    // The group rectangle is read only to advance the buffer.
                                    ShapeRenderer.readRect(order);
                                    if (i2 > 0) {
                                        i2++;
                                    } else {
                                        // A missing map or a group id without a PageState counts
                                        // as visible.
                                        PageState pageState = map != null ? map.get(Integer.valueOf(i5)) : null;
                                        if (pageState != null && !pageState.visible) {
                                            i2 = 1;
                                        }
                                    }
                                } else if (i4 == 9) {
                                    // Group end
                                    if (i2 > 0) {
                                        i2--;
                                    }
                                } else if (i2 <= 0 && i4 == 7) {
                                    // Text box: frame, padding, vertical alignment, wrap flag, paragraphs
                                    RectF readRect = ShapeRenderer.readRect(order);
                                    float f9 = order.getFloat();
                                    float f10 = order.getFloat();
                                    float f11 = order.getFloat();
                                    float f12 = order.getFloat();
                                    int i6 = order.get() & 255;
                                    boolean z = order.get() != 0;
                                    int i7 = order.getInt();
                                    // The box header has been consumed whether or not it is hit,
                                    // and the else branch reads the paragraphs with the same
                                    // layout, which keeps the buffer aligned for the next record.
                                    if (readRect.contains(f7, f8)) {
                                        float f13 = readRect.left + f9;
                                        float f14 = readRect.top + f10;
                                        // Content size inside the padding, kept at least 1 so
                                        // layout widths stay positive even when padding exceeds
                                        // the frame.
                                        float max = Math.max(1.0f, (readRect.width() - f9) - f11);
                                        float max2 = Math.max(1.0f, (readRect.height() - f10) - f12);
                                        // Capacity is capped by the remaining byte count, so a
                                        // large paragraph count does not size the list beyond the
                                        // data.
                                        ArrayList arrayList = new ArrayList(Math.max(0, Math.min(i7, order.remaining())));
                                        float f15 = 0.0f;
                                        for (int i8 = 0; i8 < i7; i8++) {
                                            // Per paragraph: alignment byte, four floats used
                                            // below, one float skipped, an optional prefix string
                                            // and a run count. The first two floats are space
                                            // before and after, the third is the line spacing
                                            // multiplier, and the fourth narrows the layout width.
                                            int i9 = order.get() & 255;
                                            float f16 = order.getFloat();
                                            float f17 = order.getFloat();
                                            float f18 = order.getFloat();
                                            float f19 = order.getFloat();
                                            order.getFloat();
                                            String readString = BinaryReader.readString(order);
                                            String str = readString == null ? "" : readString;
                                            int i10 = order.getInt();
                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                            // A prefix gets a trailing space, so a prefix "1."
                                            // occupies indices 0 to 2, which is why its size span
                                            // later ends at str.length() + 1.
                                            if (str.length() > 0) {
                                                spannableStringBuilder.append((CharSequence) str).append(' ');
                                            }
                                            // Falls back to 18 when there are no runs; otherwise
                                            // the first run's size sizes both the prefix and the
                                            // paint.
                                            float f21 = 18.0f;
                                            boolean z2 = false;
                                            for (int i11 = 0; i11 < i10; i11++) {
                                                String readString2 = BinaryReader.readString(order);
                                                String str2 = readString2 == null ? "" : readString2;
                                                String readString3 = BinaryReader.readString(order);
                                                String str3 = readString3 == null ? "" : readString3;
                                                float f22 = order.getFloat();
                                                byte b = order.get();
                                                order.getInt();
                                                if (i11 == 0) {
                                                    f21 = f22;
                                                }
                                                int length = spannableStringBuilder.length();
                                                spannableStringBuilder.append((CharSequence) str2);
                                                int length2 = spannableStringBuilder.length();
                                                // Only runs that add text get spans; z2 records that
                                                // at least one did, and the prefix is sized only
                                                // then.
                                                if (length2 > length) {
                                                    // Size is in pixels (false) and at least 4; flag 33
                                                    // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span
                                                    // does not grow over text appended later.
                                                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Math.max(4, ReaderUtils.roundToInt(f22)), false), length, length2, 33);
                                                    boolean z3 = (b & 1) != 0;
                                                    boolean z4 = (b & 2) != 0;
                                                    ConcurrentHashMap<FontKey, Typeface> concurrentHashMap = shapeRenderer.typefaceCache;
                                                    // Tries the cached typeface for this family with the
                                                    // run's bold and italic flags, then the plain one;
                                                    // with neither, the run keeps the paint's typeface.
                                                    Typeface typeface = concurrentHashMap.get(new FontKey(str3, z3, z4));
                                                    if (typeface == null) {
                                                        typeface = concurrentHashMap.get(new FontKey(str3, false, false));
                                                    }
                                                    int i12 = 0;
                                                    if (typeface != null) {
                                                        spannableStringBuilder.setSpan(new CustomTypefaceSpan(0, typeface), length, length2, 33);
                                                    }
                                                    // Bit 0 of the style byte maps to Typeface.BOLD (1),
                                                    // bit 1 to ITALIC (2), both to BOLD_ITALIC (3); the
                                                    // StyleSpan is added even when a cached typeface was
                                                    // found.
                                                    if (z3 && z4) {
                                                        i12 = 3;
                                                    } else if (z3) {
                                                        i12 = 1;
                                                    } else if (z4) {
                                                        i12 = 2;
                                                    }
                                                    if (i12 != 0) {
                                                        spannableStringBuilder.setSpan(new StyleSpan(i12), length, length2, 33);
                                                    }
                                                    z2 = true;
                                                }
                                            }
                                            if (str.length() > 0 && z2) {
                                                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Math.max(4, ReaderUtils.roundToInt(f21)), false), 0, str.length() + 1, 33);
                                            }
                                            if (spannableStringBuilder.length() > 0) {
                                                TextPaint textPaint = shapeRenderer.textPaint;
                                                // The renderer's shared TextPaint is resized here,
                                                // so it keeps the size of the last laid-out
                                                // paragraph.
                                                textPaint.setTextSize(Math.max(4.0f, f21));
                                                // Alignment byte 1 centres, 2 aligns to the opposite
                                                // side, any other value uses normal alignment.
                                                Layout.Alignment alignment = i9 == 1 ? Layout.Alignment.ALIGN_CENTER : i9 == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
                                                int max3 = Math.max(1, ReaderUtils.roundToInt(max - f19));
                                                // Without wrapping, the width grows to the text's
                                                // full single-line width plus 4 so StaticLayout does
                                                // not break lines.
                                                if (!z) {
                                                    max3 = Math.max(max3, ((int) Layout.getDesiredWidth(spannableStringBuilder, textPaint)) + 4);
                                                }
                                                // The multiplier is clamped to at least 0.8 and font
                                                // padding is left out, so line tops and bottoms
                                                // follow the text metrics alone.
                                                StaticLayout.Builder lineSpacing = StaticLayout.Builder.obtain(spannableStringBuilder, 0, spannableStringBuilder.length(), textPaint, max3).setAlignment(alignment).setIncludePad(false).setLineSpacing(0.0f, Math.max(0.8f, f18));
                                                StaticLayout build = lineSpacing.build();
                                                arrayList.add(new ParaLayout(build, f16, f17, f19));
                                                // Running total of space before, layout height and
                                                // space after over all paragraphs, used for vertical
                                                // alignment.
                                                f15 = f16 + build.getHeight() + f17 + f15;
                                            }
                                        }
                                        if (!arrayList.isEmpty()) {
                                            ArrayList arrayList2 = new ArrayList();
                                            float f23 = f13;
                                            // Value 1 centres the block, 2 pushes it to the
                                            // bottom; with content 100 high and text 60 high,
                                            // centring moves it down 20. Overflowing text stays at
                                            // the top because the shift is clamped to 0.
                                            if (i6 == 1) {
                                                f14 += Math.max(0.0f, (max2 - f15) * 0.5f);
                                            } else if (i6 == 2) {
                                                f14 += Math.max(0.0f, max2 - f15);
                                            }
                                            Iterator it = arrayList.iterator();
                                            int i14 = 0;
                                            while (it.hasNext()) {
                                                Object next = it.next();
                                                ParaLayout paraLayout = (ParaLayout) next;
                                                // Each paragraph starts at the running y plus its
                                                // space before and is shifted right by its margin; y
                                                // then advances past its height and space after.
                                                float f24 = f14 + paraLayout.spaceBefore;
                                                float f25 = f23 + paraLayout.marginLeft;
                                                StaticLayout staticLayout = paraLayout.layout;
                                                CharSequence text = staticLayout.getText();
                                                int lineCount = staticLayout.getLineCount();
                                                // The line index i14 keeps counting across
                                                // paragraphs, so each laid-out line in the box gets
                                                // its own number, which the word search uses to stay
                                                // on one line.
                                                for (int i15 = 0; i15 < lineCount; i15++) {
                                                    int lineStart = staticLayout.getLineStart(i15);
                                                    int lineEnd = staticLayout.getLineEnd(i15);
                                                    float lineTop = staticLayout.getLineTop(i15) + f24;
                                                    float lineBottom = staticLayout.getLineBottom(i15) + f24;
                                                    for (int i17 = lineStart; i17 < lineEnd; i17++) {
                                                        char charAt = text.charAt(i17);
                                                        // Newlines get no box, so list indices count only
                                                        // visible characters.
                                                        if (charAt != '\n') {
                                                            float primaryHorizontal = staticLayout.getPrimaryHorizontal(i17) + f25;
                                                            int i18 = i17 + 1;
                                                            float primaryHorizontal2;
                                                            // The right edge is the next character's position,
                                                            // or the line's right edge at a line end. If the
                                                            // next position is not to the right, as with
                                                            // zero-width or right-to-left text, a width of 6 is
                                                            // used: x = 10 and next x = 10 give 10..16.
                                                            if (i18 >= lineEnd || text.charAt(i18) == '\n') {
                                                                primaryHorizontal2 = staticLayout.getLineRight(i15) + f25;
                                                            } else {
                                                                primaryHorizontal2 = staticLayout.getPrimaryHorizontal(i18) + f25;
                                                                if (!(primaryHorizontal2 > primaryHorizontal)) {
                                                                    primaryHorizontal2 = primaryHorizontal + 6.0f;
                                                                }
                                                            }
                                                            // Edges are put in order and the box is given a
                                                            // width of at least 1.
                                                            float min = Math.min(primaryHorizontal, primaryHorizontal2);
                                                            float max4 = Math.max(primaryHorizontal, primaryHorizontal2);
                                                            float f27 = min + 1.0f;
                                                            float f28 = max4 < f27 ? f27 : max4;
                                                            arrayList2.add(new CharBox(charAt, new RectF(min, lineTop, f28, lineBottom), i14));
                                                        }
                                                    }
                                                    i14++;
                                                }
                                                f14 = staticLayout.getHeight() + paraLayout.spaceAfter + f24;
                                            }
                                            // Only a non-empty result replaces the list, so when
                                            // several text boxes contain the point, the last one
                                            // with characters wins.
                                            list2 = arrayList2.isEmpty() ? list2 : arrayList2;
                                        }
                                    } else {
                                        // Skip the paragraphs of a text box that was not hit
                                        for (int i8 = 0; i8 < i7; i8++) {
                                            order.get();
                                            order.getFloat();
                                            order.getFloat();
                                            order.getFloat();
                                            order.getFloat();
                                            order.getFloat();
                                            BinaryReader.readString(order);
                                            int i10 = order.getInt();
                                            for (int i11 = 0; i11 < i10; i11++) {
                                                BinaryReader.readString(order);
                                                BinaryReader.readString(order);
                                                order.getFloat();
                                                order.get();
                                                order.getInt();
                                            }
                                        }
                                    }
                                } else {
                                    // Takes every other record type, and also text boxes (type 7)
                                    // inside a hidden group, handing them to skipRecord with their
                                    // type and the format version.
                                    ShapeRenderer.skipRecord(i4, order, v);
                                }
                            }
                        }
                    }
                }
            }
        }
        List<CharBox> list = list2;
        if (list.isEmpty()) {
            return false;
        }
        // The touch is mapped again, this time with the view's own scale and offsets from
        // computeTransform, and the character boxes are compared in that space.
        ScaleInfo computeTransform = pdfPageView.computeTransform(document);
        if (computeTransform == null) {
            return false;
        }
        float floatValue = computeTransform.scale.floatValue();
        float floatValue2 = computeTransform.offsetX.floatValue();
        float floatValue3 = ((Number) computeTransform.offsetY).floatValue();
        float f29 = (pdfPageView.lastTouchX - floatValue2) / floatValue;
        float f30 = (pdfPageView.lastTouchY - floatValue3) / floatValue;
        // A negative result means no box was chosen, and the click is left unconsumed.
        int nearestSegment = PdfPageView.nearestSegment(f29, f30, list);
        if (nearestSegment < 0) {
            return false;
        }
        char c = list.get(nearestSegment).ch;
        int i20 = list.get(nearestSegment).line;
        Pair pair;
        // Only an ASCII letter or digit starts word selection; the word then grows in both
        // directions over letters, digits, '_' and '-' on the same line. Example: in "foo-bar
        // baz", touching the 'b' of "bar" selects indices 0 to 6, "foo-bar".
        if (Character.isLetterOrDigit(c) && c < 128) {
            // Extend over the whole word on the same line
            int start;
            for (start = nearestSegment; start > 0; start--) {
                CharBox previous = list.get(start - 1);
                if (previous.line != i20 || !Character.isLetterOrDigit(previous.ch) && previous.ch != '_' && previous.ch != '-') {
                    break;
                }
            }
            int end = nearestSegment;
            while (true) {
                int following = end + 1;
                if (following >= list.size() || list.get(following).line != i20 || !Character.isLetterOrDigit(list.get(following).ch) && list.get(following).ch != '_' && list.get(following).ch != '-') {
                    break;
                }
                end = following;
            }
            pair = new Pair(Integer.valueOf(start), Integer.valueOf(end));
        } else {
            // Take in the neighbouring characters on the same line that are not separators
            int start = nearestSegment > 0 && list.get(nearestSegment - 1).line == i20 && !StateFactory.isSeparator(list.get(nearestSegment - 1).ch) ? nearestSegment - 1 : nearestSegment;
            int end = nearestSegment + 1 < list.size() && list.get(nearestSegment + 1).line == i20 && !StateFactory.isSeparator(list.get(nearestSegment + 1).ch) ? nearestSegment + 1 : nearestSegment;
            pair = new Pair(Integer.valueOf(start), Integer.valueOf(end));
        }
        // Both bounds are inclusive indices into the character box list.
        int intValue = ((Number) pair.first).intValue();
        int intValue2 = ((Number) pair.second).intValue();
        // Segments and bounds are stored on the view before copySelectedText and invalidate are
        // called.
        pdfPageView.segments = list;
        pdfPageView.selectionStart = intValue;
        pdfPageView.selectionEnd = intValue2;
        // Constant 0 is HapticFeedbackConstants.LONG_PRESS.
        pdfPageView.performHapticFeedback(0);
        pdfPageView.copySelectedText(document);
        pdfPageView.invalidate();
        // Returning true consumes the long click.
        return true;
    }
}
