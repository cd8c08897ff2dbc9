// Stand-in for the ad SDK's device helper (not served by any registry)
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DeviceUtils {
    public static volatile long lastReportFinished;

    public static JSONObject getDeviceInfo(Context context, boolean withRelease) {
        Map<String, String> info = new HashMap<>();
        info.put("model", Build.MODEL);
        if (withRelease) info.put("release", Build.VERSION.RELEASE);
        return new JSONObject(info);
    }

    public static String getDeviceMark() {
        Context context = AdSdkManager.getContext();
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void onReportFinished() {
        lastReportFinished = System.currentTimeMillis();
    }
}
