// Stand-in for the ad wrapper library's app-open ad manager: follows activities and the process coming to the foreground; with no ad network there is never an ad to show.
package com.ads.control.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import java.util.ArrayList;
import java.util.List;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final AppOpenManager INSTANCE = new AppOpenManager();

    public Application application;
    public String appResumeAdId = "";
    public final List<Class<?>> disabledActivities = new ArrayList<>();
    /** Whether an ad may show when the app comes back. */
    private boolean appResumeEnabled = true;
    private boolean enabled = true;
    private Activity currentActivity;

    public static AppOpenManager getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAppResumeEnabled() {
        return appResumeEnabled;
    }

    public void setAppResumeEnabled(boolean enabled) {
        appResumeEnabled = enabled;
    }

    /**
     * Only logs; the library's app-open manager shows an app open ad here when the app comes to
     * the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Activity activity = currentActivity;
        if (enabled && appResumeEnabled && !appResumeAdId.isEmpty() && activity != null
                && !disabledActivities.contains(activity.getClass())) {
            Log.i("AppOpenManager", "no app open ad to show over " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
