/*
 * Pairs a LifecycleRegistry, checked by Checks.requireNonNull under the name lifecycle, with an
 * item list that starts empty.
 */
package app.core;

import java.util.ArrayList;

public final class LifecycleHolder {
    public final LifecycleRegistry lifecycle;
    public final ArrayList items;

    public LifecycleHolder(LifecycleRegistry lifecycleRegistry) {
        Checks.requireNonNull(lifecycleRegistry, "lifecycle");
        this.lifecycle = lifecycleRegistry;
        this.items = new ArrayList();
    }
}
