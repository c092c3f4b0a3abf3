package app.core;

/** Two inset kinds together: on each side the larger of the two. */
public final class UnionInsets {
    public final int types;

    public UnionInsets(int first, int second) {
        this.types = first | second;
    }
}
