// Stand-in for the ad SDK's ad status helper (not served by any registry): plain, keeps no status
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.webview.AdInfo;

public class AdStatusHelper {
    public static void updateStatus(AdInfo adInfo) {
    }

    public static void recordEvent(AdInfo adInfo) {
    }
}
