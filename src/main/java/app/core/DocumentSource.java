package app.core;

/** Where a Word document's file comes from when it is (re)opened: open() gives Pair(File, Boolean deleteOnClose) or null. */
public interface DocumentSource {
    Object open();
}
