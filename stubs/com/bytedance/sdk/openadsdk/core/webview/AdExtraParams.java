// Stand-in for the ad SDK's extra show parameters (not served by any registry)
package com.bytedance.sdk.openadsdk.core.webview;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AdExtraParams {
    public final Map<String, Object> values = new HashMap<>();

    public JSONObject toJson() {
        return new JSONObject(values);
    }
}
