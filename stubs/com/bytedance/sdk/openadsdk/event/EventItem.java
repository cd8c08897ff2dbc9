// Stand-in for the ad SDK's queued event contract (not served by any registry)
package com.bytedance.sdk.openadsdk.event;

public interface EventItem {
    String getLocalId();

    boolean isDiscardable();
}
