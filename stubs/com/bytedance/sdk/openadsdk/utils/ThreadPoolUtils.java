// Stand-in for the ad SDK's request/device helpers (not served by any registry); apiBase is the setting that points requests at a server
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.bytedance.sdk.component.thread.ThreadPools;
import com.bytedance.sdk.component.utils.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;

public class ThreadPoolUtils {
    public static final ExecutorService executor = ThreadPools.getExecutor();
    public static volatile String apiBase = System.getProperty("adsdk.api.base", "");

    public static String buildUrl(String path) {
        return apiBase + path;
    }

    public static void putBaseParams(JSONObject json, boolean withModel) {
        try {
            json.put("os_api", Build.VERSION.SDK_INT);
            if (withModel) json.put("model", Build.MODEL);
        } catch (JSONException ignored) {
        }
    }

    public static JSONObject toJsonObject(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getConnectionType(Context context) {
        return NetworkUtils.isNetworkAvailable(context) ? 1 : 0;
    }

    public static String getRomInfo() {
        return Build.DISPLAY;
    }

    public static String getBuildInfo() {
        return Build.FINGERPRINT;
    }

    public static boolean isDeviceFlagSet() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public static String getDisplayInfo() {
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        return m.widthPixels + "*" + m.heightPixels;
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }
}
