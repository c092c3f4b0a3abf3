package app.core;

public final class MeasuredValue extends MeasuredBase {
    public static final PaintSpec DEFAULT_PAINT = ColorResources.create(ComposeSetBlock.DEFAULT_SET, Keys.THREE);
    public final StateValue stateValue;

    public MeasuredValue(int i, float f, Action2 action) {
        super(f, i);
        this.stateValue = StateFactory.create(action, Alignments.DEFAULT);
    }

    @Override
    public final int getSize() {
        // Runs the action currently in state on every call. Its result must be a Number and is
        // truncated to int.
        return ((Number) ((Action2) this.stateValue.getValue()).invoke()).intValue();
    }
}
