// Stand-in for the ad SDK's image callback response (not served by any registry)
package com.bytedance.sdk.component.image.response;

public class ImageResponse<T> {
    public T data;
}
