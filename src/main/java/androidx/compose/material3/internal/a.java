package androidx.compose.material3.internal;

import app.core.BottomSheetPosition;
import app.core.Continuation;
import app.core.SuspendFunction2;
import app.core.UnitValue;

/** Anchored-drag helpers. */
public final class a {
    /** animateTo: the state moves to target when confirmValueChange allows it. */
    public static Object b(SuspendFunction2 state, BottomSheetPosition target, float velocity, Continuation frame) {
        if (state.confirmValueChange == null || Boolean.TRUE.equals(state.confirmValueChange.invoke(target))) state.currentValue.setValue(target);
        state.lastVelocity = 0f;
        return UnitValue.INSTANCE;
    }
}
