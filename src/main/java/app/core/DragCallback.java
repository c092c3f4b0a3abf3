package app.core;

/** A function of three arguments. */
public interface DragCallback {
    Object invoke(Object first, Object second, Object third);
}
