// Stand-in for the ad SDK's reportable event contract (not served by any registry)
package com.bytedance.sdk.openadsdk.stats;

import com.bytedance.sdk.openadsdk.stats.model.EventPayload;

public interface ReportEvent {
    EventPayload getPayload();
}
