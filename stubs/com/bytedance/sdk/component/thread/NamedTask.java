// Stand-in for the ad SDK's named task (not served by any registry); same as NamedRunnable
package com.bytedance.sdk.component.thread;

public abstract class NamedTask extends NamedRunnable {
    public NamedTask(String name) {
        super(name);
    }
}
