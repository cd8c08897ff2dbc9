/*
 * Declares paired setters and getters for persisted app state: boolean flags such as the
 * PushEventOpen3Day and PushEventCreate5Day pairs, int counters, long install and create times,
 * and a nullable intent flag. The interface keeps no state of its own.
 */
package com.solvatra.heartmonitor.mytracker.data.local;

/**
 * Storage contract for app flags, counters and timestamps. Implementations choose the defaults
 * returned for keys that were never written.
 */
public interface PreferencesHelper {

    void setPushEventOpen3Day(boolean value);

    void setCreateTime(long value);

    boolean isPushEventOpen3Day();

    int getOpenApp();

    boolean isPushEventCreate3Day();

    void setInstallTime(long value);

    long getInstallTime();

    void setPushEventCreate5Day(boolean value);

    long getCreateTime();

    void setCreateRecord(int value);

    boolean isPushEventOpen5Day();

    void setPushEventOpen5Day(boolean value);

    int getCreateRecord();

    /**
     * Null is allowed here; what it means depends on the implementation.
     */
    void setIntentMain(Boolean value);

    void setOpenApp(int value);

    void setPushEventCreate3Day(boolean value);

    boolean isPushEventCreate5Day();

    /**
     * Boxed, unlike the other flags, so it can return null as well as true or false.
     */
    Boolean getIntentMain();
}
