/*
 * One-argument function whose kind picks one of four behaviours over a stored long and a source
 * object. Kinds 0 to 2 take a Direction and a SizeAnimation and answer a size or a time. Any other
 * kind takes a DrawScope and passes the long, plus a state value clamped to 0..1, to drawRect.
 */
package app.core;

public final class TimelineLambda extends AbstractFunction implements Function1 {
    public final int kind;
    public final long roundedLargestDimension;
    public final Object source;

    /**
     * Constructor for the draw kind: the source must be a state holding a number.
     */
    public TimelineLambda(long j, StateValue animatedColorState) {
        super(1);
        this.kind = 3;
        this.roundedLargestDimension = j;
        this.source = animatedColorState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Ordinals 0 to 2 are accepted and anything else throws NoWhenBranchError. Every
                // accepted direction returns the same Sizes built from the stored long.
                Direction direction = (Direction) obj;
                SizeAnimation animation = (SizeAnimation) this.source;
                int iOrdinal = direction.ordinal();
                long j = this.roundedLargestDimension;
                if (iOrdinal != 0 && iOrdinal != 1) {
                    if (iOrdinal != 2) {
                        throw new NoWhenBranchError();
                    }
                    TransitionParts spec = animation.endSpec.spec;
                }
                return new Sizes(j);
            case 1:
                Direction direction2 = (Direction) obj;
                SizeAnimation animation2 = (SizeAnimation) this.source;
                // Kind 1 always returns time 0. The direction is checked only when both targets
                // are non-null and differ, so only then can an unknown ordinal throw.
                if (animation2.pendingTarget != null && animation2.resolveTarget() != null && !Checks.areEqual(animation2.pendingTarget, animation2.resolveTarget())) {
                    int iOrdinal2 = direction2.ordinal();
                    if (iOrdinal2 != 0 && iOrdinal2 != 1) {
                        if (iOrdinal2 != 2) {
                            throw new NoWhenBranchError();
                        }
                        TransitionParts spec2 = animation2.endSpec.spec;
                    }
                }
                return new TimeValue(0L);
            case 2:
                Direction direction3 = (Direction) obj;
                SizeAnimation animation3 = (SizeAnimation) this.source;
                TweenAnimation track = animation3.startSpec.spec.track;
                long j2 = this.roundedLargestDimension;
                long j3 = 0;
                // Each start or end track, when present, maps the stored size to a time; a missing
                // track counts as 0.
                long j4 = track != null ? ((TimeValue) ((Function1) track.function).invoke(new Sizes(j2))).value : 0L;
                TweenAnimation track2 = animation3.endSpec.spec.track;
                long j5 = track2 != null ? ((TimeValue) ((Function1) track2.function).invoke(new Sizes(j2))).value : 0L;
                // Ordinal 0 picks the start time, 1 gives 0 and 2 picks the end time. With tracks
                // yielding 300 and 150, the results are 300, 0 and 150.
                int iOrdinal3 = direction3.ordinal();
                if (iOrdinal3 != 0) {
                    if (iOrdinal3 != 1) {
                        if (iOrdinal3 != 2) {
                            throw new NoWhenBranchError();
                        }
                        j3 = j5;
                    }
                } else {
                    j3 = j4;
                }
                return new TimeValue(j3);
            default:
                DrawScope drawingScope = (DrawScope) obj;
                // Values outside 0..1 are clamped, so 1.4 becomes 1.0 and -0.2 becomes 0.0.
                float fClamp = MathUtil.clamp(((Number) ((StateValue) this.source).getValue()).floatValue(), 0.0f, 1.0f);
                DrawScope.drawRect(drawingScope, this.roundedLargestDimension, 0L, 0L, fClamp, 118);
                return UnitValue.INSTANCE;
        }
    }

    public TimelineLambda(SizeAnimation animation, long j, int i) {
        super(1);
        this.kind = i;
        this.source = animation;
        this.roundedLargestDimension = j;
    }
}
