package app.core;

import java.io.File;

/** A cache file or directory with its size and last-modified time, for trimming oldest first. */
public final class SizedFile {
    public final File file, dir;
    public final long size;
    public final long lastModified;

    public SizedFile(File file, long size, long lastModified) {
        this.file = this.dir = file;
        this.size = size;
        this.lastModified = lastModified;
    }
}
