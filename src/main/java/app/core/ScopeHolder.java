package app.core;

/** Remembers a composition's coroutine scope and cancels it when the composition forgets it. */
public final class ScopeHolder implements Composer.Observer {
    public final CoroutineScope scope;

    public ScopeHolder(CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        ((Job) scope).cancel();
    }
}
