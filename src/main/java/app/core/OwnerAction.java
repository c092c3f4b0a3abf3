/*
 * Zero-argument action whose kind, fixed at construction, picks what invoke does to a shared
 * SelectionState. Kind 0 reads the start offset, kind 1 reads the end offset, kind 2 closes and
 * clears the selection, and any other kind refreshes it.
 */
package app.core;

public final class OwnerAction extends AbstractFunction implements Action2 {
    public final int kind;
    public final SelectionState selectionState;

    public OwnerAction(SelectionState selectionState, int i) {
        super(0);
        this.kind = i;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SelectionState startState = this.selectionState;
                OffsetValue startValue = (OffsetValue) startState.startOffset.getValue();
                // fallback is two packed NaN floats, i.e. no position
                return new OffsetValue(startValue != null ? startValue.packed : 9205357640488583168L);
            // Same as case 0 but for the end offset, with the same no-position fallback when
            // nothing is stored.
            case 1:
                SelectionState endState = this.selectionState;
                OffsetValue endValue = (OffsetValue) endState.endOffset.getValue();
                return new OffsetValue(endValue != null ? endValue.packed : 9205357640488583168L);
            case 2:
                SelectionState state = this.selectionState;
                // The state is marked closed before reset runs and before both positions are
                // cleared.
                state.closed = true;
                state.reset();
                state.startPosition.setValue(null);
                state.endPosition.setValue(null);
                return UnitValue.INSTANCE;
            // Every kind other than 0, 1 and 2 lands here and only refreshes the state.
            default:
                this.selectionState.refresh();
                return UnitValue.INSTANCE;
        }
    }
}
