package com.bytedance.sdk.openadsdk.image.request;

import android.graphics.Bitmap;

public class ImageResult {

    public byte[] data = null;
    public Bitmap bitmap = null;

    /**
     * 构造函数
     *
     * @param bitmap    字节数组
     * @param imageSize 图片大小
     */
    public ImageResult(byte[] bitmap, int imageSize) {
        this.data = bitmap;
    }

    /**
     * @param bitmap    Bitmap对象
     * @param imageSize 图片大小
     */
    public ImageResult(Bitmap bitmap, int imageSize) {
        this.bitmap = bitmap;
    }

    /**
     * @return 是否有图片
     */
    public boolean hasImage() {
        // A non-null bitmap counts on its own. Byte data counts only when its length is above 0.
        if (this.bitmap != null) {
            return true;
        }
        return this.data != null && this.data.length > 0;
    }

}
