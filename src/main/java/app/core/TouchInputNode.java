/*
 * Pointer-input node that does nothing on attach and, for each pointer collection, runs a
 * PointerLoop joining the pointer scope to a TouchHandler and a PointerEventCallback bound to this
 * node. The constructor passes every argument unchanged to BaseInputNode.
 */
package app.core;

public final class TouchInputNode extends BaseInputNode {
    @Override
    public final void onAttach(NodeScope scope) {
    }

    @Override
    public final Object collectPointer(PointerScope pointerScope, Continuation continuation) {
        TouchHandler touchHandler = new TouchHandler(this, null, 1);
        PointerEventCallback callback = new PointerEventCallback(9, this);
        SuspendLambda2 defaults = GestureDefaults.instance;
        Object obj = BinaryReader.withContext(new PointerLoop(pointerScope, touchHandler, null, null, callback, null), continuation);
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        final UnitValue unitValue = UnitValue.INSTANCE;
        // A suspended call yields COROUTINE_SUSPENDED so the caller suspends too; any finished
        // result is reported as Unit.
        if (obj != suspended) {
            obj = unitValue;
        }
        if (obj == suspended) {
            return obj;
        }
        return unitValue;
    }

    public TouchInputNode(ListState interactionState, IndicationInstance interactionSource, boolean enabled, String label, ClickAction roleSemantics, Action2 action2) {
        super(interactionState, interactionSource, enabled, label, roleSemantics, action2);
    }
}
