package app.core;

public interface LineLayoutInfo {
    Object getText();
    int getLineTop(int line);
    int getLineForOffset(int offset);
    int getLineStart(int line);
    int getLineEnd(int line);
    /**
     * Takes a long offset, unlike the int-based line queries.
     */
    SizedLayout getRunAt(long offset);
}
