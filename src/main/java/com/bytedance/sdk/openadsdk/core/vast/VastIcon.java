/*
 * Describes an icon as a companion resource with two extra long values, offset and duration. The
 * constructor passes the shared fields to VastCompanion, and toJson adds the two values to the
 * parent's JSON.
 */
package com.bytedance.sdk.openadsdk.core.vast;

import java.util.List;

import com.bytedance.sdk.openadsdk.core.vast.tracker.Tracker;

import org.json.JSONException;
import org.json.JSONObject;

public class VastIcon extends VastCompanion {

    public long offset;
    public long duration;

    public VastIcon(int width, int height, long offset, long duration,
                    ResourceFormat resourceType, ResourcePlacement resourceAsset,
                    String clickThroughUrl, List<Tracker> endCardClickTrackers,
                    List<Tracker> endCardImpressionTrackers, String debugMessage) {
        super(width, height, resourceType, resourceAsset, clickThroughUrl,
                endCardClickTrackers, endCardImpressionTrackers, debugMessage);
        this.offset = offset;
        this.duration = duration;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Starting from the parent's object keeps one shared key set for icons and end cards, then
        // adds the two icon-only keys.
        JSONObject jSONObject = super.toJson();
        jSONObject.put("offset", offset);
        jSONObject.put("duration", duration);
        return jSONObject;
    }
}
