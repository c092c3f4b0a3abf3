package app.core;

/** How a decay approach ended: the offset it still had to go and the animation's end state. */
public final class AnimationOutcome {
    public final float remainingOffset;
    public final AnimationStates endState;

    public AnimationOutcome(float remainingOffset, AnimationStates endState) {
        this.remainingOffset = remainingOffset;
        this.endState = endState;
    }
}
