/*
 * Image callback that turns a loaded bitmap into a blurred background for the landing page.
 * Non-video ads get it on backgroundView. Video ads get it on contentView, and also on the parent
 * of the activity's video view when the host is a VideoLandingActivity.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bytedance.AdCommonUtils;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.response.ImageResponse;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.video.activity.VideoLandingActivity;

public class BitmapBlurListener implements ImageCallback<Bitmap>{
    public final AdWebViewController owner;
    public BitmapBlurListener(AdWebViewController owner){
        this.owner = owner;
    }

    /**
     * A failed load leaves every background unchanged.
     */
    @Override
    public void onFailed(int code, String message, Throwable throwable) {

    }

    @Override
    public void onSuccess(ImageResponse<Bitmap> response) {
        // Any exception, such as one from a null response or view, is swallowed so the callback
        // never throws.
        try {
            Bitmap bitmap = response.data;
            // The blur uses radius 25 and the SDK-wide context; a null result leaves the
            // backgrounds untouched.
            Bitmap blur = AdCommonUtils.blur(AdSdkManager.getContext(), bitmap, 25);
            if (blur == null) {
                return;
            }
            // One drawable instance is shared by every view it is set on.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(AdSdkManager.getContext().getResources(), blur);
            if (!AdInfo.isVideoAd(owner.adInfo)) {
                owner.backgroundView.setBackground(bitmapDrawable);
                return;
            }
            owner.contentView.setBackground(bitmapDrawable);
            View videoMaskView = null;
            Activity activity = owner.activity;
            if (activity instanceof VideoLandingActivity) {
                videoMaskView = ((VideoLandingActivity) activity).getVideoView();
            }
            // The parent check covers a video view that is detached or whose parent is not a View.
            if (videoMaskView!= null && (videoMaskView.getParent() instanceof View)) {
                ((View) videoMaskView.getParent()).setBackground(bitmapDrawable);
            }
        } catch (Exception e) {
        }
    }
}
