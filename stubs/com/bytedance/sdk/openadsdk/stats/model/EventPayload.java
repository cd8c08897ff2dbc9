// Stand-in for the ad SDK's event payload (not served by any registry)
package com.bytedance.sdk.openadsdk.stats.model;

import org.json.JSONObject;

public class EventPayload {
    private final JSONObject json;

    public EventPayload(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }
}
