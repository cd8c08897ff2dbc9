// Stand-in for the ad SDK's stats event (not served by any registry)
package com.bytedance.sdk.openadsdk.stats.model;

public class StatsEvent<T> {
    public int errorCode;
    public String errorMessage;
}
