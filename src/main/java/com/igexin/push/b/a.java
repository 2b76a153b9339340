/*
 * Database task that keeps an open SQLiteDatabase, a Cursor, a List and a boolean for its native
 * lifecycle methods to use. At class load it also copies a configuration string into a private
 * static field.
 */
package com.igexin.push.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ali.fixHelper;
import com.igexin.push.config.k;

import java.util.List;

public class a extends com.igexin.a.a.d.d {
    private static String e = null;
    protected SQLiteDatabase a;
    protected Cursor b;
    List c;
    boolean d;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{23454, 23455, 23456, 23457, 23458, 23459, 23460});
        __clinit__();
    }

    public a() {
        super();
    }

    /**
     * Takes a snapshot of k.a when the class loads. If k.a is reassigned later, e keeps the
     * earlier reference.
     */
    static void __clinit__() {
        e = k.a;
    }

    public native void a(com.igexin.push.core.c.a session);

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
