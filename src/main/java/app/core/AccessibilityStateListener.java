/*
 * Refreshes the owner's cached list of enabled accessibility services when accessibility turns on
 * or off: the full list when it is enabled, an empty list when it is disabled.
 */
package app.core;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {

    public final ViewOwner owner;

    public AccessibilityStateListener(ViewOwner owner) {
        this.owner = owner;
    }

    @Override // android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
    public final void onAccessibilityStateChanged(boolean z) {
        ViewOwner owner = this.owner;
        // Passing -1 as the feedback type mask asks for services of every feedback type.
        owner.enabledServices = z ? owner.accessibilityManager.getEnabledAccessibilityServiceList(-1) : EmptyList.INSTANCE;
    }
}
