/*
 * Turns a numeric resource id into a readable reference string for dump output: a bare hex id when
 * no Resources are given, otherwise @type/entry, with a package: prefix for ids outside package
 * 0x7f. The single method keeps no state, and @JvmStatic lets Java callers reach it as
 * ResourcesUtil.getIdString.
 */
package com.facebook.internal.logging.dumpsys

import android.content.res.Resources

object ResourcesUtil {
    @JvmStatic
    @Throws(Resources.NotFoundException::class)
    fun getIdString(resources: Resources?, resourceId: Int): String {
        // Without Resources only the hex id can be shown, e.g. 0x7f010001 gives #7f010001.
        if (resources == null) return "#" + Integer.toHexString(resourceId)
        // Empty defaults give app-package ids the form @type/entry.
        var packageName = ""
        var separator = ""
        // Package id 0x7f is the app's own package, so its name is omitted.
        if (resourceId ushr 24 and 0xff != 0x7f) {
            packageName = resources.getResourcePackageName(resourceId)
            separator = ":"
        }
        // An id unknown to these Resources throws NotFoundException here.
        val typeName = resources.getResourceTypeName(resourceId)
        val entryName = resources.getResourceEntryName(resourceId)
        // The two 1s reserve room for '@' and '/'.
        return buildString(1 + packageName.length + separator.length + typeName.length + 1 + entryName.length) {
            append("@").append(packageName).append(separator).append(typeName).append("/")
                .append(entryName)
        }
    }
}
