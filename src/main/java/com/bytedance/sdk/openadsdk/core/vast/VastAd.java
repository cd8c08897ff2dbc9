/*
 * Holds the parsed data of one VAST video ad: its text, media and click URLs, its duration, an
 * optional icon and end card, and the event trackers. The constructor creates the VastTrackers and
 * links it back to this ad, so tracker firing can read the ad's videoUrl. getClickUrl chooses
 * which click URL applies from resourceType, and toJson flattens all of this into one JSONObject.
 */
package com.bytedance.sdk.openadsdk.core.vast;

import com.bytedance.sdk.openadsdk.core.vast.tracker.AbsoluteTracker;
import com.bytedance.sdk.openadsdk.core.vast.tracker.FractionalTracker;
import com.bytedance.sdk.openadsdk.core.vast.tracker.Tracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VastAd {

    public String description;
    public String clickThroughUrl;
    public String videoUrl;
    public String resourceType;
    public String title;
    public double videoDuration;
    public String debugMessage;
    /**
     * Created in the constructor and never null afterwards, so toJson can read its lists without a
     * check.
     */
    public VastTrackers trackers;
    public VastIcon vastIcon;
    public VastCompanion endCard;

    public VastAd() {
        trackers = new VastTrackers(this);
    }

    // Click-through URL of the resource currently shown, falling back to the ad's own URL.
    public String getClickUrl() {
        // A switch on a null String throws NullPointerException, so a null resourceType must
        // return before the switch.
        if (resourceType == null) {
            return clickThroughUrl;
        }
        switch (resourceType) {
            case "VAST_END_CARD":
                // The fallback applies only when no end card exists; an end card whose own
                // clickThroughUrl is null still returns null.
                return endCard != null ? endCard.clickThroughUrl : clickThroughUrl;
            case "VAST_ICON":
                return vastIcon != null ? vastIcon.clickThroughUrl : clickThroughUrl;
            default:
                return clickThroughUrl;
        }
    }

    /**
     * The key names are the stored format: "tag" holds debugMessage and
     * duration goes under "videDuration". Readers must use these same names.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject videoTrackers = new JSONObject();
        videoTrackers.put("errorTrackers", Tracker.toJsonArray(trackers.errorTrackers));
        videoTrackers.put("impressionTrackers", Tracker.toJsonArray(trackers.impressionTrackers));
        videoTrackers.put("pauseTrackers", Tracker.toJsonArray(trackers.pauseTrackers));
        videoTrackers.put("resumeTrackers", Tracker.toJsonArray(trackers.resumeTrackers));
        videoTrackers.put("completeTrackers", Tracker.toJsonArray(trackers.completeTrackers));
        videoTrackers.put("closeTrackers", Tracker.toJsonArray(trackers.closeTrackers));
        videoTrackers.put("skipTrackers", Tracker.toJsonArray(trackers.skipTrackers));
        videoTrackers.put("clickTrackers", Tracker.toJsonArray(trackers.clickTrackers));
        videoTrackers.put("muteTrackers", Tracker.toJsonArray(trackers.muteTrackers));
        videoTrackers.put("unMuteTrackers", Tracker.toJsonArray(trackers.unMuteTrackers));
        JSONArray fractionalArray = new JSONArray();
        // Each fractional tracker becomes an object with its content and fraction; the fraction is
        // widened to double before JSONObject stores it.
        for (FractionalTracker tracker : trackers.fractionalTrackers) {
            JSONObject item = new JSONObject();
            item.put("content", tracker.content);
            item.put("trackingFraction", (double) tracker.trackingFraction);
            fractionalArray.put(item);
        }
        videoTrackers.put("fractionalTrackers", fractionalArray);
        JSONArray absoluteArray = new JSONArray();
        for (AbsoluteTracker tracker : trackers.absoluteTrackers) {
            JSONObject item = new JSONObject();
            item.put("content", tracker.content);
            item.put("trackingMilliseconds", tracker.trackingMilliseconds);
            absoluteArray.put(item);
        }
        videoTrackers.put("absoluteTrackers", absoluteArray);
        jSONObject.put("videoTrackers", videoTrackers);
        // The icon and end card keys are written only when present, so a reader must treat both as
        // optional.
        if (vastIcon != null) {
            jSONObject.put("vastIcon", vastIcon.toJson());
        }
        if (endCard != null) {
            jSONObject.put("endCard", endCard.toJson());
        }
        // With org.json, putting a null value removes the key, so a null title, description, URL
        // or debugMessage leaves that key out entirely.
        jSONObject.put("title", title);
        jSONObject.put("description", description);
        jSONObject.put("clickThroughUrl", clickThroughUrl);
        jSONObject.put("videoUrl", videoUrl);
        jSONObject.put("videDuration", videoDuration);
        jSONObject.put("tag", debugMessage);
        return jSONObject;
    }
}
