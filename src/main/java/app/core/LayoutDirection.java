package app.core;

/** Reading direction of a layout. */
public enum LayoutDirection {
    Ltr,
    Rtl
}
