/*
 * Walks one directory level for a FileWalker. The first nextFile call returns the directory
 * itself. Later calls list the children lazily on first need and hand them out one at a time by
 * index. Null is returned once they run out or when there is nothing to list.
 */
package app.core;

import java.io.File;

public final class FileIterator extends FileNode {
    public final FileWalker owner;
    public boolean listed;
    public File[] children;
    public int index;

    public FileIterator(FileWalker fileWalker, File file) {
        super(file);
        this.owner = fileWalker;
    }

    @Override // app.core.FileNode
    public final File nextFile() {
        File file;
        // For a directory holding x and y, successive calls return the directory, x, y and then
        // null.
        boolean visited = this.listed;
        File directory = this.a;
        FileWalker fileWalker = this.owner;
        if (!visited) {
            ((IterableWrapper) fileWalker.p).getClass();
            this.listed = true;
            return directory;
        }
        File[] current = this.children;
        // Once index has passed the last child, each further call returns null.
        if (current != null && this.index >= current.length) {
            ((IterableWrapper) fileWalker.p).getClass();
            return null;
        }
        if (current == null) {
            // listFiles gives null when the path is not a directory or cannot be read. In that
            // case children stays null, so the next call lists it again.
            File[] listFiles = directory.listFiles();
            this.children = listFiles;
            if (listFiles == null) {
                ((IterableWrapper) fileWalker.p).getClass();
            }
            File[] entries = this.children;
            if (entries == null || entries.length == 0) {
                ((IterableWrapper) fileWalker.p).getClass();
                return null;
            }
        }
        File[] files = this.children;
        Checks.t(files);
        int i = this.index;
        // Post-increment: the current slot is returned and index moves to the next child.
        this.index = i + 1;
        file = files[i];
        return file;
    }
}
