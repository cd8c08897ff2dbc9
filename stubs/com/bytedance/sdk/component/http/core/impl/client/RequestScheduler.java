// Stand-in for the ad SDK's request scheduler (not served by any registry): runs at most maxRequests at once
package com.bytedance.sdk.component.http.core.impl.client;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestScheduler {
    public final AtomicInteger maxRequests = new AtomicInteger(64);
    private final Executor executor;
    private final ArrayDeque<Runnable> waiting = new ArrayDeque<>();
    private int running;

    public RequestScheduler(Executor executor) {
        this.executor = executor;
    }

    public synchronized void submit(Runnable request) {
        waiting.add(request);
        promote();
    }

    private synchronized void promote() {
        while (running < maxRequests.get() && !waiting.isEmpty()) {
            Runnable request = waiting.poll();
            running++;
            executor.execute(() -> {
                try {
                    request.run();
                } finally {
                    synchronized (this) {
                        running--;
                    }
                    promote();
                }
            });
        }
    }
}
