package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

/** An accessibility node info as the bridge's node provider hands it on. */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
