/*
 * L returns exactly what ComposableLambdas.composableLambda returns for the same key, block and
 * composer, adding no work.
 */
package o;

import app.core.ComposableFunction;
import app.core.ComposableLambdas;
import app.core.Composer;

/** Ck's composable lambda (ComposableLambdas.composableLambda). */
public final class w2 {
    public static ComposableFunction L(int key, Object block, Composer composer) { return ComposableLambdas.composableLambda(key, block, composer); }
}
