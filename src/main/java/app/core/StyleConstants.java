/*
 * Holds four shared ComposableFunction instances, each built from a fixed integer key and one of
 * two lambda singletons, with false as the last argument.
 */
package app.core;

public abstract class StyleConstants {
    public static final ComposableFunction primaryStyle = new ComposableFunction(251104543, ComposeActionLambda.INSTANCE_FIVE, false);
    public static final ComposableFunction secondaryStyle = new ComposableFunction(-1753050957, ComposeActionLambda.INSTANCE_FIVE, false);
    public static final ComposableFunction tertiaryStyle = new ComposableFunction(1819296968, ComposeActionLambda.INSTANCE_ZERO, false);
    public static final ComposableFunction quaternaryStyle = new ComposableFunction(2011085538, ComposeActionLambda.INSTANCE_ZERO, false);
}
