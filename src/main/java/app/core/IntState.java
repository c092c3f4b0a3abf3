/*
 * Int-valued MutableState with a structural equality policy. All getters unbox the same stored
 * value, and all setters box into it, so the different names are interchangeable.
 */
package app.core;

/** A mutable int state. */
public class IntState extends MutableState {
    public IntState(int value) {
        super(value, Alignments.structuralPolicy);
    }

    public int getInt() {
        return (Integer) getValue();
    }

    public int getIntValue() {
        return getInt();
    }

    public int intValue() {
        return getInt();
    }

    public void setInt(int value) {
        setValue(value);
    }

    public void setIntValue(int value) {
        setValue(value);
    }

    public void write(int value) { setInt(value); }
    public int current() { return getInt(); }
}
