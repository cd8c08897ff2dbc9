// Stand-in for the ad wrapper library's AppLovin manager.
package com.ads.control.applovin;

public class AppLovinManager {
    public static AppLovinManager instance;
}
