// Stand-in for the ad SDK's request scheduler (not served by any registry): runs at most maxRequests at once
package com.bytedance.sdk.component.http.core.impl.client;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestScheduler {
    public final AtomicInteger maxRequests = new AtomicInteger(64);
    private final Executor executor;
    private int running;

    public RequestScheduler(Executor executor) {
        this.executor = executor;
    }

    public void submit(Runnable request) {
        executor.execute(() -> {
            synchronized (this) {
                while (running >= maxRequests.get()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                running++;
            }
            try {
                request.run();
            } finally {
                synchronized (this) {
                    running--;
                    notifyAll();
                }
            }
        });
    }
}
