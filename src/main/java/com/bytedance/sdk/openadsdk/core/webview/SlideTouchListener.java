/*
 * Touch listener for the slide handle. Touches go to the controller's touchListener until the
 * first click. A release or cancel clicks the handle, marks the controller clicked, hides the
 * handle and animates the weighted layout open over 200 ms.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.core.video.activity.VideoLandingActivity;

import java.util.Objects;

public class SlideTouchListener implements View.OnTouchListener {
    public final AdWebViewController owner;
    public SlideTouchListener(AdWebViewController owner){
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (!owner.clicked) {
            owner.touchListener.onTouch(view, motionEvent);
        }
        // On release or cancel, expand the layout and hide the slide handle
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The animator is stored on the controller and replaces any earlier one.
            owner.slideAnimator = ObjectAnimator.ofFloat(this, "timeSlide", new float[]{0.0f, 1.0f});
            owner.slideAnimator.setDuration(200);
            owner.slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) owner.weightLayout.getLayoutParams();
                    // The weight maps the animated 0 to 1 onto 0.25 to 2.32; at 0.5 it is 0.5 ×
                    // 2.07 + 0.25 = 1.285. The start value of 0.25 matches the end weight set by
                    // WeightAnimatorListener.
                    layoutParams.weight = (float) ((((Float) valueAnimator.getAnimatedValue()).floatValue() * 2.07f) + 0.25);
                    ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    Objects.requireNonNull(owner);
                    // Errors from the cast or from updateVideoLayout, as when the host is not a
                    // VideoLandingActivity, are swallowed so the weight is still applied.
                    try {
                        ((VideoLandingActivity) owner.activity).updateVideoLayout();
                    } catch (Throwable e) {
                    }
                    owner.weightLayout.setLayoutParams(layoutParams);
                }
            });
            owner.slideHandleView.performClick();
            // Setting clicked stops later touches from being forwarded by this listener and by
            // TouchForwardListener.
            owner.clicked = true;
            owner.slideAnimator.start();
            owner.slideHandleView.setVisibility(View.GONE);
            // Returning true consumes the release or cancel; other actions return false and reach
            // the view.
            return true;
        }
        return false;
    }
}
