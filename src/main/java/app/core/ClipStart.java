package app.core;

/** WDLP command: pushes a clip rectangle; EmptyObject.instance pops it. */
public final class ClipStart extends PageElement {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public ClipStart(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
