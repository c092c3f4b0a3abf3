package app.core;

/** Build-animation state of one shape group on a slide, as PdfPageView draws it. */
public final class PageState {
    public boolean visible = true;
    public float alpha = 1f;
    public float translateX;
    public float translateY;
    public float scale = 1f;
    public float reveal = 1f;
    public int revealEdge;
}
