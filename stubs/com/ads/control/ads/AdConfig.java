// Stand-in for the ad wrapper library's ad configuration.
package com.ads.control.ads;

import java.util.ArrayList;
import java.util.List;

public class AdConfig {
    public boolean devMode;
    /** 0 AdMob, 1 AppLovin. */
    public int variant;
    public List<String> testDeviceIds = new ArrayList<>();
}
