/*
 * An Action that can also produce another Action from a CoroutineCtx and two int arguments.
 */
package app.core;

public interface RangeMapper extends Action {
    Action map(CoroutineCtx coroutineCtx, int i, int i2);
}
