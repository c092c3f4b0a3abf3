/*
 * Keeps a vector of FocusRequesterNode entries and, on request, searches the modifier tree under
 * each entry for focus targets, handing them to a callback. The shared Default and Cancel
 * instances throw on use, as does an empty vector, so entries must be present before a request.
 * For each entry the search runs depth-first over a stack and stops at the first target that the
 * callback or Checks.visitFocusTarget accepts, then moves on to the next entry. requestFocus and b
 * both run it with FocusCallbacks.REQUEST_FOCUS.
 */
package app.core;

public final class FocusRequester {
    public static final FocusRequester Default = new FocusRequester();
    public static final FocusRequester Cancel = new FocusRequester();
    public final ObjectVector focusNodes = new ObjectVector(new FocusRequesterNode[16]);

    // Visits the children of every registered node and hands each focus target found to the action.
    public final boolean requestFocusIn(Function1 action) {
        // Compared by identity, so only these two shared instances are rejected; every other
        // requester passes.
        if (this == Default) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        if (this == Cancel) {
            throw new IllegalStateException("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
        }
        ObjectVector nodes = this.focusNodes;
        if (!nodes.isNotEmpty()) {
            throw new IllegalStateException("\n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
        }
        // Every entry is searched even after a success; z records whether the search of any entry
        // succeeded.
        int i = nodes.size;
        if (i > 0) {
            Object[] objArr = nodes.items;
            int i2 = 0;
            boolean z = false;
            do {
                BaseModifier baseModifier = ((BaseModifier) (FocusRequesterNode) objArr[i2]).node;
                // An entry whose modifier is not attached makes the whole request throw, even if
                // earlier entries succeeded.
                if (!baseModifier.attached) {
                    throw new IllegalStateException("visitChildren called on an unattached node");
                }
                ObjectVector stack = new ObjectVector(new BaseModifier[16]);
                BaseModifier baseModifier2 = baseModifier.child;
                // The search starts at the modifier's direct child when there is one; otherwise
                // FileDetailsPanel.pushChildren seeds the stack from the modifier itself.
                if (baseModifier2 == null) {
                    FileDetailsPanel.pushChildren(stack, baseModifier);
                } else {
                    stack.add(baseModifier2);
                }
                search:
                while (stack.isNotEmpty()) {
                    // Popping from the end makes the traversal last-in, first-out, that is,
                    // depth-first.
                    BaseModifier baseModifier3 = (BaseModifier) stack.removeAt(stack.size - 1);
                    // Without the 1024 bit in aggregateChildKindSet, the chain is skipped and only
                    // its children are pushed.
                    if ((baseModifier3.aggregateChildKindSet & 1024) == 0) {
                        FileDetailsPanel.pushChildren(stack, baseModifier3);
                        continue;
                    }
                    // Only the first entry of the chain with the 1024 bit is examined. The break
                    // below then leaves the chain without pushing anything beneath it.
                    for (BaseModifier baseModifier4 = baseModifier3; baseModifier4 != null; baseModifier4 = baseModifier4.child) {
                        if ((baseModifier4.kindSet & 1024) != 0) {
                            ObjectVector branches = null;
                            while (baseModifier4 != null) {
                                if (baseModifier4 instanceof FocusTarget) {
                                    FocusTarget target = (FocusTarget) baseModifier4;
                                    // A focusable target is offered to the action directly;
                                    // otherwise Checks.visitFocusTarget gets the target, 7 and the
                                    // action. A true answer ends this entry's search.
                                    if (target.getFocusProperties().canFocus
                                            ? ((Boolean) action.invoke(target)).booleanValue()
                                            : Checks.visitFocusTarget(target, 7, action)) {
                                        z = true;
                                        break search;
                                    }
                                } else if ((baseModifier4.kindSet & 1024) != 0 && baseModifier4 instanceof DelegatingModifier) {
                                    // For a delegating modifier, the delegates carrying the bit
                                    // are counted. With exactly one, the loop continues on it
                                    // without allocating. With several, all of them go onto
                                    // branches, and the current node is cleared so the next one is
                                    // popped.
                                    BaseModifier delegate = ((DelegatingModifier) baseModifier4).firstDelegate;
                                    int i7 = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 1024) != 0) {
                                            i7++;
                                            if (i7 == 1) {
                                                baseModifier4 = delegate;
                                            } else {
                                                if (branches == null) {
                                                    branches = new ObjectVector(new BaseModifier[16]);
                                                }
                                                if (baseModifier4 != null) {
                                                    branches.add(baseModifier4);
                                                    baseModifier4 = null;
                                                }
                                                branches.add(delegate);
                                            }
                                        }
                                    }
                                    if (i7 == 1) {
                                        continue;
                                    }
                                }
                                // The next candidate comes from branches; the inner loop ends once
                                // popLast returns null.
                                baseModifier4 = FileDetailsPanel.popLast(branches);
                            }
                            break;
                        }
                    }
                }
            } while (++i2 < i);
            return z;
        }
        return false;
    }

    public final void requestFocus() {
        requestFocusIn(FocusCallbacks.REQUEST_FOCUS);
    }

    /**
     * Alias for requestFocus.
     */
    public final void b() {
        requestFocus();
    }
}
