// Stand-in for the Adjust SDK: keeps the config and whether the app is in the foreground; nothing is sent.
package com.adjust.sdk;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    /**
     * This stub only keeps the config; the Adjust SDK's onCreate starts its tracking.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
