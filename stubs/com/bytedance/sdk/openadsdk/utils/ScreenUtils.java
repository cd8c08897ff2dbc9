// Stand-in for the ad SDK's screen helper (not served by any registry)
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;

public class ScreenUtils {
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
