package app.core;

/**
 * A node that can hold the focus: requestFocus takes it from the host view's focused target. Its
 * state is observable (a MutableState); the focus-property nodes of its layout node decide canFocus.
 */
public class FocusTarget extends BaseModifier {
    public final MutableState state = new MutableState(FocusStatus.Inactive, Alignments.structuralPolicy);

    /** The focus properties: ModifierScope is the scope that property nodes set them in. */
    public static final class Properties implements ModifierScope {
        public boolean canFocus = true;

        public void setEnabled(boolean enabled) {
            canFocus = enabled;
        }

        public void setFocusable(boolean focusable) {
            canFocus = focusable;
        }
    }

    public FocusStatus focusState() {
        return (FocusStatus) state.getValue();
    }

    public Properties getFocusProperties() {
        Properties properties = new Properties();
        if (layoutNode != null) for (BaseModifier n : layoutNode.nodes) if (n instanceof SheetEventListener) ((SheetEventListener) n).onSheetEvent(properties);
        return properties;
    }

    public void invalidateFocus() {
    }

    public boolean requestFocus() {
        if (layoutNode == null || layoutNode.owner == null) return false;
        if (!getFocusProperties().canFocus) return false;
        q host = layoutNode.owner;
        if (host.focusTarget != null && host.focusTarget != this) host.focusTarget.state.setValue(FocusStatus.Inactive);
        host.focusTarget = this;
        state.setValue(FocusStatus.Active);
        return true;
    }
}
