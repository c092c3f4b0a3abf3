/*
 * Adapts the platform accessibility node provider to a ReaderBridge by forwarding node requests,
 * actions and focus lookups. It unwraps the NodeInfo holders the bridge returns into platform
 * infos.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

/** The platform node provider that asks a ReaderBridge (kind 3) for its virtual nodes. */
public class NodeProviderLegacy extends AccessibilityNodeProvider {
    public final ReaderBridge bridge;

    public NodeProviderLegacy(ReaderBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = bridge.getSessionInfo(virtualViewId);
        // A null holder from the bridge becomes a null info, which means there is no node for that
        // id.
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return bridge.onExtraCallback(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // The focus type argument is not passed on, so one bridge call answers every focus type
        // asked for.
        NodeInfo node = bridge.getPendingEvent();
        return node == null ? null : node.info;
    }
}
