// Stand-in for the ad wrapper library's Adjust event-failure listener (the Adjust stand-in reports no tracking).
package com.ads.control.application;

import android.app.Application;
import com.adjust.sdk.AdjustConfig;

public class AdjustEventFailureListener implements AdjustConfig.OnEventTrackingFailedListener {
    final Application application;

    public AdjustEventFailureListener(Application application) {
        this.application = application;
    }
}
