// Stand-in for the ad SDK's VAST fractional tracker (not served by any registry)
package com.bytedance.sdk.openadsdk.core.vast.tracker;

public class FractionalTracker extends Tracker implements Comparable<FractionalTracker> {
    public final float trackingFraction;

    public FractionalTracker(float trackingFraction, String content, TrackingType type, Boolean repeatable, String tag) {
        super(content, type, repeatable, tag);
        this.trackingFraction = trackingFraction;
    }

    @Override
    public int compareTo(FractionalTracker other) {
        return Float.compare(trackingFraction, other.trackingFraction);
    }
}
