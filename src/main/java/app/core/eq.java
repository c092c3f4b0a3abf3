package app.core;

/** Thrown when a component registrar cannot be loaded. */
public final class eq extends RuntimeException {
    public eq(String message) {
        super(message);
    }

    public eq(String message, Throwable cause) {
        super(message, cause);
    }
}
