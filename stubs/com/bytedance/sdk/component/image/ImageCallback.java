// Stand-in for the ad SDK's image callback (not served by any registry)
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.response.ImageResponse;

public interface ImageCallback<T> {
    void onFailed(int code, String message, Throwable throwable);

    void onSuccess(ImageResponse<T> response);
}
