/*
 * Animator update listener that sets the weighted layout's weight to 0.25 times the animated
 * value, asks a VideoLandingActivity host to refresh its video layout, and then applies the new
 * parameters.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.core.video.activity.VideoLandingActivity;

import java.util.Objects;

public class WeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AdWebViewController owner;
    public WeightAnimatorListener(AdWebViewController owner){
        this.owner = owner;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) owner.weightLayout.getLayoutParams();
        // At an animated value of 1 the weight is 0.25, the starting weight used by
        // SlideTouchListener.
        layoutParams.weight = (float) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 0.25);
        ((Float) valueAnimator.getAnimatedValue()).floatValue();
        Objects.requireNonNull(owner);
        // A failed cast or call is swallowed so the layout still updates.
        try {
            ((VideoLandingActivity) owner.activity).updateVideoLayout();
        } catch (Throwable e) {
        }
        owner.weightLayout.setLayoutParams(layoutParams);
    }
}
