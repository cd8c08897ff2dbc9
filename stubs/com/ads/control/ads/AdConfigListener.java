// Stand-in for the ad wrapper library's listener told when the configured ad network is initialised.
package com.ads.control.ads;

import android.util.Log;

public class AdConfigListener {
    private final AdConfigHolder holder;

    public AdConfigListener(AdConfigHolder holder) {
        this.holder = holder;
    }

    public void onInitialized() {
        Log.i("AdConfig", "ad network initialised for variant " + holder.config.variant);
    }
}
