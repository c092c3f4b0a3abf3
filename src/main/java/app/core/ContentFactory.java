/*
 * Builds the reader screen in two steps: kind 1 hands AppTheme a fresh kind-0 instance wrapped as
 * a composable lambda, and that instance calls the activity's content with changed flags 0.
 */
package app.core;

import cn.lanmelin.office.DocumentReaderActivity;

/** Root content of DocumentReaderActivity: kind 1 wraps kind 0 in the app theme; kind 0 composes the reader. */
public final class ContentFactory extends AbstractFunction implements Function2 {
    public final DocumentReaderActivity activity;
    public final int kind;

    public ContentFactory(DocumentReaderActivity activity, int kind) {
        super(2);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Low bits equal to 2 mean the caller reports no change, so a skipping composer reuses the
        // whole group.
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else if (kind == 1) {
            ThemeKt.AppTheme(ComposableLambdas.composableLambda(-1579779945, new ContentFactory(activity, 0), c), c, 6);
        } else {
            activity.content(0, c);
        }
        return UnitValue.INSTANCE;
    }
}
