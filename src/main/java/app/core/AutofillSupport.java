package app.core;

import android.view.View;

/** Autofill calls on a view. */
public final class AutofillSupport {
    /** Makes the view important for autofill. */
    public static void enableFor(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
