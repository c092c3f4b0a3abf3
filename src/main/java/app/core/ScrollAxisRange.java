/*
 * Pairs two suppliers for a scroll position and its maximum.
 */
package app.core;

public final class ScrollAxisRange {
    public final AbstractFunction maxValue;
    public final AbstractFunction value;

    public ScrollAxisRange(Action2 value, Action2 maxValue) {
        // Each Action2 is cast to AbstractFunction, so an argument of another class throws
        // ClassCastException here.
        this.value = (AbstractFunction) value;
        this.maxValue = (AbstractFunction) maxValue;
    }

    public final Action2 getMaxValue() {
        return (Action2) this.maxValue;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScrollAxisRange(value=");
        // toString invokes both suppliers on every call, so it prints their current values as
        // floats.
        sb.append(((Number) ((Action2) this.value).invoke()).floatValue());
        sb.append(", maxValue=");
        sb.append(((Number) ((Action2) this.maxValue).invoke()).floatValue());
        // The reverseScrolling text is always false.
        sb.append(", reverseScrolling=false)");
        return sb.toString();
    }
}
