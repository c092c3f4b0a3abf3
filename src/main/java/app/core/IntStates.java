/*
 * Both factories return a new IntState that holds the given initial value.
 */
package app.core;

/** Makes mutable int states. */
public final class IntStates {
    public static IntState mutableIntStateOf(int value) {
        return new IntState(value);
    }
    public static IntState intState(int value) { return mutableIntStateOf(value); }
}
