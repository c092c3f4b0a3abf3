package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterator of a file-tree walk (IterableWrapper type 1): every file and directory under the root,
 * a directory before its contents (TOP_DOWN) or after them (BOTTOM_UP).
 */
public final class FileTreeIterator implements Iterator {
    public final IterableWrapper p;
    public final ArrayList<File> files = new ArrayList<>();
    public int index;

    public FileTreeIterator(IterableWrapper owner) {
        this.p = owner;
        walk((File) owner.source, owner.extra == WalkDirection.TOP_DOWN);
    }

    private void walk(File file, boolean topDown) {
        if (topDown) this.files.add(file);
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) walk(child, topDown);
        }
        if (!topDown) this.files.add(file);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.files.size();
    }

    @Override
    public final Object next() {
        return this.files.get(this.index++);
    }
}
