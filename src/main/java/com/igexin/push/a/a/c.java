/*
 * Keeps a single shared instance of a task built on the d interface. Its native methods work with
 * the two long fields and the boolean d.
 */
package com.igexin.push.a.a;

import com.ali.fixHelper;

public class c implements com.igexin.push.e.b.d {
    private static c c;
    private long a;
    private long b;
    private boolean d;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{3210, 3211, 3212, 3213, 3214});
    }

    private c() {
        super();
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     * Because the constructor is private, this is the only way to obtain one.
     */
    public static c c() {
        if (c == null) {
            c = new c();
        }
        return c;
    }

    @Override
    public native void a();

    @Override
    public native void a(long handle);

    @Override
    public native boolean b();

    public native void d();
}
