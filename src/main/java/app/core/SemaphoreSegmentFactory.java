/*
 * Function reference, shared through CREATE_SEGMENT, that builds a new SemaphoreSegment from a
 * boxed long id and an existing segment. It passes 0 as the third constructor argument.
 */
package app.core;

public final class SemaphoreSegmentFactory extends FunctionRef implements Function2 {
    public static final SemaphoreSegmentFactory CREATE_SEGMENT = new SemaphoreSegmentFactory(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object v, Object v1) {
        // The arguments arrive boxed through the two-argument function interface. A first argument
        // that is not a Number, or a second that is not a SemaphoreSegment, throws at these casts.
        long id = ((Number) v).longValue();
        SemaphoreSegment s = (SemaphoreSegment) v1;
        int spinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
        return new SemaphoreSegment(id, s, 0);
    }

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
