package app.core;

/** Focus events for the handlers of a layout node: the state they are told, and telling it. */
public final class FocusEvents {
    /** The state of the node's focus targets together: the most focused one wins. */
    public static FocusStatus stateOf(EventHandler handler) {
        FocusStatus result = FocusStatus.Inactive;
        for (BaseModifier node : ((BaseModifier) handler).layoutNode.nodes) {
            if (node instanceof FocusTarget && ((FocusTarget) node).focusState().ordinal() < result.ordinal()) result = ((FocusTarget) node).focusState();
        }
        return result;
    }

    /** Tells the event handlers of the target's layout node its current state. */
    public static void refresh(FocusTarget target) {
        for (BaseModifier node : target.layoutNode.nodes) if (node instanceof EventHandler) ((EventHandler) node).onEvent(target.focusState());
    }
}
