package o;

import app.core.ComposableFunction;
import app.core.ComposeActionLambda;

/** The labels of Ck's two buttons: reset sort and filters (a, ComposeActionLambda kind 2) and apply filter (b, kind 1). */
public final class ec {
    public static final ComposableFunction a = new ComposableFunction(-1427914231, ComposeActionLambda.INSTANCE_TWO, false);
    public static final ComposableFunction b = new ComposableFunction(1394529602, ComposeActionLambda.INSTANCE_ONE, false);
}
