package app.core;

/** Supplies a packed offset (unspecified when there is none). */
public interface yy {
    long b();
}
