package app.core;

/** An animation vector of one float: the form a Float value or velocity takes inside an animation. */
public final class FloatVector {
    public float value;

    public FloatVector(float value) {
        this.value = value;
    }
}
