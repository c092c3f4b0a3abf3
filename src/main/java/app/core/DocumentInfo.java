package app.core;

import java.util.ArrayList;
import java.util.List;

/** What the Word cache keeps of a document: page count, title, page sizes and outline. */
public final class DocumentInfo {
    public final int pageCount;
    public final String title;
    public final ArrayList pageSizes;
    public final List outline;

    public DocumentInfo(int pageCount, String title, ArrayList pageSizes, List outline) {
        this.pageCount = pageCount;
        this.title = title;
        this.pageSizes = pageSizes;
        this.outline = outline;
    }
}
