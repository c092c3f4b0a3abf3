package app.core;

/** Jumps to the target once the delay has passed. */
public final class SnapSpec implements AnimationSpec {
    public final int delay;

    public SnapSpec(int delay) {
        this.delay = delay;
    }

    @Override
    public float progress(long millis) {
        return millis >= delay ? 1f : 0f;
    }

    @Override
    public long durationMillis() {
        return delay;
    }
}
