package app.core;

/** Thrown where a choice over all cases of a value meets none of them. */
public final class NoWhenBranchError extends RuntimeException {
}
