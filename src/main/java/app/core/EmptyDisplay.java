/*
 * Composes the remove dialog's cancel button. Kind 0 renders a button whose click is StateCallback
 * kind 13 on state and whose content is a kind 1 instance. Kind 1 renders the cancel string in the
 * theme's secondary text colour.
 */
package app.core;

import cn.lanmelin.office.R;

/** Kind 0 (selected entry): the remove dialog's cancel button, which clears the entry; kind 1: its label. */
public final class EmptyDisplay extends AbstractFunction implements Function2 {
    public final MutableState state;
    public final int kind;

    public EmptyDisplay(MutableState state, int kind) {
        super(2);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // When the low two changed bits are 2 and the composer is skipping, the whole group is
        // skipped rather than composed again.
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else if (kind == 0) {
            PrefsHolder.renderButton(new StateCallback(state, 13), null, false, null, null, null, ComposableLambdas.composableLambda(-1321374811, new EmptyDisplay(null, 1), c), c, 805306368, 510);
        } else {
            TextDisplay.text(PrefsHolder.stringResource(R.string.action_cancel, c), null, ((AppColors) c.consume(ThemeKt.defaultTheme)).secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131066);
        }
        return UnitValue.INSTANCE;
    }
}
