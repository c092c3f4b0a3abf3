package app.core;

/**
 * Composable lambda holders created once; each int is that holder's fixed key.
 */
public abstract class StyleConstants {
    public static final ComposableFunction primaryStyle = new ComposableFunction(251104543, ComposableLambda.INSTANCE_TWO, false);
    public static final ComposableFunction secondaryStyle = new ComposableFunction(-1753050957, ComposableLambda.INSTANCE_ZERO, false);
    public static final ComposableFunction tertiaryStyle = new ComposableFunction(1819296968, ComposeActionLambda.INSTANCE_ZERO, false);
    public static final ComposableFunction quaternaryStyle = new ComposableFunction(2011085538, ComposableLambda.INSTANCE_ONE, false);
}
