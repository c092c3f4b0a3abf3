package app.core;

/** The band behind a block quote; matchIndex is its block's index, so a search hit there shows it tinted. */
public final class IndentDecoration extends Decoration {
    public final float top;
    public final float bottom;
    public final float left;
    public final float right;
    public final int matchIndex;

    public IndentDecoration(float top, float bottom, float left, float right, int matchIndex) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.matchIndex = matchIndex;
    }

    @Override
    public float getTop() {
        return top;
    }

    @Override
    public float getBottom() {
        return bottom;
    }
}
