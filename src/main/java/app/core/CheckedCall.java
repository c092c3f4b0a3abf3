package app.core;

/** A call that may throw a checked exception. */
public interface CheckedCall {
    Object call() throws Exception;
}
