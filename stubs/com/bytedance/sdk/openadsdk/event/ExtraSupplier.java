// Stand-in for the ad SDK's extra-data supplier (not served by any registry)
package com.bytedance.sdk.openadsdk.event;

import org.json.JSONObject;

public abstract class ExtraSupplier {
    public long timeout;

    public abstract JSONObject supply(JSONObject target);
}
