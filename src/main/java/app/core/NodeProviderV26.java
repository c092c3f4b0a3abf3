/*
 * Extends NodeProviderLegacy with extra-data requests, wrapping the platform info in a NodeInfo so
 * that the bridge receives it along with the requested key and arguments.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/** NodeProviderLegacy that also passes extra-data requests (API 26) to the bridge. */
public final class NodeProviderV26 extends NodeProviderLegacy {
    public NodeProviderV26(ReaderBridge bridge) {
        super(bridge);
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        bridge.onMessageSent(virtualViewId, new NodeInfo(info), extraDataKey, arguments);
    }
}
