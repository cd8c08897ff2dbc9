/*
 * Touch listener that forwards events to the controller's touchListener until the first release.
 * It then clicks the WebView once and sets clicked, so later touches are neither forwarded nor
 * turned into clicks.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.view.MotionEvent;
import android.view.View;

public class TouchForwardListener implements View.OnTouchListener {
    public final AdWebViewController owner;
    public TouchForwardListener(AdWebViewController owner){
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!owner.clicked) {
            owner.touchListener.onTouch(view, motionEvent);
        }
        if (!owner.clicked && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            owner.webViewWrapper.getWebView().performClick();
            owner.clicked = true;
        }
        // Always returns false, so the view handles every event itself.
        return false;
    }
}
