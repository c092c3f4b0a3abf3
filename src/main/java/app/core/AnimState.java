package app.core;

/**
 * The state of an animation: its value (a state that compositions read), its velocity, the time of
 * its last frame and of its end (Long.MIN_VALUE while unknown) and whether it is running.
 */
public final class AnimState {
    public final Converters converter;
    public final MutableState valueState;
    public FloatVector velocity;
    public long lastFrameNanos, finishedNanos;
    public boolean running;

    public AnimState(Converters converter, Object value, FloatVector velocity, long lastFrameNanos, long finishedNanos, boolean running) {
        this.converter = converter;
        valueState = new MutableState(value, Alignments.structuralPolicy);
        this.velocity = velocity;
        this.lastFrameNanos = lastFrameNanos;
        this.finishedNanos = finishedNanos;
        this.running = running;
    }
}
