/*
 * Tests two dumpsys helpers. ResourcesUtil.getIdString turns a resource id into a readable name
 * using the Resources object passed in, so a subclass stands in for app resources. HtmlCallback
 * hands received HTML back to WebViewDumpHelper.
 */
package com.facebook.internal.logging.dumpsys

import android.app.Application
import android.content.res.Resources
import android.webkit.ValueCallback
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DumpsysTest {
    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun namesResourceIds() {
        // Without Resources the id is only formatted: # followed by eight hex digits.
        assertEquals("#7f0a0001", ResourcesUtil.getIdString(null, 0x7f0a0001))
        assertEquals("@android:string/ok", ResourcesUtil.getIdString(res, android.R.string.ok))
        // An id in the 0x7f range is named @type/entry without a package; the package lookup
        // throws so the test fails if it is ever called.
        val appResources = object : Resources(res.assets, res.displayMetrics, res.configuration) {
            override fun getResourcePackageName(resid: Int): String = throw AssertionError("own package is not named")
            override fun getResourceTypeName(resid: Int) = "layout"
            override fun getResourceEntryName(resid: Int) = "activity_main"
        }
        assertEquals("@layout/activity_main", ResourcesUtil.getIdString(appResources, 0x7f0a0001))
    }

    @Test
    fun storesReceivedHtmlUnderTheHelpersKey() {
        val helper = WebViewDumpHelper()
        // HtmlCallback is internal to the main module: reached the way the dump helper's caller gets it
        @Suppress("UNCHECKED_CAST")
        val callback = Class.forName("com.facebook.internal.logging.dumpsys.HtmlCallback")
            .getDeclaredConstructor(WebViewDumpHelper::class.java, WebViewDumpHelper.WebViewData::class.java).newInstance(helper, WebViewDumpHelper.WebViewData("root")) as ValueCallback<String>
        callback.onReceiveValue("<html></html>")
        // The HTML is stored under the key given in WebViewData.
        assertEquals("<html></html>", helper.webViewHtmls["root"])
    }
}
