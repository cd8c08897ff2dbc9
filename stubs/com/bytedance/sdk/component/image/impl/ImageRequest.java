// Stand-in for the ad SDK's image request (not served by any registry): reads the URL, decodes it, fills the ImageView
package com.bytedance.sdk.component.image.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bytedance.sdk.component.image.LoadListener;
import com.bytedance.sdk.component.image.RequestBuilder;
import com.bytedance.sdk.component.thread.ThreadPools;
import com.bytedance.sdk.component.utils.HandlerUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

public class ImageRequest implements Runnable {
    private final Builder builder;

    ImageRequest(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(builder.url).openStream()) {
            byte[] bytes = in.readAllBytes();
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (builder.bitmapConfig != null) options.inPreferredConfig = builder.bitmapConfig;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (bitmap == null) throw new IOException("not an image: " + builder.url);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (builder.scaleType == ImageView.ScaleType.CENTER_INSIDE && builder.maxWidth > 0 && builder.maxHeight > 0
                    && (w > builder.maxWidth || h > builder.maxHeight)) {
                float scale = Math.min((float) builder.maxWidth / w, (float) builder.maxHeight / h);
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            }
            ImageResponse<Bitmap> response = new ImageResponse<>();
            response.key = builder.usePostfix ? builder.cacheKey + builder.postfix : builder.cacheKey;
            response.result = bitmap;
            response.extras = Collections.singletonMap("image_size", bytes.length);
            HandlerUtils.getHandler().post(() -> {
                if (builder.imageView != null) {
                    if (builder.scaleType != null) builder.imageView.setScaleType(builder.scaleType);
                    builder.imageView.setImageBitmap(response.result);
                }
                if (builder.listener != null) builder.listener.onSuccess(response);
            });
        } catch (Throwable t) {
            HandlerUtils.getHandler().post(() -> {
                if (builder.listener != null) builder.listener.onFailed(-1, String.valueOf(t.getMessage()), t);
            });
        }
    }

    public static class Builder implements RequestBuilder {
        public final String url;
        public String cacheKey;
        public String postfix;
        public boolean usePostfix;
        public int maxWidth;
        public int maxHeight;
        public Bitmap.Config bitmapConfig;
        public ImageView.ScaleType scaleType;
        public ImageView imageView;
        public LoadListener listener;

        public Builder(String url) {
            this.url = url;
        }

        @Override
        public ImageRequest build(LoadListener listener) {
            if (listener != null) this.listener = listener;
            ImageRequest request = new ImageRequest(this);
            ThreadPools.getExecutor().execute(request);
            return request;
        }
    }
}
