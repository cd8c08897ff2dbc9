/*
 * Starts a URL image load with fixed decoding settings and reports the outcome through
 * ImageCallback, wrapped in an ImageCallbackAdapter.
 */
package com.bytedance.sdk.openadsdk.image.request;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.AdCommonUtils;
import com.bytedance.sdk.component.image.impl.ImageRequest;
import com.bytedance.sdk.openadsdk.image.ImageRequestInfo;

public class ImageRequestBuilder {
    /**
     * Copies the url, cache key, size limits and postfix from the arguments; the postfix is used
     * only when it is non-empty, so a null or empty postfix turns it off.
     */
    public void load(ImageRequestInfo requestInfo, ImageCallback callback, int maxWidth, int maxHeight, String postfix) {
        ImageRequest.Builder imageLoadRequest = (ImageRequest.Builder) AdCommonUtils.newUrlImageRequest(requestInfo.url);

        imageLoadRequest.cacheKey = requestInfo.cacheKey;
        imageLoadRequest.maxWidth = maxWidth;
        imageLoadRequest.maxHeight = maxHeight;
        imageLoadRequest.postfix = postfix;
        // RGB_565 stores 2 bytes per pixel with no alpha, half of what ARGB_8888 uses.
        imageLoadRequest.bitmapConfig = Bitmap.Config.RGB_565;
        imageLoadRequest.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        imageLoadRequest.usePostfix = !TextUtils.isEmpty(postfix);

        imageLoadRequest.listener = new ImageCallbackAdapter(this, callback);
        imageLoadRequest.build(null);
    }

    /**
     * When used through ImageCallbackAdapter, onComplete follows each success result, but not a
     * failed load.
     */
    public interface ImageCallback {
        /**
         * @param key    键
         * @param result 结果
         */
        void onSuccess(String key, ImageResult result);

        /**
         * @param code    错误编码
         * @param message 错误消息
         * @param error   异常对象
         */
        void onError(int code, String message, Throwable error);

        /**
         * 加载结束
         */
        void onComplete();
    }

    /**
     * Callback that ignores every notification, for loads whose result is not needed.
     */
    public static class NoOpImageCallback implements ImageCallback {
        @Override
        public void onSuccess(String key, ImageResult result) {
        }

        @Override
        public void onError(int code, String message, Throwable error) {
        }

        @Override
        public void onComplete() {
        }
    }

}
