/*
 * Resolves the indication against the interaction source in the current composition, then returns
 * the modifier it was given, unchanged.
 */
package app.core;

/** Modifier.indication made in the composition: resolves the indication for the source. */
public final class ComposedIndicationFactory implements DragCallback {
    public final DefaultResolver indication;
    public final ListState interactionSource;

    public ComposedIndicationFactory(DefaultResolver indication, int arity, ListState interactionSource) {
        this.indication = indication;
        this.interactionSource = interactionSource;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        // The second argument must be a Composer, or the cast throws ClassCastException before any
        // resolving happens.
        indication.resolve(interactionSource, (Composer) composer);
        return modifier;
    }
}
