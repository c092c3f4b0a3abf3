package app.core;

import android.view.Choreographer;

/**
 * A mutable state holding a Float or a ColorValue, which animateTo moves to a target frame by frame
 * (frames from the Choreographer).
 */
public class AnimatedValue extends MutableState implements Choreographer.FrameCallback {
    /** Where the value is heading, and where the running animation started. */
    public Object target, start;
    AnimationSpec spec;
    long startNanos;
    boolean running;
    /** The compose view whose composition made it (animate): its layout and drawing read the value, so each frame lays it out again. */
    q host;

    public AnimatedValue(float value) {
        this((Object) value);
    }

    public AnimatedValue(Object value) {
        super(value, Alignments.structuralPolicy);
        target = value;
    }

    public float floatValue() {
        return (Float) getValue();
    }

    public void setFloat(float value) {
        setValue(value);
    }

    // Names the Kotlin files use for the same calls.
    public float read() { return floatValue(); }
    public void write(float value) { setFloat(value); }

    /** Starts moving the value to target along spec, unless it is already heading there. */
    public void animateTo(Object target, AnimationSpec spec) {
        if (Checks.areEqual(target, this.target)) return;
        this.target = target;
        this.spec = spec;
        start = held;
        startNanos = -1;
        if (!running) Choreographer.getInstance().postFrameCallback(this);
        running = true;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (startNanos < 0) startNanos = frameTimeNanos;
        long millis = (frameTimeNanos - startNanos) / 1000000;
        running = millis < spec.durationMillis();
        setValue(running ? lerp(start, target, spec.progress(millis)) : target);
        if (host != null) {
            host.requestLayout();
            host.invalidate();
        }
        if (running) Choreographer.getInstance().postFrameCallback(this);
        else onEnd();
    }

    /** The value remembered at this point of the composition, sent on towards target. */
    public static AnimatedValue animate(Object target, AnimationSpec spec, Composer composer) {
        Object value = composer.rememberedValue();
        if (value == ComposerEmpty.EMPTY) {
            value = new AnimatedValue(target);
            ((AnimatedValue) value).host = (q) composer.composition.applier;
            composer.updateRememberedValue(value);
        }
        ((AnimatedValue) value).animateTo(target, spec);
        return (AnimatedValue) value;
    }

    /** Called when an animation has reached its target. */
    protected void onEnd() {
    }

    /** The value the share t of the way from a to b (Floats, or colours channel by channel). */
    static Object lerp(Object a, Object b, float t) {
        if (a instanceof Float) return (Float) a + ((Float) b - (Float) a) * t;
        long from = ((ColorValue) a).value, to = ((ColorValue) b).value, mixed = to & 0xFFFFFFFFL;
        for (int shift = 32; shift < 64; shift += 8)
            mixed |= (long) Math.round((from >>> shift & 255) * (1 - t) + (to >>> shift & 255) * t) << shift;
        return new ColorValue(mixed);
    }
}
