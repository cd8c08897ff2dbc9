/*
 * Covers image loading in the ad SDK: ImageLoader filling ImageViews, ImageRequestDefault decoding
 * and scaling a file URL, and ImageCallbackAdapter turning raw responses into ImageResults. It
 * also covers BitmapLoadListener reporting outcomes to ReportStats and TtAdNetConfigWriter saving
 * settings to shared preferences. Images are real PNG files written by ImageIO into a temporary
 * folder and loaded by file URI. The shared callback logs each success, error and completion in
 * order into results, which the tests compare against expected sequences.
 */
package com.bytedance.sdk.openadsdk.image

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bytedance.sdk.component.image.impl.ImageResponse
import com.bytedance.sdk.component.thread.ThreadPools
import com.bytedance.sdk.openadsdk.await
import com.bytedance.sdk.openadsdk.core.AdSdkManager
import com.bytedance.sdk.openadsdk.core.webview.ImageSource
import com.bytedance.sdk.openadsdk.image.request.ImageCallbackAdapter
import com.bytedance.sdk.openadsdk.image.request.ImageRequestBuilder
import com.bytedance.sdk.openadsdk.image.request.ImageRequestDefault
import com.bytedance.sdk.openadsdk.image.request.ImageResult
import com.bytedance.sdk.openadsdk.stats.ReportStats
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.util.concurrent.ThreadPoolExecutor
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<String>()
    /**
     * Keeps the last ImageResult so tests can inspect the bitmap or bytes a success carried.
     */
    private val callback = object : ImageRequestBuilder.ImageCallback {
        var result: ImageResult? = null
        override fun onSuccess(key: String?, result: ImageResult?) { results += "ok:$key"; this.result = result }
        override fun onError(code: Int, message: String?, error: Throwable?) { results += "error:$code" }
        override fun onComplete() { results += "complete" }
    }

    @Before
    fun setUp() {
        AdSdkManager.context = app
    }

    /**
     * TemporaryFolder.newFile throws if the name already exists, so each test may call this only
     * once.
     */
    private fun pngUrl(width: Int, height: Int): String {
        val file = folder.newFile("img.png")
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file)
        return file.toURI().toString()
    }

    @Test
    fun loadImageFillsTheViewAndSkipsMissingInput() {
        val url = pngUrl(40, 20)
        val loader = ImageLoader(app)
        val view = ImageView(app)
        loader.loadImage(ImageSource(url), view)
        val urlView = ImageView(app)
        loader.loadImageUrl(url, urlView)
        await { view.drawable != null && urlView.drawable != null }

        // Skipped inputs are detected through the shared pool's task count: a null source, an
        // empty URL or a null view must not submit any work.
        val pool = ThreadPools.getExecutor() as ThreadPoolExecutor
        val started = pool.taskCount
        loader.loadImage(null, view)
        loader.loadImage(ImageSource(""), view)
        loader.loadImage(ImageSource(url), null)
        assertEquals(started, pool.taskCount)
    }

    @Test
    fun requestBuilderLoadsScaledRgb565WithPostfix() {
        // A 400 by 200 image asked for at most 100 by 100 keeps its 2:1 ratio and decodes at 100
        // by 50. The postfix is appended to the key reported to onSuccess.
        ImageRequestDefault().load(ImageRequestInfo(pngUrl(400, 200), "key"), callback, 100, 100, ".webp")
        await { "complete" in results }
        assertEquals(listOf("ok:key.webp", "complete"), results)
        val bitmap = callback.result!!.bitmap
        assertEquals(Bitmap.Config.RGB_565, bitmap.config)
        assertEquals(100 to 50, bitmap.width to bitmap.height)
    }

    @Test
    fun callbackAdapterAndBitmapListenerHandleResults() {
        val adapter = ImageCallbackAdapter(ImageRequestBuilder(), callback)
        val bytes = byteArrayOf(1, 2, 3)
        // A byte-array result is passed through as the ImageResult's data and is followed by
        // onComplete.
        adapter.onSuccess(ImageResponse<Any>().apply { key = "k"; result = bytes; extras = mapOf("image_size" to 3) })
        assertArrayEquals(bytes, callback.result!!.data)
        assertTrue(callback.result!!.hasImage())
        // A non-byte result is reported as error code 0 and still completes; a plain failure
        // passes its code on without a completion call.
        adapter.onSuccess(ImageResponse<Any>().apply { key = "k"; result = "text" })
        adapter.onFailed(404, "missing", null)
        assertEquals(listOf("ok:k", "complete", "error:0", "complete", "error:404"), results)

        val reported = ReportStats.getInstance().reported.apply { clear() }
        // With reporting on, a failure records code 201 and a success without a bitmap records
        // 202. A success with a bitmap, and a listener built with false, record nothing.
        val listener = BitmapLoadListener(true)
        listener.onFailed(1, "io", null)
        assertEquals(201, reported.single().errorCode)
        listener.onSuccess(ImageResponse())
        assertEquals(2, reported.size)
        assertEquals(202, listener.statsEvent.errorCode)
        listener.onSuccess(ImageResponse<Bitmap>().apply { result = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565) })
        BitmapLoadListener(false).onFailed(1, "io", null)
        assertEquals(2, reported.size)
    }

    @Test
    fun netConfigWriterStoresSupportedTypesOnly() {
        // Int, Long, Float, Boolean and String values are stored with their types; the Double is
        // left out.
        TtAdNetConfigWriter(app).saveConfig(app, mapOf("i" to 1, "l" to 2L, "f" to 1.5f, "b" to true, "s" to "x", "d" to 2.0))
        val prefs = app.getSharedPreferences("sp_multi_ttadnet_config", Context.MODE_PRIVATE)
        assertEquals(mapOf("i" to 1, "l" to 2L, "f" to 1.5f, "b" to true, "s" to "x"), prefs.all)
    }
}
