package app.core;

import java.util.Comparator;

/** Sort orders: tags 7 and 9 put cache files oldest first, tag 8 puts recent documents newest first. */
public final class LineOrderComparator implements Comparator {
    public final int tag;

    public LineOrderComparator(int tag) {
        this.tag = tag;
    }

    @Override
    public int compare(Object a, Object b) {
        if (tag == 8) {
            return Long.compare(((FileEntry) b).lastOpenedMs, ((FileEntry) a).lastOpenedMs);
        }
        return Long.compare(((SizedFile) a).lastModified, ((SizedFile) b).lastModified);
    }
}
