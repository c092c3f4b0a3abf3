/*
 * Size holder whose size comes from a function kept in observable state. The function is invoked
 * again on each getSize call.
 */
package app.core;

public final class MeasuredValue extends MeasuredBase {
    public static final StateSaver DEFAULT_PAINT = ColorResources.create(ComposeSetBlock.DEFAULT_SET, Keys.THREE);
    public final StateValue stateValue;
    /** The same state under the name Controller writes it by. */
    public final MutableState pageCountProvider;

    public MeasuredValue(int i, float f, Action2 action) {
        super(f, i);
        this.stateValue = StateFactory.create(action, Alignments.structuralPolicy);
        this.pageCountProvider = (MutableState) this.stateValue;
    }

    @Override
    public final int getSize() {
        // Invokes the stored action and narrows its Number result to int, so 12.0 gives 12.
        return ((Number) ((Action2) this.stateValue.getValue()).invoke()).intValue();
    }
}
