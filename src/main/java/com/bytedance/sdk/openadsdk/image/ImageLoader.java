/*
 * Lazily created singleton that sets up a network client for images and starts image loads into
 * ImageViews. The constructor keeps an application Context, falling back to the SDK context when
 * given null, and gives the client 10000 ms connect, read and write timeouts with retry on
 * failure. Both load methods build a request through AdCommonUtils, attach the target view and
 * start the load with build(null).
 */
package com.bytedance.sdk.openadsdk.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.AdCommonUtils;
import com.bytedance.sdk.component.http.core.impl.client.RequestScheduler;
import com.bytedance.sdk.component.image.impl.ImageRequest;
import com.bytedance.sdk.component.net.NetClient;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.webview.ImageSource;
import com.bytedance.sdk.openadsdk.image.request.ImageRequestDefault;

import java.util.concurrent.TimeUnit;

/**
 * 图片加载器
 */
public class ImageLoader {

    public ImageRequestDefault requestDefault;
    public final NetClient httpClient;

    /**
     * 单例
     */
    public static volatile ImageLoader instance;

    /**
     * ApplicationContext
     */
    public Context context;

    public ImageLoader(Context context) {
        // The singleton keeps the application context rather than the one passed in, so it never
        // holds a shorter-lived context such as an Activity.
        this.context = context == null ? AdSdkManager.getContext() : context.getApplicationContext();

        NetClient.Builder builder = new NetClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Each timeout is 10000 milliseconds, that is 10 seconds.
        builder.connectTimeout = NetClient.Builder.checkTimeout("timeout", 10000L, unit);
        builder.readTimeout = NetClient.Builder.checkTimeout("timeout", 10000L, unit);
        builder.writeTimeout = NetClient.Builder.checkTimeout("timeout", 10000L, unit);
        builder.retryOnFailure = true;
        httpClient = new NetClient(builder, null);

        // This raises the client's scheduler's concurrent request limit to 32.
        RequestScheduler pool = httpClient.client.scheduler;
        // If the scheduler is null, its concurrency limit is left unchanged.
        if (pool != null) {
            pool.maxRequests.set(32);
        }
    }

    /**
     * @return 创建实例
     */
    public static ImageLoader getInstance() {
        // Double-checked locking; because instance is volatile, a thread that sees it non-null
        // also sees it fully constructed.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(AdSdkManager.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * @param imageSource 图片地址
     * @param target      图片加载对象
     */
    public void loadImage(ImageSource imageSource, ImageView target) {
        // A null source, an empty url or a null view ends the call without starting any request.
        if (imageSource == null || TextUtils.isEmpty(imageSource.url) || target == null) {
            return;
        }
        ImageRequest.Builder imageRequest = (ImageRequest.Builder) AdCommonUtils.newImageRequest(imageSource);
        imageRequest.imageView = target;
        imageRequest.build(null);
    }

    /**
     * @param imageUrl 图片地址
     * @param target   图片加载对象
     */
    public void loadImageUrl(String imageUrl, ImageView target) {
        // Unlike loadImage, this method checks neither the url nor the view before building the
        // request.
        ImageRequest.Builder imageRequest = (ImageRequest.Builder) AdCommonUtils.newUrlImageRequest(imageUrl);
        imageRequest.imageView = target;
        imageRequest.build(null);
    }

}
