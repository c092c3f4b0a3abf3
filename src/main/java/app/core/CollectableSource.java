package app.core;

import kotlin.coroutines.Continuation;

/** A source of values collected by a suspending call. */
public interface CollectableSource {
    Object invoke(ValueCollector collector, Continuation<? super kotlin.Unit> continuation);
}
