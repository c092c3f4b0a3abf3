/*
 * Unchecked exception for application errors; one constructor takes a message, the other a message
 * plus a cause.
 */
package app.core;

public final class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
