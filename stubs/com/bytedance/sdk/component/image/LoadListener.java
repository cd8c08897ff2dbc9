// Stand-in for the ad SDK's image load listener (not served by any registry)
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.impl.ImageResponse;

public interface LoadListener<T> {
    void onFailed(int code, String message, Throwable throwable);

    void onSuccess(ImageResponse<T> response);
}
