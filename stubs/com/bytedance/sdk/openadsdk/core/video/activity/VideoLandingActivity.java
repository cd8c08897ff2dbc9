// Stand-in for the ad SDK's video landing page activity (not served by any registry)
package com.bytedance.sdk.openadsdk.core.video.activity;

import android.app.Activity;
import android.view.View;

public class VideoLandingActivity extends Activity {
    public View videoView;

    public View getVideoView() {
        return videoView;
    }

    public void onWebPageStarted() {
    }

    public void updateVideoLayout() {
        if (videoView != null) videoView.requestLayout();
    }
}
