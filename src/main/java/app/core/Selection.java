package app.core;

/** Which selection handle of a PdfPageView is being dragged. */
public enum Selection {
    NONE, START, END
}
