// Stand-in for the ad SDK's image load response (not served by any registry)
package com.bytedance.sdk.component.image.impl;

import com.bytedance.sdk.component.image.net.NetResponse;

import java.util.Map;

public class ImageResponse<T> {
    public String key;
    public T result;
    public Map<String, Object> extras;
    public NetResponse netResponse;
}
