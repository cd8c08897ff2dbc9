// Stand-in for the ad wrapper library's preferences (file "apero_ad_pref").
package com.ads.control;

import android.content.Context;

public final class AdsPrefs {
    public static long getInstallTime(Context context) {
        return context.getSharedPreferences("apero_ad_pref", Context.MODE_PRIVATE).getLong("KEY_INSTALL_TIME", 0L);
    }
}
