package app.core;

/** The source that a Holder3 exposes. */
public interface Source {
}
