/*
 * Listener that also produces a value from a Density2 and a second argument.
 */
package app.core;

public interface SuspendProvider extends Listener {
    Object provide(Density2 arg1, Object arg2);
}
