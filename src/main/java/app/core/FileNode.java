package app.core;

import java.io.File;

/** The walk state of one directory of a file-tree walk: nextFile() gives its files in turn, then null. */
public abstract class FileNode {
    public final File a;

    public FileNode(File directory) {
        this.a = directory;
    }

    public abstract File nextFile();
}
