package app.core;

/** Something DocumentView draws behind or beside the text lines, between getTop and getBottom. */
public abstract class Decoration {
    public abstract float getTop();

    public abstract float getBottom();

    public float extentStart() {
        return getTop();
    }

    public float extentEnd() {
        return getBottom();
    }
}
