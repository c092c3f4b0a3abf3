/*
 * Turns the int-keyed HashTable in source.b into a SpanResult. The keys go into a sorted
 * IntArraySet. Each key also maps to a SpanEntry that pairs the draw cache entry, looked up in
 * drawInfo by the slot's first field, with the slot's second field. Key 0 and source.a are always
 * present in the key list.
 */
package app.core;

import java.util.Arrays;

public final class SpanBuilder implements SpanProvider {
    public final ComplexColor source;

    public SpanBuilder(ComplexColor bitmapItem) {
        this.source = bitmapItem;
    }

    @Override // app.core.SpanProvider
    public final SpanResult build(StateKey drawInfo) {
        HashTable table = (HashTable) this.source.b;
        // The extra 2 leaves room for the key 0 and source.a that may be added after the walk.
        IntArraySet keys = new IntArraySet(table.e + 2);
        HashTable entries = new HashTable(table.e);
        int[] slotKeys = table.b;
        Object[] slotValues = table.c;
        long[] metadata = table.a;
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long group = metadata[i];
                if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i2 = 8;
                    // Every group scans 8 slots except the last, where i equals length and the
                    // shift term is 1, so only 7 are scanned. With metadata of length 4, length is
                    // 2, so groups 0 and 1 scan 8 slots and group 2 scans 7.
                    int i3 = 8 - ((~(i - length)) >>> 31);
                    for (int i4 = 0; i4 < i3; i4++) {
                        // A slot is used only when its metadata byte is below 128. The group is
                        // shifted right by 8 bits after each slot.
                        if ((255 & group) < 128) {
                            // The slot index is group times 8 plus position; group 1, position 3
                            // gives 11.
                            int i5 = (i << 3) + i4;
                            int i6 = slotKeys[i5];
                            Slot slot = (Slot) slotValues[i5];
                            keys.a(i6);
                            DrawCacheEntry drawCacheEntry = (DrawCacheEntry) drawInfo.a.l(slot.a);
                            int i7 = slot.b;
                            entries.i(i6, new SpanEntry(drawCacheEntry, i7));
                        }
                        group >>= i2;
                        i2 = 8;
                    }
                    // Only the shortened last group has i3 below 8, so the walk stops there.
                    if (i3 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        // Key 0 is added only when the table lacks it. Content is shifted right by one and 0 is
        // written at index 0.
        if (!table.b(0)) {
            // insert 0 at the front of the key list
            int size = keys.b;
            if (size < 0) {
                throw new IndexOutOfBoundsException("Index 0 must be in 0.." + keys.b);
            }
            keys.b(size + 1);
            int[] content = keys.a;
            int count = keys.b;
            if (count != 0) {
                ArrayUtil.k0(content, content, 1, 0, count);
            }
            content[0] = 0;
            keys.b++;
        }
        // With table keys 5 and 2 and a source.a of 7, the keys end up as 0, 5, 2, 7 and are
        // sorted below to 0, 2, 5, 7.
        if (!table.b(this.source.a)) {
            keys.a(this.source.a);
        }
        int sortedSize = keys.b;
        if (sortedSize != 0) {
            int[] content = keys.a;
            Checks.w(content, "<this>");
            Arrays.sort(content, 0, sortedSize);
        }
        return new SpanResult(keys, entries, this.source.a, SpanDefaults.c);
    }
}
