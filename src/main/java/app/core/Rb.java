package app.core;

/** The roles of MultiTypeHelper that no other of its interfaces declares. */
public interface Rb {
    float floatValue();

    long color();

    Object consume(long value, ResumeStep step, Continuation continuation);

    long mapOffset(long offset, int index, LayoutHolder holder);

    Object provider();

    Modifier modifier();

    boolean enabled();
}
