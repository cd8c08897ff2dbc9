package com.bytedance.sdk.openadsdk.core.vast.layout;

import android.content.Context;

import com.bytedance.sdk.openadsdk.utils.ScreenUtils;

public abstract class ViewSizeBase {
    public final Context context;
    public int widthDp;
    public int heightPx;
    public double aspectRatio;
    public static int instanceCount;

    public ViewSizeBase(Context context, int i, int i2) {
        // MIN_VALUE marks the width as unset.
        widthDp = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, not a negative one. It stays when
        // either size is zero or negative. Example: 1280 x 720 gives about 1.778.
        aspectRatio = Double.MIN_VALUE;
        if (!(i2 <= 0 || i <= 0)) {
            aspectRatio = ((double) i) / ((double) i2);
        }
        float d = ScreenUtils.getDensity(context);
        // A density of 0 leaves the width unset.
        if (d != 0.0f) {
            // Truncates toward zero. Example: 1080 / 3.0 gives 360.
            widthDp = (int) (((float) i) / d);
        }
        // Keeps the application context rather than the passed one, so an Activity is not held.
        this.context = context.getApplicationContext();
    }
}
