package app.core;

/** The context of a coroutine: here, its Job. */
public interface CoroutineCtx {
}
