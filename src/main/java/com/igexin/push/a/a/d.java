package com.igexin.push.a.a;

import com.ali.fixHelper;

/**
 * Same shape as a in this package: three native overrides and one long field.
 */
public class d implements com.igexin.push.e.b.d {
    private long a;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{3644, 3645, 3646, 3647});
    }

    public d() {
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
