/*
 * Robolectric tests for the landing page's web view parts. One AdWebViewController is shared by
 * the clients and listeners under test. It is given a real Activity, an empty AdInfo, the landing
 * tag, a touch listener that records every action forwarded to it, and a zero-weight layout whose
 * weight the animation checks read. Each test builds its pieces around that controller and checks
 * the state they leave on it, such as pagesLoaded, startTime, reported, the click flags and the
 * weight.
 */
package com.bytedance.sdk.openadsdk.core.webview

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.LinearLayout
import com.bytedance.sdk.openadsdk.core.AdSdkManager
import com.bytedance.sdk.openadsdk.core.vast.layout.ViewSizeBase
import com.bytedance.sdk.openadsdk.event.EventDispatcher
import com.bytedance.sdk.openadsdk.event.WebPageTracker
import com.com.bytedance.overseas.sdk.download.DownloadController
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandingPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val webView = WebView(app)
    private val forwarded = mutableListOf<Int>()
    /**
     * JUnit makes a new instance for every test, so each test starts with a fresh controller and
     * an empty forwarded list.
     */
    private val controller = AdWebViewController().apply {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adInfo = AdInfo()
        tag = "landing"
        // Returning false means that recording a forwarded event never counts as consuming it.
        touchListener = View.OnTouchListener { _, e -> forwarded += e.action; false }
        weightLayout = View(app).apply { layoutParams = LinearLayout.LayoutParams(0, 0, 0f) }
    }

    /**
     * The event is built at the origin with no meta state, because only its action matters to the
     * listeners.
     */
    private fun touch(listener: View.OnTouchListener, action: Int) =
        listener.onTouch(webView, MotionEvent.obtain(0, 0, action, 0f, 0f, 0))

    private val weight get() = (controller.weightLayout.layoutParams as LinearLayout.LayoutParams).weight

    @Test
    fun clientsMarkPageLoadedAndEndTheSession() {
        val chrome = AdWebChromeClient(controller, null, null)
        chrome.onProgressChanged(webView, 60)
        // Progress below 100 counts nothing.
        assertEquals(0, controller.pagesLoaded)
        chrome.onProgressChanged(webView, 100)
        val tracker = WebPageTracker()
        val client = AdWebViewClient(controller, app, null, "landing", tracker, false)
        client.onPageFinished(webView, "page")
        // Progress 100 on the chrome client and onPageFinished on the view client each count once,
        // giving 2.
        assertEquals(2, controller.pagesLoaded)

        client.onPageStarted(webView, "page", null)
        // onPageStarted stamps startTime with the current time.
        assertTrue(System.currentTimeMillis() - controller.startTime < 5_000)

        client.onReceivedError(webView, -1, "image", "cdn/a.png")
        client.onReceivedError(webView, -1, "video", "cdn/b.mp4")
        // The image and video errors leave reported false. Only the -2 error for the page itself
        // records its code and reports.
        assertFalse(controller.reported.get())
        client.onReceivedError(webView, -2, "page", "page")
        assertEquals(-2, tracker.lastErrorCode)
        assertTrue(controller.reported.get())

        controller.reported.set(false)
        var cancelled = false
        client.onReceivedSslError(webView, object : SslErrorHandler() {
            override fun cancel() { cancelled = true }
        }, null)
        // An SSL error both cancels through the handler and reports.
        assertTrue(controller.reported.get() && cancelled)
    }

    @Test
    fun downloadStartsControllerAndDurationIsReportedOnce() {
        AdSdkManager.context = app
        val download = DownloadStartListener(controller)
        // With no downloadController set, this call records nothing; once one is set, the next
        // call is counted exactly once.
        download.onDownloadStart("apk", "ua", "", "", 1)
        controller.downloadController = DownloadController()
        download.onDownloadStart("apk", "ua", "", "", 1)
        assertEquals(1, controller.downloadController.started)

        EventDispatcher.dispatched.clear()
        controller.startTime = System.currentTimeMillis()
        // run is called twice to show that the duration event is dispatched only once.
        ShowDurationReporter(controller).apply { run(); run() }
        assertEquals("landing", EventDispatcher.dispatched.single().tag)
        assertTrue(controller.reported.get())
    }

    @Test
    fun touchListenersForwardUntilReleaseClickOnceAndAnimateWeight() {
        var webClicks = 0
        webView.setOnClickListener { webClicks++ }
        controller.webViewWrapper = AdWebViewController.WebViewWrapper(webView)
        val forward = TouchForwardListener(controller)
        // Forwarding never consumes the event itself.
        assertFalse(touch(forward, MotionEvent.ACTION_DOWN))
        touch(forward, MotionEvent.ACTION_UP)
        // The second UP is neither forwarded nor clicked: forwarding stops after the first
        // release.
        touch(forward, MotionEvent.ACTION_UP)
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), forwarded)
        assertEquals(1, webClicks)

        forwarded.clear()
        // clicked is reset so the slide listener starts with no click recorded.
        controller.clicked = false
        var handleClicks = 0
        controller.slideHandleView = View(app).apply { setOnClickListener { handleClicks++ } }
        val slide = SlideTouchListener(controller)
        // MOVE is forwarded and not consumed. CANCEL is consumed, clicks the slide handle once and
        // hides it, and later moves are no longer forwarded.
        assertFalse(touch(slide, MotionEvent.ACTION_MOVE))
        assertTrue(touch(slide, MotionEvent.ACTION_CANCEL))
        touch(slide, MotionEvent.ACTION_MOVE)
        assertEquals(listOf(MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL), forwarded)
        assertEquals(1, handleClicks)
        assertEquals(View.GONE, controller.slideHandleView.visibility)
        // Advancing the main looper by 500 ms lets the weight animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(2.32f, weight, 0.001f)

        // An animator set to fraction 1 is handed straight to the listener, so the final weight is
        // checked without running an animation.
        WeightAnimatorListener(controller).onAnimationUpdate(ValueAnimator.ofFloat(0f, 1f).apply { setCurrentFraction(1f) })
        assertEquals(0.25f, weight, 0.001f)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun viewSizeAndTimeoutBounds() {
        val size = object : ViewSizeBase(app, 1080, 1920) {}
        // xxhdpi means density 3, so 1080 px is 360 dp.
        assertEquals(360, size.widthDp)
        // aspectRatio is width over height: 1080 / 1920 = 0.5625.
        assertEquals(0.5625, size.aspectRatio, 1e-9)
        // A zero height yields Double.MIN_VALUE instead of dividing by zero.
        assertEquals(Double.MIN_VALUE, object : ViewSizeBase(app, 1080, 0) {}.aspectRatio, 0.0)

        val config = TimeoutConfig()
        // Out-of-range timeouts are replaced: a load timeout of 0 becomes 10 and a stall timeout
        // of -1 becomes 20. A stall timeout of 0 and a load timeout of 5000 are kept.
        config.setLoadTimeout(0)
        config.setStallTimeout(0)
        assertEquals(10L to 0L, config.loadTimeout to config.stallTimeout)
        config.setLoadTimeout(5_000)
        config.setStallTimeout(-1)
        assertEquals(5_000L to 20L, config.loadTimeout to config.stallTimeout)
    }
}
