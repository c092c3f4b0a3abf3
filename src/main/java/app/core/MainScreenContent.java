/*
 * Acts as a composable lambda for the main activity: each call skips, builds a themed kind 0 copy,
 * or draws the activity's screen.
 */
package app.core;

import cn.lanmelin.office.MainActivity;

/** Root content of MainActivity: kind 1 wraps the screen in AppTheme, kind 0 is the screen (mainContent). */
public final class MainScreenContent extends AbstractFunction implements Function2 {
    public final MainActivity activity;
    public final int kind;

    public MainScreenContent(MainActivity activity, int kind) {
        super(2);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Low bits equal to 2 mean no argument changed, so when the composer also allows skipping,
        // the earlier output is kept.
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else if (kind == 1) {
            // The kind 0 copy gets a fixed group key, so the themed screen keeps a stable identity
            // across recompositions.
            ThemeKt.AppTheme(ComposableLambdas.composableLambda(-1907429183, new MainScreenContent(activity, 0), c), c, 0);
        } else {
            activity.mainContent(0, c);
        }
        return UnitValue.INSTANCE;
    }
}
