// Stand-in for the ad SDK's HTTP response (not served by any registry)
package com.bytedance.sdk.component.net;

import java.util.Map;

public class NetResponse {
    public final boolean isSuccess;
    public final int code;
    public final String body;
    public final Map<String, String> headers;

    public NetResponse(boolean isSuccess, int code, String body, Map<String, String> headers) {
        this.isSuccess = isSuccess;
        this.code = code;
        this.body = body;
        this.headers = headers;
    }
}
