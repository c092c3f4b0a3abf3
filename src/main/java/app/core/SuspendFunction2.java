package app.core;

/** The anchored-drag state of a modal sheet: the position it rests at, and the last drag's speed. */
public final class SuspendFunction2 {
    public final MutableState currentValue;
    public final Function1 positionalThreshold, confirmValueChange;
    public final Action2 velocityThreshold;
    public final SpringConfig animationSpec;
    public Float lastVelocity = 0f;

    public SuspendFunction2(BottomSheetPosition initialValue, PositionalThresholdLambda positionalThreshold, VelocityThresholdLambda velocityThreshold,
            SpringConfig animationSpec, Function1 confirmValueChange) {
        currentValue = new MutableState(initialValue, Alignments.structuralPolicy);
        this.positionalThreshold = positionalThreshold;
        this.velocityThreshold = velocityThreshold;
        this.animationSpec = animationSpec;
        this.confirmValueChange = confirmValueChange;
    }
}
