// Stand-in for the ad wrapper library's Adjust session-failure listener (the Adjust stand-in reports no tracking).
package com.ads.control.application;

import android.app.Application;
import com.adjust.sdk.AdjustConfig;

public class AdjustSessionFailureListener implements AdjustConfig.OnSessionTrackingFailedListener {
    final Application application;

    public AdjustSessionFailureListener(Application application) {
        this.application = application;
    }
}
