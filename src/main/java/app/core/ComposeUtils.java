package app.core;

/** The traversal steps over modifier nodes under the names the focus pass calls them by. */
public final class ComposeUtils {
    public static BaseModifier pop(ObjectVector stack) { return FileDetailsPanel.popLast(stack); }

    public static void addChildren(ObjectVector stack, BaseModifier node) { FileDetailsPanel.pushChildren(stack, node); }
}
