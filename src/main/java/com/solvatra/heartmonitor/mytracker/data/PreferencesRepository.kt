/*
 * Forwards each call it makes straight to the PreferencesHelper passed to its constructor, adding
 * no caching, checks or defaults of its own. Reads, writes, defaults and failures therefore behave
 * exactly as in that helper. PreferencesSource adds no members to PreferencesHelper, so these
 * overrides are the helper's own methods, with the helper itself as the only state.
 */
package com.solvatra.heartmonitor.mytracker.data

import com.solvatra.heartmonitor.mytracker.data.local.PreferencesHelper

/**
 * All state lives in mPreferencesHelper; two repositories built on the same helper see the same
 * values.
 */
class PreferencesRepository(val mPreferencesHelper: PreferencesHelper) :
    PreferencesSource {

    override fun setPushEventOpen3Day(value: Boolean) {
        mPreferencesHelper.setPushEventOpen3Day(value)
    }

    override fun setCreateTime(value: Long) {
        mPreferencesHelper.setCreateTime(value)
    }

    override fun isPushEventOpen3Day() : Boolean{
        return mPreferencesHelper.isPushEventOpen3Day()
    }

    override fun getOpenApp(): Int {
        return mPreferencesHelper.getOpenApp()
    }

    override fun isPushEventCreate3Day(): Boolean {
        return mPreferencesHelper.isPushEventCreate3Day()
    }

    override fun setInstallTime(value: Long) {
        mPreferencesHelper.setInstallTime(value)
    }

    override fun getInstallTime(): Long {
        return mPreferencesHelper.getInstallTime()
    }

    override fun setPushEventCreate5Day(value: Boolean) {
        mPreferencesHelper.setPushEventCreate5Day(value)
    }

    override fun getCreateTime(): Long {
        return mPreferencesHelper.getCreateTime()
    }

    override fun setCreateRecord(value: Int) {
        mPreferencesHelper.setCreateRecord(value)
    }

    override fun isPushEventOpen5Day(): Boolean {
        return mPreferencesHelper.isPushEventOpen5Day()
    }

    override fun setPushEventOpen5Day(value: Boolean) {
        mPreferencesHelper.setPushEventOpen5Day(value)
    }

    override fun getCreateRecord() : Int{
        return mPreferencesHelper.getCreateRecord()
    }

    /**
     * A null argument is handed on as null; with EncryptedPreferencesHelper it leaves the stored
     * value unchanged.
     */
    override fun setIntentMain(value: Boolean?) {
        mPreferencesHelper.setIntentMain(value)
    }

    override fun setOpenApp(value: Int) {
        mPreferencesHelper.setOpenApp(value)
    }

    override fun setPushEventCreate3Day(value: Boolean) {
        mPreferencesHelper.setPushEventCreate3Day(value)
    }

    override fun isPushEventCreate5Day(): Boolean {
        return mPreferencesHelper.isPushEventCreate5Day()
    }

    /**
     * The nullable type comes from the interface; EncryptedPreferencesHelper never returns null
     * here.
     */
    override fun getIntentMain(): Boolean? {
        return mPreferencesHelper.getIntentMain()
    }
}
