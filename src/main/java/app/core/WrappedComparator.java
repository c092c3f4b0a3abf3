package app.core;

import java.util.Comparator;

/** Orders text runs by the inner comparator, then along the line (x) where it finds them equal. */
public final class WrappedComparator implements Comparator {
    public final int kind;
    public final Comparator inner;

    public WrappedComparator(int kind, Comparator inner) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = inner.compare(a, b);
        return result != 0 ? result : Float.compare(((TextRun) a).x, ((TextRun) b).x);
    }
}
