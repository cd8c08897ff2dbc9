// Stand-in for the ad SDK's extra device info (not served by any registry): the device locale
package com.bytedance.sdk.openadsdk.utils;

import java.util.Locale;

public class ExtraInfoUtils {
    public static String getExtraInfo() {
        return Locale.getDefault().toLanguageTag();
    }
}
