/*
 * Enum of three states: COROUTINE_SUSPENDED, UNDECIDED and RESUMED.
 */
package app.core;

public enum SuspendState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
