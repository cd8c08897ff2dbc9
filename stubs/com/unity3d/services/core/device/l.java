// Stand-in for the Unity Ads device helper's rounding: a value to the nearest whole number.
package com.unity3d.services.core.device;

public final class l {
    public static int o0(double value) {
        return (int) Math.round(value);
    }
}
