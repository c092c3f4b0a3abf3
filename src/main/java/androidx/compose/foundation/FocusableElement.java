package androidx.compose.foundation;

/** Modifier.focusable: the node can take focus (keys reach the nodes of the tree). */
public class FocusableElement extends app.core.BaseModifier {
}
