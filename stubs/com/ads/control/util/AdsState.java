// Stand-in for the ad wrapper library's state flags.
package com.ads.control.util;

public final class AdsState {
    public static boolean initialized;
}
