package androidx.compose.foundation;

/** Modifier.focusable: a focus target (a FocusRequester can give it the focus; keys reach the nodes of the tree). */
public class FocusableElement extends app.core.FocusTarget {
}
