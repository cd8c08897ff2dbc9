// Stand-in for the ad SDK's named task (not served by any registry)
package com.bytedance.sdk.component.thread;

public abstract class NamedRunnable implements Runnable {
    public final String name;

    public NamedRunnable(String name) {
        this.name = name;
    }
}
