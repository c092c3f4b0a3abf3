package app.core;

/** Sets one property of a layout node as the composer emits it: invoke(node, value). */
public final class ComposeSetBlock implements Function2 {
    /** The pager state's save function (R8 merged it under this name). */
    public static final Function2 DEFAULT_SET = (scope, state) -> MeasuredBase.save((MeasuredBase) state);
    /** Sets a node's measure policy. */
    public static final ComposeSetBlock DEFAULT = new ComposeSetBlock(0);
    public final int kind;

    public ComposeSetBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object value) {
        LayoutNode node = (LayoutNode) target;
        switch (kind) {
            case 0:
                node.setMeasurePolicy(value);
                break;
            case 1:
                node.localMap = (ComposeSlot) value;
                break;
            case 2:
                node.compositeKeyHash = (Integer) value;
                break;
            case 3:
                node.setModifier(value);
                break;
            case 4:
                node.density = (Density2) value;
                node.invalidate();
                break;
            default:
                node.layoutDirection = (LayoutDirection) value;
                node.invalidate();
        }
        return UnitValue.INSTANCE;
    }
}
