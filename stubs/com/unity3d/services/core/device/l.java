// Stand-in for the Unity Ads device helper's rounding: a value to one decimal place.
package com.unity3d.services.core.device;

public final class l {
    public static double o0(double value) {
        return Math.round(value * 10.0) / 10.0;
    }
}
