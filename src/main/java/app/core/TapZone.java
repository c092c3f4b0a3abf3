package app.core;

/** Where a tap on a reader page landed; the order is what the tap handlers switch on. */
public enum TapZone {
    CENTER,
    PREV,
    NEXT,
    NONE
}
