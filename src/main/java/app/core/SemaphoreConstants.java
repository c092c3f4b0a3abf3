/*
 * Tuning values read through ColorResources.readIntProperty under the kotlinx.coroutines.semaphore
 * property names, plus four named marker objects for the states a semaphore cell can hold.
 */
package app.core;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = ColorResources.readIntProperty(100, "kotlinx.coroutines.semaphore.maxSpinCycles", 12);
    public static final LiteralMatcher PERMIT_STATE = new LiteralMatcher("PERMIT", 1);
    public static final LiteralMatcher TAKEN_STATE = new LiteralMatcher("TAKEN", 1);
    public static final LiteralMatcher BROKEN_STATE = new LiteralMatcher("BROKEN", 1);
    public static final LiteralMatcher CANCELLED_STATE = new LiteralMatcher("CANCELLED", 1);
    public static final int SEGMENT_SIZE = ColorResources.readIntProperty(16, "kotlinx.coroutines.semaphore.segmentSize", 12);
}
