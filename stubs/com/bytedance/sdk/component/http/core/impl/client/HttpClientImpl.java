// Stand-in for the ad SDK's HTTP client core (not served by any registry)
package com.bytedance.sdk.component.http.core.impl.client;

import com.bytedance.sdk.component.net.NetClient;
import com.bytedance.sdk.component.thread.ThreadPools;

import java.util.concurrent.ExecutorService;

public class HttpClientImpl {
    public final NetClient.Builder config;
    public final RequestScheduler scheduler;

    public HttpClientImpl(NetClient.Builder config, ExecutorService executor) {
        this.config = config;
        this.scheduler = new RequestScheduler(executor != null ? executor : ThreadPools.getExecutor());
    }
}
