// Stand-in for the ad wrapper library's settings: debug mode and the running ad revenue total.
package com.ads.control.util;

public final class AdsUtils {
    private static boolean debugMode;
    private static float totalRevenue;

    public static void setDebugMode(boolean debugMode) {
        AdsUtils.debugMode = debugMode;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setTotalRevenue(float totalRevenue) {
        AdsUtils.totalRevenue = totalRevenue;
    }
}
