// Stand-in for the ad SDK's event log database (not served by any registry): SQLite table logstats(id, value, retry)
package com.bytedance.sdk.openadsdk.multipro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MultiProcessDbHelper extends SQLiteOpenHelper {
    private static MultiProcessDbHelper instance;
    private final Context context;

    private MultiProcessDbHelper(Context context) {
        super(context, "ad_sdk_events.db", null, 1);
        this.context = context;
    }

    public static synchronized MultiProcessDbHelper get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new MultiProcessDbHelper(app);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE logstats (id TEXT PRIMARY KEY, value TEXT, retry INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] args, String orderBy) {
        return get(context).getWritableDatabase().query(table, columns, selection, args, null, null, orderBy);
    }

    public static int delete(Context context, String table, String where, String[] args) {
        return get(context).getWritableDatabase().delete(table, where, args);
    }
}
