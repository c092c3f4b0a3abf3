package app.core;

/** Which selection handle is being dragged, if any. */
public enum DragHandle {
    NONE, START, END
}
