/*
 * Action that dismisses MainActivity's update dialog by setting its pending-dialog state to null.
 */
package app.core;

import cn.lanmelin.office.MainActivity;

/** MainActivity's update dialog dismissal: clears the pending dialog. */
public final class BackHandlerLambda implements Action2 {
    public final MainActivity owner;

    public BackHandlerLambda(MainActivity owner, int kind) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        owner.pendingDialog.setValue(null);
        // Returns the unit value, since Action2 calls produce a result.
        return UnitValue.INSTANCE;
    }
}
