package app.core;

/** Marks the classes that serve as equivalence roles. */
public interface Equivalence {
}
