package app.core;

/** Marks a modifier node that observes the state it reads. */
public interface ty {
}
