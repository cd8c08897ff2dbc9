// Stand-in for the ad SDK's device helper (not served by any registry)
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import org.json.JSONObject;

public class DeviceUtils {
    public static volatile long lastReportFinished;

    public static JSONObject getDeviceInfo(Context context, boolean withRelease) {
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("manufacturer", Build.MANUFACTURER);
            if (withRelease) json.put("release", Build.VERSION.RELEASE);
        } catch (Exception ignored) {
        }
        return json;
    }

    public static String getDeviceMark() {
        Context context = AdSdkManager.getContext();
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onReportFinished() {
        lastReportFinished = System.currentTimeMillis();
    }
}
