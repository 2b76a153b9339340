/*
 * SQLiteOpenHelper subclass with native, table-based query and write methods. The query returns a
 * Cursor; the writes take ContentValues or a selection string.
 */
package com.igexin.push.b;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ali.fixHelper;

public class b extends SQLiteOpenHelper {
    SQLiteDatabase a;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{23553, 23554, 23555, 23556, 23557, 23558, 23559, 23560});
    }

    public b(Context context) {
        // A null name makes SQLiteOpenHelper use an in-memory database instead of a file, so the
        // data lasts only as long as that database stays open. With version 1 and a fresh
        // database, onCreate builds the schema and onUpgrade is not reached.
        super(context, null, null, 1);
    }

    private native String a(String[] columns, String[] extra, int len);

    /**
     * As with any Android Cursor, the caller that receives this one must close it to release the
     * underlying query.
     */
    public native Cursor a(String table, String[] columns, String[] filter, String[] extra, String orderBy);

    public native void a(String table, ContentValues values);

    public native void a(String table, ContentValues values, String[] whereClause, String[] whereArgs);

    public native void a(String table, String selection);

    @Override
    public native void onCreate(SQLiteDatabase db);

    @Override
    public native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
