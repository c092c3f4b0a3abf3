/*
 * Cuts span lists down to a [start, end) window of text and shifts their offsets so the window
 * starts at zero. clipSpans works on a bare list, keeps each span's tag, and returns null for a
 * null list or when nothing overlaps. sliceSpanText works on a TextValue, returns the original
 * list when the window covers the whole text, and builds spans without a tag. Both filter with
 * rangesOverlap.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class SpanUtils {
    public static final TextValue empty = new TextValue(6, "", null);

    public static final ArrayList clipSpans(List list, int i, int i2) {
        // A start past the end is rejected before the null check, so even a null list with a bad
        // range throws.
        if (i > i2) {
            StringBuilder sb = new StringBuilder("start (");
            sb.append(i);
            sb.append(") should be less than or equal to end (");
            sb.append(i2);
            sb.append(')');
            throw new IllegalArgumentException(sb.toString());
        }
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            Object obj = list.get(i3);
            SpanRange span = (SpanRange) obj;
            if (rangesOverlap(i, i2, span.start, span.end)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        int size2 = arrayList.size();
        for (int i4 = 0; i4 < size2; i4++) {
            SpanRange span2 = (SpanRange) arrayList.get(i4);
            // Ends are cut to the window and then shifted; span 4..10 in window 2..6 becomes 2..4.
            arrayList2.add(new SpanRange(span2.item, Math.max(i, span2.start) - i, Math.min(i2, span2.end) - i, span2.tag));
        }
        if (arrayList2.isEmpty()) {
            return null;
        }
        return arrayList2;
    }

    public static final List sliceSpanText(TextValue text, int i, int i2) {
        // An empty window returns null even when the text has spans.
        if (i == i2) {
            return null;
        }
        List list = text.spans;
        if (list == null) {
            return null;
        }
        // A window from 0 to the text length or beyond returns the same list instance.
        if (i == 0 && i2 >= text.text.length()) {
            return list;
        }
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            Object obj = list.get(i3);
            SpanRange span = (SpanRange) obj;
            if (rangesOverlap(i, i2, span.start, span.end)) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        int size2 = arrayList.size();
        for (int i4 = 0; i4 < size2; i4++) {
            SpanRange span2 = (SpanRange) arrayList.get(i4);
            // clamp keeps both ends inside [i, i2]; span 4..10 in window 2..6 becomes 2..4. Unlike
            // clipSpans, no overlap gives an empty list, not null.
            arrayList2.add(new SpanRange(span2.item, MathUtil.clamp(span2.start, i, i2) - i, MathUtil.clamp(span2.end, i, i2) - i));
        }
        return arrayList2;
    }

    public static final boolean rangesOverlap(int i, int i2, int i3, int i4) {
        // True for a real overlap, or when one range contains the other. An empty range only
        // counts at a shared end if both ranges are empty. Window 2..5 keeps empty span 3..3 and
        // drops 5..5, while window 5..5 keeps span 5..5.
        return Math.max(i, i3) < Math.min(i2, i4) || (i <= i3 && i4 <= i2 && (i2 != i4 || (i3 == i4) == (i == i2))) || (i3 <= i && i2 <= i4 && (i4 != i2 || (i == i2) == (i3 == i4)));
    }
}
