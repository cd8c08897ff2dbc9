// Stand-in for the ad wrapper library's splash task posted from onResume: like SplashShowAdTask, shows a loaded splash ad while the splash still waits.
package com.ads.control.admob;

import android.app.Activity;
import com.ads.control.funtion.AdCompleteCallback;

public class SplashResumeShowAdTask extends SplashShowAdTask {
    public SplashResumeShowAdTask(AdmobManager manager, Activity activity, AdCompleteCallback callback) {
        super(manager, activity, callback);
    }
}
