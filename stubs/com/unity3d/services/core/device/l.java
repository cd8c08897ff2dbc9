// Stand-in for the Unity Ads device helper's rounding: a value down to a whole number.
package com.unity3d.services.core.device;

public final class l {
    public static int o0(double value) {
        return (int) Math.floor(value);
    }
}
