package app.core;

/** Places a popup: its offset (a packed IntOffset) from the anchor's bounds, the window size and the popup's size. */
public interface aE {
    long a(Kp anchorBounds, long windowSize, LayoutDirection layoutDirection, long popupContentSize);
}
