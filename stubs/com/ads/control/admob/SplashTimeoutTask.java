// Stand-in for the ad wrapper library's splash timeout: moves on if the splash is still waiting on its ad.
package com.ads.control.admob;

import android.app.Activity;
import com.ads.control.funtion.AdCompleteCallback;

public class SplashTimeoutTask implements Runnable {
    private final AdmobManager manager;
    private final AdCompleteCallback callback;

    public SplashTimeoutTask(AdmobManager manager, Activity activity, AdCompleteCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        manager.splashTimedOut = true;
        if (manager.endSplashWait() && callback != null) callback.onAdClosed();
    }
}
