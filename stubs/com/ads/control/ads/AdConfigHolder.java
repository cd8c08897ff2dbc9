// Stand-in for the ad wrapper library's holder of the ad configuration.
package com.ads.control.ads;

public class AdConfigHolder {
    public static AdConfigHolder instance;
    public AdConfig config;
}
