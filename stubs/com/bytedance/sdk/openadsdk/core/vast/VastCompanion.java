// Stand-in for the ad SDK's VAST companion (end card) (not served by any registry)
package com.bytedance.sdk.openadsdk.core.vast;

import com.bytedance.sdk.openadsdk.core.vast.tracker.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class VastCompanion {
    public final int width;
    public final int height;
    public final String clickThroughUrl;
    public final List<Tracker> clickTrackers;

    public VastCompanion(int width, int height, ResourceFormat resourceType, ResourcePlacement resourceAsset,
                         String clickThroughUrl, List<Tracker> clickTrackers, List<Tracker> impressionTrackers,
                         String debugMessage) {
        this.width = width;
        this.height = height;
        this.clickThroughUrl = clickThroughUrl;
        this.clickTrackers = clickTrackers;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("width", width);
        json.put("height", height);
        json.put("clickThroughUrl", clickThroughUrl);
        json.put("clickTrackers", Tracker.toJsonArray(clickTrackers));
        return json;
    }
}
