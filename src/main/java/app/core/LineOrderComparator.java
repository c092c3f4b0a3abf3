package app.core;

import java.util.Comparator;

/**
 * Sort orders: tags 7 and 9 put cache files oldest first, tag 8 puts recent documents newest
 * first, tag 10 orders text runs by their line (y) and tag 11 along the line (x).
 */
public final class LineOrderComparator implements Comparator {
    public final int tag;

    public LineOrderComparator(int tag) {
        this.tag = tag;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (tag) {
            case 8:
                return Long.compare(((FileEntry) b).lastOpenedMs, ((FileEntry) a).lastOpenedMs);
            case 10:
                return Float.compare(((TextRun) a).y, ((TextRun) b).y);
            case 11:
                return Float.compare(((TextRun) a).x, ((TextRun) b).x);
            default:
                return Long.compare(((SizedFile) a).lastModified, ((SizedFile) b).lastModified);
        }
    }
}
