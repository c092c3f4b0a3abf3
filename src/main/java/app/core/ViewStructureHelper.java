/*
 * Returns the extras Bundle of an Android ViewStructure through getExtras.
 */
package app.core;

import android.os.Bundle;
import android.view.ViewStructure;

public abstract class ViewStructureHelper {
    public static Bundle extrasOf(ViewStructure viewStructure) {
        return viewStructure.getExtras();
    }
}
