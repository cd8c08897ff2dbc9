/*
 * Adapts the image library's LoadListener to an ImageRequestBuilder.ImageCallback. A failure goes
 * straight to onError. A success becomes an ImageResult built from either raw bytes or a Bitmap,
 * sized from the "image_size" extra, and onComplete is called after it. Failures are not followed
 * by onComplete.
 */
package com.bytedance.sdk.openadsdk.image.request;

import com.bytedance.sdk.component.image.LoadListener;
import com.bytedance.sdk.component.image.impl.ImageResponse;

import java.util.Map;

import android.graphics.Bitmap;

public class ImageCallbackAdapter implements LoadListener {
    public final ImageRequestBuilder builder;
    public final ImageRequestBuilder.ImageCallback callback;

    public ImageCallbackAdapter(
            ImageRequestBuilder builder, ImageRequestBuilder.ImageCallback callback
    ) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onFailed(int code, String message, Throwable throwable) {
        if (this.callback != null) {
            this.callback.onError(code, message, throwable);
        }
    }

    @Override
    public void onSuccess(ImageResponse response) {
        if (callback != null) {
            Object mResult = response.result;
            Map callbackExt = response.extras;

            // The size stays 0 when extras are missing or "image_size" is not an Integer.
            int imageSize = 0;
            if (callbackExt != null) {
                Object size = callbackExt.get("image_size");
                if (size != null && size instanceof Integer) {
                    imageSize = (Integer) size;
                }
            }

            // Any other result type, including null, is reported as onError with code 0, and
            // onComplete still runs after it.
            if (mResult instanceof byte[]) {
                callback.onSuccess(response.key, new ImageResult((byte[]) mResult, imageSize));
            } else if (mResult instanceof Bitmap) {
                callback.onSuccess(response.key, new ImageResult((Bitmap) mResult, imageSize));
            } else {
                callback.onError(0, "not bitmap or gif result!", null);
            }
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
}
