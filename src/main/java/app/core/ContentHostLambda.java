/*
 * Serves the remove dialog's confirm button in two roles: invoke() is its click action, and
 * invoke(composer, changed) draws the button, passing this object as its onClick with a fixed
 * label lambda.
 */
package app.core;

import cn.lanmelin.office.MainActivity;

/** Kind 2: the remove dialog's confirm button; it removes the entry (BackgroundTask kind 3) and closes the dialog. */
public final class ContentHostLambda extends AbstractFunction implements Function2, Action2 {
    public final MainActivity activity;
    public final FileEntry fileEntry;
    public final MutableState state;
    public final int kind;

    public ContentHostLambda(MainActivity activity, FileEntry fileEntry, MutableState state, int kind) {
        super(2);
        this.activity = activity;
        this.fileEntry = fileEntry;
        this.state = state;
        this.kind = kind;
    }

    /** The confirm click. */
    @Override
    public final Object invoke() {
        // The removal runs on the activity's executor, off the composing thread, and the dialog
        // closes without waiting for it to finish.
        activity.executor.execute(new BackgroundTask(activity.getApplicationContext(), fileEntry, activity, 3));
        // Setting the state to null is what hides the dialog.
        state.setValue(null);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            PrefsHolder.renderButton(this, null, false, null, null, null, ComposableLambdas.composableLambda(-1846154950, ComposeActionLambda.INSTANCE_FOUR, c), c, 805306368, 510);
        }
        return UnitValue.INSTANCE;
    }
}
