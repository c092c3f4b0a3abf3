package app.core;

/** A file-tree walk: p is the walk it iterates. */
public final class FileWalker {
    public Object p;
}
