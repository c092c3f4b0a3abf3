/*
 * Connects a host view and its autofill node tree to the system AutofillManager taken from the
 * view's context, then turns on autofill support for that view.
 */
package app.core;

import android.view.autofill.AutofillManager;

public final class AutofillHelper implements AutofillHandler {
    public final q owner;
    public final AutofillNodeTree listener;
    public final AutofillManager manager;

    public AutofillHelper(q hostView, AutofillNodeTree nodeTree) {
        this.owner = hostView;
        this.listener = nodeTree;
        AutofillManager autofillManager = (AutofillManager) hostView.getContext().getSystemService(AutofillManager.class);
        // Construction fails with IllegalStateException when the context gives no AutofillManager,
        // so manager is never null in a built instance.
        if (autofillManager == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        }
        this.manager = autofillManager;
        AutofillSupport.enableFor(hostView);
    }
}
