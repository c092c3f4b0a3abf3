package app.core;

/** A scope that says whether its result may still be placed. */
public interface ValidityScope {
    boolean isPlaceable();
}
