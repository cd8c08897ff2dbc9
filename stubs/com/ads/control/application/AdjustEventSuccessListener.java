// Stand-in for the ad wrapper library's Adjust event-success listener (the Adjust stand-in reports no tracking).
package com.ads.control.application;

import android.app.Application;
import com.adjust.sdk.AdjustConfig;

public class AdjustEventSuccessListener implements AdjustConfig.OnEventTrackingSucceededListener {
    final Application application;

    public AdjustEventSuccessListener(Application application) {
        this.application = application;
    }
}
