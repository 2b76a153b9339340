package com.igexin.push.a.a;

import com.ali.fixHelper;

/**
 * Every behaviour method is native, so the Java side holds only the long field a.
 */
public class a implements com.igexin.push.e.b.d {
    private long a;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{3358, 3359, 3360, 3361});
    }

    public a() {
        super();
    }

    @Override
    public native void a();

    /**
     * The meaning of the long argument is settled in the native code, not here.
     */
    @Override
    public native void a(long handle);

    @Override
    public native boolean b();
}
