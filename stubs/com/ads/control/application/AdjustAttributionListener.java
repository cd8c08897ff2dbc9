// Stand-in for the ad wrapper library's Adjust attribution listener (the Adjust stand-in reports no tracking).
package com.ads.control.application;

import android.app.Application;
import com.adjust.sdk.AdjustConfig;

public class AdjustAttributionListener implements AdjustConfig.OnAttributionChangedListener {
    final Application application;

    public AdjustAttributionListener(Application application) {
        this.application = application;
    }
}
