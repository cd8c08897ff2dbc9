// Stand-in for the ad SDK's cross-process preferences (not served by any registry): SharedPreferences of the SDK context
package com.bytedance.sdk.openadsdk.multipro;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

public class MultiProcessSpUtils {
    public static boolean multiProcess;

    public static boolean isMultiProcess() {
        return multiProcess;
    }

    public static SharedPreferences getPrefs(String name) {
        Context context = AdSdkManager.getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static long getLong(String name, String key, long def) {
        return getPrefs(name).getLong(key, def);
    }

    public static String getString(String name, String key, String def) {
        return getPrefs(name).getString(key, def);
    }

    public static void clear(String name) {
        getPrefs(name).edit().clear().apply();
    }

    public static void putInt(String name, String key, int value) {
        getPrefs(name).edit().putInt(key, value).apply();
    }

    public static void putLong(String name, String key, long value) {
        getPrefs(name).edit().putLong(key, value).apply();
    }

    public static void putFloat(String name, String key, float value) {
        getPrefs(name).edit().putFloat(key, value).apply();
    }

    public static void putBoolean(String name, String key, boolean value) {
        getPrefs(name).edit().putBoolean(key, value).apply();
    }

    public static void putString(String name, String key, String value) {
        getPrefs(name).edit().putString(key, value).apply();
    }
}
