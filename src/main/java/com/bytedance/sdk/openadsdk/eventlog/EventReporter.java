package com.bytedance.sdk.openadsdk.eventlog;

import com.bytedance.sdk.openadsdk.stats.ReportEvent;

/**
 * Shared contract of the in-process, cross-process and no-op reporters.
 */
public interface EventReporter {

    /**
     * 初始化日志上报
     * */
    void flush();

    /**
     * 上报日志
     * @param event 日志内容
     * @param sceneType 上报通道标记
     * */
    void send(ReportEvent event, boolean sceneType);

    /**
     * 上报日志
     *
     * @param event 日志内容
     * */
    void report(ReportEvent event);

    /**
     * 释放资源
     * */
    void release();
}
