/*
 * A mutable float box that callers read and write through its public value field.
 */
package app.core;

/** A float holder. */
public final class FloatState {
    public float value;

    public FloatState(float value) {
        this.value = value;
    }
}
