package app.core;

import java.util.Comparator;

/** Orders text runs: kind 10 by their line (y), kind 11 along the line (x). */
public final class TextRunComparator implements Comparator {
    public final int kind;

    public TextRunComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        TextRun first = (TextRun) a, second = (TextRun) b;
        return kind == 10 ? Float.compare(first.y, second.y) : Float.compare(first.x, second.x);
    }
}
