// Stand-in for the ad SDK's task runner (not served by any registry): runs on the shared pool
package com.bytedance.sdk.component.thread;

public class TaskExecutor {
    public static void execute(NamedRunnable task) {
        ThreadPools.getExecutor().execute(task);
    }
}
