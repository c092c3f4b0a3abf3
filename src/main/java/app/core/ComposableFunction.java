/*
 * Wraps a composable block so that each call runs it inside a restart group keyed by key, with one
 * entry point for each arity of block. After the block returns, the group's recompose scope gets
 * an update block that runs this same object again with the same extra arguments, so a later
 * recomposition reaches the newest block.
 */
package app.core;

/** Composable content: runs its block in a restart group keyed by key (with 0 or 2 arguments). */
public final class ComposableFunction implements Function2, DragCallback, Function4 {
    public final int key;
    public final boolean tracked;
    /**
     * Not final: ComposableLambdas swaps in the latest block on each pass while the remembered
     * wrapper stays the same.
     */
    public Object block;

    public ComposableFunction(int key, Object block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startRestartGroup(key);
        Object result = ((Function2) block).invoke(c, changed);
        RecomposeScope scope = c.endRestartGroup();
        // The scope gets this object itself, so a rerun uses whichever block is current at that
        // time.
        if (scope != null) scope.updateBlock = this;
        return result;
    }
    public Object k(Object composer, Object changed) { return invoke(composer, changed); }
    public Object invokeScoped(Object scope, Object composer, Object changed) { return invoke(scope, composer, changed); }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startRestartGroup(key);
        Object result = ((DragCallback) block).invoke(scope, c, changed);
        RecomposeScope restart = c.endRestartGroup();
        if (restart != null) restart.updateBlock = (c2, ch) -> invoke(scope, c2, ch);
        return result;
    }

    @Override
    public Object invoke(Object first, Object second, Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startRestartGroup(key);
        Object result = ((Function4) block).invoke(first, second, c, changed);
        RecomposeScope scope = c.endRestartGroup();
        if (scope != null) scope.updateBlock = (c2, ch) -> invoke(first, second, c2, ch);
        return result;
    }
}
