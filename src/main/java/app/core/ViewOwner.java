package app.core;

import android.view.accessibility.AccessibilityManager;

import java.util.List;

/** The accessibility services that are enabled, kept up to date by AccessibilityStateListener. */
public final class ViewOwner {
    public final AccessibilityManager accessibilityManager;
    public List enabledServices = EmptyList.INSTANCE;

    public ViewOwner(AccessibilityManager accessibilityManager) {
        this.accessibilityManager = accessibilityManager;
    }
}
