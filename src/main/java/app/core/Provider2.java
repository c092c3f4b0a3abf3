package app.core;

/** The roles of MultiTypeSpec that no other of its interfaces declares. */
public interface Provider2 {
    void cancel();

    long computeScale(long srcSize, long dstSize);

    void clearAll(Stack stack);

    boolean areItemsSame(Object a, Object b);

    long getTextBounds(TextInput textInput, int offset);
}
