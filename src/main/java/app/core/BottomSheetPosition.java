package app.core;

/** Where a modal sheet rests. */
public enum BottomSheetPosition {
    Hidden, Expanded, PartiallyExpanded
}
