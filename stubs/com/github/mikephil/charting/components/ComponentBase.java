// Stand-in for MPAndroidChart's chart component base: on/off, offsets and text style.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    private boolean enabled = true;
    public float xOffset, yOffset;
    /**
     * MPAndroidChart keeps this in pixels, converted from dp.
     */
    public float textSize = 10f;
    public int textColor;
    public Typeface typeface;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
