package app.core;

/**
 * One recent document: id, display name, path (an absolute file path or a content:// URI
 * string), upper-case extension, format, size in bytes and the time it was last opened.
 * RecentDocs stores it as JSON under the same names.
 */
public final class FileEntry {
    public final String id;
    public final String name;
    public final String path;
    public final String ext;
    public final DocFormat type;
    public final long sizeBytes;
    public final long lastOpenedMs;
    /** The same values under the names some callers read. */
    public final DocFormat kind, format;
    public final String extension, subtitle;
    public final long size, modified;

    public FileEntry(String id, String name, String path, String ext, DocFormat type, long sizeBytes, long lastOpenedMs) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.ext = ext;
        this.type = type;
        this.sizeBytes = sizeBytes;
        this.lastOpenedMs = lastOpenedMs;
        this.kind = this.format = type;
        this.extension = this.subtitle = ext;
        this.size = sizeBytes;
        this.modified = lastOpenedMs;
    }
}
