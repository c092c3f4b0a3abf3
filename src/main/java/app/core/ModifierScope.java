package app.core;

/** The focus properties that focus-property nodes set: whether the node can take the focus. */
public interface ModifierScope {
    void setEnabled(boolean enabled);

    void setFocusable(boolean focusable);
}
