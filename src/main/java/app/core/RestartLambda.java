/*
 * Restart block that calls the view's content again with its stored changed flags and the scope's
 * composer.
 */
package app.core;

/** Runs ContentComposeView's content again when its scope recomposes. */
public final class RestartLambda implements Function2 {
    public final ContentComposeView view;
    public final int changed;
    public final int tag;

    public RestartLambda(ContentComposeView view, int changed, int tag) {
        this.view = view;
        this.changed = changed;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        // The stored changed value, with bit 0 forcing recomposition, replaces the changedArg the
        // scope passes, and tag is not read.
        view.content(changed | 1, (Composer) composer);
        return UnitValue.INSTANCE;
    }
}
