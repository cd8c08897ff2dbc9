// Stand-in for the ad SDK's app info helper (not served by any registry)
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class AppInfoUtils {
    public static String getAppId(Context context) {
        return SdkConfig.instance.getAppId();
    }

    public static String getVersionName() {
        try {
            Context c = AdSdkManager.getContext();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return context == null ? null : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
