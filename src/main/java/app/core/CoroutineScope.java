package app.core;

/** Where coroutines are launched: its context is the parent Job. */
public interface CoroutineScope {
    CoroutineCtx getCoroutineContext();
}
