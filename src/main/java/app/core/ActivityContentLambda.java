/*
 * Forwards a two-argument composer call to one of four rendering routines and returns the unit
 * value. The routine is picked by a mode that is fixed when the object is built. The same four
 * fields mean different things in each mode, so each case casts them to the types its routine
 * needs. A field that holds the wrong type for the chosen mode fails with ClassCastException when
 * invoke runs.
 */
package app.core;

import cn.lanmelin.office.PptViewerActivity;

public final class ActivityContentLambda implements Function2 {
    public final int y;
    public final int shadowElevation;
    public final Object invoke;
    public final ContinuationState2 alpha;
    /**
     * 0 renders a step button on the activity, 1 renders an item and 2 a slide; any other value
     * falls to the transition branch.
     */
    public final int mode;

    /**
     * Mode 0: the activity goes into invoke, the callback into alpha, and the fourth argument
     * becomes the flag source in shadowElevation.
     */
    public ActivityContentLambda(PptViewerActivity pptViewerActivity, int i, Action2 action2, int i2) {
        this.mode = 0;
        this.invoke = pptViewerActivity;
        this.y = i;
        this.alpha = action2;
        this.shadowElevation = i2;
    }

    // The fifth argument is not stored.
    public ActivityContentLambda(int i, int i2, Function1 function1, ContinuationState2 continuationState2, int i3, int i4) {
        // The caller supplies the mode, so 2 selects the slide branch and any value other than 0,
        // 1 or 2 selects the transition branch, where alpha must also be a Function1.
        this.mode = i4;
        this.y = i;
        this.shadowElevation = i2;
        this.invoke = function1;
        this.alpha = continuationState2;
    }

    /**
     * Mode 1. Despite the parameter names, the Action2 is stored in alpha and the Modifier in
     * invoke, and y rather than shadowElevation feeds the changed flags.
     */
    public ActivityContentLambda(Action2 invoke, Modifier alpha, int y, int shadowElevation) {
        this.mode = 1;
        this.alpha = invoke;
        this.invoke = alpha;
        this.y = y;
        this.shadowElevation = shadowElevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0: {
                // The second argument is not otherwise used, but the getClass call below throws if
                // it is null or not an Integer.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ORs in bit 0 before passing the value to updateChangedFlags; e.g. a stored 6
                // becomes 7.
                int updateChangedFlags = FileDetailsPanel.updateChangedFlags(this.shadowElevation | 1);
                ((PptViewerActivity) invoke).composeStepButton(this.y, (Action2) this.alpha, composer, updateChangedFlags);
                return unitValue;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = FileDetailsPanel.updateChangedFlags(this.y | 1);
                // Here shadowElevation is passed as a separate last argument rather than being
                // folded into the flags.
                ReaderUtils.renderItem((Action2) this.alpha, (Modifier) invoke, composer, updateChangedFlags, shadowElevation);
                return unitValue;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The slide and transition branches use the constants 3073 and 1 as flag inputs
                // instead of stored values.
                int updateChangedFlags = FileDetailsPanel.updateChangedFlags(3073);
                Function1 function = (Function1) invoke;
                Action2 callback = (Action2) alpha;
                ReaderUtils.renderSlide(y, shadowElevation, function, callback, composer, updateChangedFlags);
                return unitValue;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = FileDetailsPanel.updateChangedFlags(1);
                Function1 function = (Function1) invoke;
                // Requires alpha to be a Function1 here, unlike the Action2 cast in the slide
                // branch.
                Function1 callback = (Function1) alpha;
                ReaderUtils.renderTransition(y, shadowElevation, function, callback, composer, updateChangedFlags);
                return unitValue;
            }
        }
    }
}
