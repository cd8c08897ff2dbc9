// Stand-in for the ad wrapper library's AppLovin init listener: hands the SDK's initialisation on to the config listener.
package com.ads.control.applovin;

import com.ads.control.ads.AdConfigListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    private final AdConfigListener listener;

    public AppLovinInitListener(AdConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSdkInitialized() {
        listener.onInitialized();
    }
}
