// Stand-in for the ad SDK's VAST companion (end card) (not served by any registry)
package com.bytedance.sdk.openadsdk.core.vast;

import com.bytedance.sdk.openadsdk.core.vast.tracker.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class VastCompanion {
    public final int width;
    public final int height;
    public final ResourceFormat resourceType;
    public final ResourcePlacement resourceAsset;
    public final String clickThroughUrl;
    public final List<Tracker> clickTrackers;
    public final List<Tracker> impressionTrackers;
    public final String debugMessage;

    public VastCompanion(int width, int height, ResourceFormat resourceType, ResourcePlacement resourceAsset,
                         String clickThroughUrl, List<Tracker> clickTrackers, List<Tracker> impressionTrackers,
                         String debugMessage) {
        this.width = width;
        this.height = height;
        this.resourceType = resourceType;
        this.resourceAsset = resourceAsset;
        this.clickThroughUrl = clickThroughUrl;
        this.clickTrackers = clickTrackers;
        this.impressionTrackers = impressionTrackers;
        this.debugMessage = debugMessage;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("width", width);
        json.put("height", height);
        json.put("resourceType", resourceType);
        json.put("resourceAsset", resourceAsset);
        json.put("clickThroughUrl", clickThroughUrl);
        json.put("clickTrackers", Tracker.toJsonArray(clickTrackers));
        json.put("impressionTrackers", Tracker.toJsonArray(impressionTrackers));
        json.put("debugMessage", debugMessage);
        return json;
    }
}
