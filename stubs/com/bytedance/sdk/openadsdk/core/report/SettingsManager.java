// Stand-in for the ad SDK's settings manager (not served by any registry): keeps the server settings in SharedPreferences
package com.bytedance.sdk.openadsdk.core.report;

import android.preference.PreferenceManager;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsManager implements SettingsListener {
    public static final String PREF_KEY = "sdk_settings";
    public volatile JSONObject settings = new JSONObject();

    public String getLogInfo() {
        return settings.toString();
    }

    public boolean isFeatureEnabled(String key) {
        return settings.optBoolean(key);
    }

    public void saveSettings(JSONObject json) {
        settings = json;
        PreferenceManager.getDefaultSharedPreferences(AdSdkManager.getContext()).edit()
                .putString(PREF_KEY, json.toString()).apply();
    }

    public void reloadFromCache() throws JSONException {
        String cached = PreferenceManager.getDefaultSharedPreferences(AdSdkManager.getContext()).getString(PREF_KEY, "{}");
        settings = new JSONObject(cached);
    }
}
