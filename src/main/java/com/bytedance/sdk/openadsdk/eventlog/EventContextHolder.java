/*
 * Keeps the SDK Context for event logging and lets callers retry fetching it. The constructor
 * makes the first attempt, and callers such as FlushTask can call ensureContext again later.
 */
package com.bytedance.sdk.openadsdk.eventlog;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class EventContextHolder {
    /**
     * 单例
     */
    public static volatile EventContextHolder instance;

    /**
     * 初始化状态
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Context
     */
    public Context context;

    public EventContextHolder() {
        // 尝试获取 Context
        this.ensureContext();
    }

    /**
     * Once initialized is true this returns at once. While the SDK context is still null, neither
     * field changes, so a later call can try again.
     */
    public void ensureContext() {
        if (initialized.get()) {
            return;
        }
        Context ctx = AdSdkManager.getContext();
        if (ctx == null) {
            return;
        }
        this.context = ctx;
        initialized.set(true);
    }
}
