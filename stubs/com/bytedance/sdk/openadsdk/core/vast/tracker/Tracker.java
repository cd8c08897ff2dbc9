// Stand-in for the ad SDK's VAST tracker (not served by any registry): firing counts the pings
package com.bytedance.sdk.openadsdk.core.vast.tracker;

import com.bytedance.sdk.openadsdk.core.vast.layout.LayoutInfo;

import org.json.JSONArray;

import java.util.List;

public class Tracker {
    public final String content;
    public int fired;

    public Tracker(String content, TrackingType type, Boolean repeatable, String tag) {
        this.content = content;
    }

    public static JSONArray toJsonArray(List<? extends Tracker> trackers) {
        JSONArray array = new JSONArray();
        if (trackers != null) {
            for (Tracker t : trackers) array.put(t.content);
        }
        return array;
    }

    public static void fire(List<? extends Tracker> trackers, LayoutInfo layoutInfo, long progress, String videoUrl) {
        if (trackers == null) return;
        for (Tracker t : trackers) {
            synchronized (t) {
                t.fired++;
            }
        }
    }

    public enum TrackingType {
        TRACKING_URL
    }
}
