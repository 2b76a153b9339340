/*
 * Abstract base for database tasks. Each subclass supplies a(), while the native lifecycle methods
 * work with the shared database, cursor, ContentValues and the public result holder f. At class
 * load a configuration string is copied into a private static field.
 */
package com.igexin.push.b;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ali.fixHelper;
import com.igexin.push.config.k;

public abstract class d extends com.igexin.a.a.d.d {
    private static String a = null;
    protected SQLiteDatabase c;
    protected Cursor d;
    protected ContentValues e;
    public c f;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{23715, 23716, 23717, 23718, 23719, 23720, 23721});
        __clinit__();
    }

    public d() {
        super();
    }

    public d(ContentValues vals) {
        super();
    }

    /**
     * Snapshot of k.a taken once when the class loads. Later changes to k.a do not reach this
     * field.
     */
    static void __clinit__() {
        a = k.a;
    }

    /**
     * The one hook every concrete subclass must implement.
     */
    public abstract void a();

    @Override
    public native void a_();

    @Override
    public final native int b();

    @Override
    public native void c();

    @Override
    public native void d();

    @Override
    protected native void e();
}
