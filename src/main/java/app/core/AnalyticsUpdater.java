/*
 * Keeps the arguments of one composable call so the call can be composed again. invoke chooses the
 * target by kind and calls it with the saved flag, action and changed, with bit 1 set.
 */
package app.core;

import cn.lanmelin.office.MainActivity;

/**
 * Restart lambda of three composables taking (boolean, Action2): kind 1 MainActivity.analyticsToggle,
 * 3 DocumentViewModel.Content, 4 WordSearchPanel.Content; each is composed again with (composer, changed | 1).
 */
public final class AnalyticsUpdater extends AbstractFunction implements Function2 {
    /**
     * Cast by kind at invoke, so its class must match the kind it was built with.
     */
    public final Object owner;
    public final boolean flag;
    public final Action2 action;
    public final int changed;
    public final int kind;

    public AnalyticsUpdater(Object owner, boolean flag, Action2 action, int changed, int kind) {
        super(2);
        this.owner = owner;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        switch (kind) {
            case 1:
                ((MainActivity) owner).analyticsToggle(flag, action, c, this.changed | 1);
                break;
            case 3:
                ((DocumentViewModel) owner).Content(flag, action, c, this.changed | 1);
                break;
            // Any kind other than 1 and 3 is treated as WordSearchPanel, so an owner of another
            // class there fails the cast.
            default:
                ((WordSearchPanel) owner).Content(flag, action, c, this.changed | 1);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
