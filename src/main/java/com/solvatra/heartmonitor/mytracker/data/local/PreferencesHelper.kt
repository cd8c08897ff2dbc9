package com.solvatra.heartmonitor.mytracker.data.local

/**
 * Storage contract for app flags, counters and timestamps. Implementations choose the defaults
 * returned for keys that were never written.
 */
interface PreferencesHelper {

    fun setPushEventOpen3Day(value: Boolean)

    fun setCreateTime(value: Long)

    fun isPushEventOpen3Day(): Boolean

    fun getOpenApp(): Int

    fun isPushEventCreate3Day(): Boolean

    fun setInstallTime(value: Long)

    fun getInstallTime(): Long

    fun setPushEventCreate5Day(value: Boolean)

    fun getCreateTime(): Long

    fun setCreateRecord(value: Int)

    fun isPushEventOpen5Day(): Boolean

    fun setPushEventOpen5Day(value: Boolean)

    fun getCreateRecord(): Int

    /**
     * Null is allowed here; what it means depends on the implementation.
     */
    fun setIntentMain(value: Boolean?)

    fun setOpenApp(value: Int)

    fun setPushEventCreate3Day(value: Boolean)

    fun isPushEventCreate5Day(): Boolean

    fun getIntentMain(): Boolean?
}
