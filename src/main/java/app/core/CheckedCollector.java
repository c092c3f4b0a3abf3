package app.core;

import kotlin.coroutines.CoroutineContext;

/** A collector used only within the coroutine context it was made in, until released. */
public final class CheckedCollector implements ValueCollector {
    public ValueCollector collector;
    public CoroutineContext context;

    public CheckedCollector(ValueCollector collector, CoroutineContext context) {
        this.collector = collector;
        this.context = context;
    }

    public void release() {
        collector = null;
        context = null;
    }
}
