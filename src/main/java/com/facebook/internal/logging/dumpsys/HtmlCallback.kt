/*
 * Acts as an android.webkit ValueCallback that passes each delivered string to the
 * WebViewDumpHelper it was built with; a later value for the same key replaces the earlier one.
 */
package com.facebook.internal.logging.dumpsys

import android.webkit.ValueCallback

internal class HtmlCallback(private val helper: WebViewDumpHelper, private val webViewData: WebViewDumpHelper.WebViewData): ValueCallback<String> {

    /**
     * Each received string is stored in helper.webViewHtmls under the key webViewData.key.
     */
    override fun onReceiveValue(html: String) {
        helper.webViewHtmls[webViewData.key] = html
    }

}
