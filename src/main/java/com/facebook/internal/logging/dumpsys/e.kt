package com.facebook.internal.logging.dumpsys

import android.webkit.ValueCallback

internal class e(private val a: d, private val b: d.b): ValueCallback<String> {

    /**
     * Each received string is stored in a.c under the key b.b.
     */
    override fun onReceiveValue(html: String) {
        a.c[b.b] = html
    }

}
