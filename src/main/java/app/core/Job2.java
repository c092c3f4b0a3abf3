package app.core;

/** A pending job read from a state, such as a remeasure. */
public interface Job2 {
    void execute();

    default void forceRemeasure() {
        execute();
    }
}
