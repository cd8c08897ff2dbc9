/*
 * Image load listener that reports load problems to ReportStats, but only when built with isReport
 * true; otherwise statsEvent stays null and both callbacks do nothing. A failed load reports code
 * 201. A success whose response or bitmap is null reports code 202, and a success that has a
 * bitmap reports nothing.
 */
package com.bytedance.sdk.openadsdk.image;

import android.graphics.Bitmap;

import com.bytedance.AdCommonUtils;
import com.bytedance.sdk.component.image.LoadListener;
import com.bytedance.sdk.component.image.impl.ImageResponse;
import com.bytedance.sdk.openadsdk.stats.ReportStats;
import com.bytedance.sdk.openadsdk.stats.model.StatsEvent;

public class BitmapLoadListener implements LoadListener<Bitmap> {
    /**
     * 图片加载统计事件
     */
    public StatsEvent statsEvent;

    /**
     * @param isReport 是否上报图片加载统计
     */
    public BitmapLoadListener(boolean isReport) {
        if (isReport) {
            this.statsEvent = new StatsEvent<>();
        }
    }

    /**
     * 加载图片异常
     */
    @Override
    public void onFailed(int code, String message, Throwable throwable) {
        if (this.statsEvent != null) {
            // The same statsEvent object is reused, so a later callback overwrites its code and
            // message before reporting again; the code, message and throwable passed in are not
            // included.
            this.statsEvent.errorCode = 201;
            this.statsEvent.errorMessage = AdCommonUtils.getErrorMessage(201);
            ReportStats.getInstance().reportStatsEvent(this.statsEvent);
        }
    }

    /**
     * 加载图片完成
     */
    @Override
    public void onSuccess(ImageResponse<Bitmap> response) {
        if (this.statsEvent != null) {
            // 判断如果取出来的Bitmap为空
            if (response == null || response.result == null) {
                this.statsEvent.errorCode = 202;
                this.statsEvent.errorMessage = AdCommonUtils.getErrorMessage(202);
                ReportStats.getInstance().reportStatsEvent(this.statsEvent);
            }
        }
    }
}
