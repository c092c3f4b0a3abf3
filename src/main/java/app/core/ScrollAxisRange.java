package app.core;

public final class ScrollAxisRange {
    public final AbstractFunction maxValue;
    public final AbstractFunction value;

    /**
     * The arguments are value then maxValue. Both must be AbstractFunction instances, or the
     * constructor throws ClassCastException.
     */
    public ScrollAxisRange(Callback0 value, Callback0 maxValue) {
        this.value = (AbstractFunction) value;
        this.maxValue = (AbstractFunction) maxValue;
    }

    public final Callback0 getMaxValue() {
        return (Callback0) this.maxValue;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScrollAxisRange(value=");
        sb.append(((Number) ((Callback0) this.value).invoke()).floatValue());
        sb.append(", maxValue=");
        sb.append(((Number) ((Callback0) this.maxValue).invoke()).floatValue());
        sb.append(", reverseScrolling=false)");
        return sb.toString();
    }
}
