// Stand-in for the ad SDK's VAST absolute-time tracker (not served by any registry)
package com.bytedance.sdk.openadsdk.core.vast.tracker;

public class AbsoluteTracker extends Tracker implements Comparable<AbsoluteTracker> {
    public final long trackingMilliseconds;

    public AbsoluteTracker(long trackingMilliseconds, String content, TrackingType type, Boolean repeatable, String tag) {
        super(content, type, repeatable, tag);
        this.trackingMilliseconds = trackingMilliseconds;
    }

    @Override
    public int compareTo(AbsoluteTracker other) {
        return Long.compare(trackingMilliseconds, other.trackingMilliseconds);
    }
}
