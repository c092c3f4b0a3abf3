package app.core;

/** How an animation moves from its start to its target: the share of the way done after a time. */
public interface AnimationSpec {
    /** The share of the way done (0 to 1) after millis. */
    float progress(long millis);

    /** Milliseconds until the animation has arrived. */
    long durationMillis();
}
