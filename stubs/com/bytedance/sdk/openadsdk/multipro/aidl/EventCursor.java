// Stand-in for the ad SDK's cross-process cursor wrapper (not served by any registry)
package com.bytedance.sdk.openadsdk.multipro.aidl;

import android.database.Cursor;
import android.database.CursorWrapper;

public class EventCursor extends CursorWrapper {
    public EventCursor(Cursor cursor) {
        super(cursor);
    }
}
