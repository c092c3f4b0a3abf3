/*
 * Keeps the position state of a modal bottom sheet inside one draggable-state object built by the
 * constructor. hide and partialExpand both go through animateTo, which starts from the last
 * recorded velocity. Each of them returns the coroutine-suspended marker while the move is
 * suspended and the unit value otherwise. When skipPartiallyExpanded is true, PartiallyExpanded is
 * rejected both as the initial value and in partialExpand.
 */
package app.core;

public final class ModalBottomSheetState {
    public final boolean skipPartiallyExpanded;
    public final SuspendFunction2 anchoredDraggableState;

    public ModalBottomSheetState(boolean skipPartiallyExpanded, Density2 density, BottomSheetPosition initialValue, Function1 confirmValueChange) {
        this.skipPartiallyExpanded = skipPartiallyExpanded;
        if (skipPartiallyExpanded && initialValue == BottomSheetPosition.PartiallyExpanded) {
            throw new IllegalArgumentException("The initial value must not be set to PartiallyExpanded if skipPartiallyExpanded is set to true.");
        }
        SpringConfig animationSpec = SheetDefaults.ANIMATION_SPEC;
        // The position and velocity thresholds are lambdas built over the given density, and the
        // spring spec is the shared sheet default.
        this.anchoredDraggableState = new SuspendFunction2(initialValue, new PositionalThresholdLambda(11, density), new VelocityThresholdLambda(1, density), animationSpec, confirmValueChange);
    }

    public static Object animateTo(ModalBottomSheetState sheetState, BottomSheetPosition target, Continuation frame) {
        // The animation starts from the velocity of the most recent drag instead of from rest.
        float velocity = sheetState.anchoredDraggableState.lastVelocity.floatValue();
        Object objB = androidx.compose.material3.internal.a.b(sheetState.anchoredDraggableState, target, velocity, frame);
        // Follows the suspend convention: the suspended marker is passed up unchanged, and any
        // other result collapses to the unit value.
        return objB == SuspendState.COROUTINE_SUSPENDED ? objB : UnitValue.INSTANCE;
    }

    public final Object hide(Continuation frame) {
        Object objAnimateTo = animateTo(this, BottomSheetPosition.Hidden, frame);
        return objAnimateTo == SuspendState.COROUTINE_SUSPENDED ? objAnimateTo : UnitValue.INSTANCE;
    }

    public final boolean isVisible() {
        // Every position except Hidden, PartiallyExpanded included, counts as visible.
        return this.anchoredDraggableState.currentValue.getValue() != BottomSheetPosition.Hidden;
    }

    public final Object partialExpand(Continuation frame) {
        if (this.skipPartiallyExpanded) {
            throw new IllegalStateException("Attempted to animate to partial expanded when skipPartiallyExpanded was enabled. Set skipPartiallyExpanded to false to use this function.");
        }
        Object objAnimateTo = animateTo(this, BottomSheetPosition.PartiallyExpanded, frame);
        return objAnimateTo == SuspendState.COROUTINE_SUSPENDED ? objAnimateTo : UnitValue.INSTANCE;
    }
}
