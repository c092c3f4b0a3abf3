package app.core;

/** Remembers composable content across passes, with the latest block. */
public final class ComposableLambdas {
    public static ComposableFunction composableLambda(int key, Object block, Composer composer) {
        Object content = composer.rememberedValue();
        if (content == ComposerEmpty.EMPTY) {
            content = new ComposableFunction(key, block, true);
            composer.updateRememberedValue(content);
        }
        ((ComposableFunction) content).block = block;
        return (ComposableFunction) content;
    }
    public static void requireNonNull(Object value, String message) { Checks.checkNotNull(value, message); }

    // Names the callers also use for the same calls.
    public static ComposableFunction remember(int key, Object block, Composer composer) {
        return composableLambda(key, block, composer);
    }

    // Snapshots: the composition that records state reads is the current snapshot.
    public static Composition currentSnapshot() { return Composition.current; }
    /** Stops recording reads until exitSnapshot; returns the composition to restore. */
    public static Composition enterSnapshot(Composition snapshot) { Composition.current = null; return snapshot; }
    public static void exitSnapshot(Composition snapshot, Composition previous, Function1 observer) { Composition.current = previous; }
}
