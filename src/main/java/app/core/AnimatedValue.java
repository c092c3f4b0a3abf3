package app.core;

/** A mutable float state. */
public class AnimatedValue extends MutableState {
    public AnimatedValue(float value) {
        super(value, Alignments.structuralPolicy);
    }

    public float floatValue() {
        return (Float) getValue();
    }

    public void setFloat(float value) {
        setValue(value);
    }
}
