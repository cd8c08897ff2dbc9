// Stand-in for the ad SDK's HTTP client (not served by any registry): sends requests with HttpURLConnection
package com.bytedance.sdk.component.net;

import com.bytedance.sdk.component.http.core.impl.client.HttpClientImpl;
import com.bytedance.sdk.component.net.request.NetCall;
import com.bytedance.sdk.component.net.request.RequestBuilder;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class NetClient {
    public final HttpClientImpl client;

    public NetClient(Builder builder, ExecutorService executor) {
        client = new HttpClientImpl(builder, executor);
    }

    public RequestBuilder postRequest() {
        return new RequestBuilder(client, "POST");
    }

    public interface Callback {
        void onResponse(NetCall call, NetResponse response);

        void onFailure(NetCall call, IOException exception);
    }

    public static class Builder {
        public long connectTimeout;
        public long readTimeout;
        public long writeTimeout;
        public boolean retryOnFailure;

        public static long checkTimeout(String name, long value, TimeUnit unit) {
            if (value < 0) throw new IllegalArgumentException(name + " < 0");
            return unit.toMillis(value);
        }
    }
}
