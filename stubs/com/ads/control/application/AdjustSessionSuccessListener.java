// Stand-in for the ad wrapper library's Adjust session-success listener (the Adjust stand-in reports no tracking).
package com.ads.control.application;

import android.app.Application;
import com.adjust.sdk.AdjustConfig;

public class AdjustSessionSuccessListener implements AdjustConfig.OnSessionTrackingSucceededListener {
    final Application application;

    public AdjustSessionSuccessListener(Application application) {
        this.application = application;
    }
}
