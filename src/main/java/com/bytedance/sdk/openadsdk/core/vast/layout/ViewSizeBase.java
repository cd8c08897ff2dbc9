/*
 * Base for view sizes: it stores the width divided by screen density and the width-to-height
 * aspect ratio. Marker values are kept when the inputs can't give a result.
 */
package com.bytedance.sdk.openadsdk.core.vast.layout;

import android.content.Context;

import com.bytedance.sdk.openadsdk.utils.ScreenUtils;

public abstract class ViewSizeBase {
    public final Context context;
    public int widthDp;
    public int heightPx;
    public double aspectRatio;
    public static int instanceCount;

    public ViewSizeBase(Context context, int width, int height) {
        // Integer.MIN_VALUE and Double.MIN_VALUE mark unset values; Double.MIN_VALUE is the
        // smallest positive double, not a negative one.
        widthDp = Integer.MIN_VALUE;
        aspectRatio = Double.MIN_VALUE;
        if (!(height <= 0 || width <= 0)) {
            // For example, 320 by 50 gives 6.4; a zero or negative side keeps the marker.
            aspectRatio = ((double) width) / ((double) height);
        }
        float density = ScreenUtils.getDensity(context);
        // A density of 0 leaves the width unset.
        if (density != 0.0f) {
            // For example, a width of 300 at density 2 gives 150.
            widthDp = (int) (((float) width) / density);
        }
        // Keeping the application context means this object holds no reference to an Activity
        // context that was passed in.
        this.context = context.getApplicationContext();
    }
}
