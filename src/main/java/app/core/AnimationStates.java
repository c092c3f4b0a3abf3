package app.core;

/** The value and velocity of a running float animation. */
public final class AnimationStates {
    public float value;
    public float velocity;

    public AnimationStates(float value, float velocity) {
        this.value = value;
        this.velocity = velocity;
    }

    /** The mask marks the defaulted arguments (frame times, running), which this state does not keep. */
    public static AnimationStates create(float value, float velocity, int mask) {
        return new AnimationStates(value, velocity);
    }
}
