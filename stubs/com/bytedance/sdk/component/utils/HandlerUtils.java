// Stand-in for the ad SDK's main-thread handler holder (not served by any registry)
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
