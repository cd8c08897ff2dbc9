// Stand-in for the ad SDK's preference store (not served by any registry): SharedPreferences backed
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getSharedPreferences("tt_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(Context context) {
        return new PrefsStore(context);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }
}
