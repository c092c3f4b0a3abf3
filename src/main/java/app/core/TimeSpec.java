/*
 * A tween whose progress is the eased fraction of duration elapsed after delay. With duration 300
 * and delay 100, 250 ms gives (250 − 100) / 300 = 0.5 before easing, and anything before 100 ms
 * clamps to 0.
 */
package app.core;

/** A tween: after delay, the duration passes along the easing curve. */
public final class TimeSpec implements AnimationSpec {
    public final int duration, delay;
    public final Easing easing;

    public TimeSpec(int duration, int delay, Easing easing) {
        this.duration = duration;
        this.delay = delay;
        this.easing = easing;
    }

    @Override
    public float progress(long millis) {
        // Math.max keeps a zero duration from dividing by zero.
        return easing.transform(MathUtil.clamp((millis - delay) / (float) Math.max(duration, 1), 0f, 1f));
    }

    @Override
    public long durationMillis() {
        return delay + duration;
    }
}
