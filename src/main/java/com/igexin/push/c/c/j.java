package com.igexin.push.c.c;

import com.ali.fixHelper;

/**
 * The payload b is an untyped Object.
 */
public class j extends e {
    public byte a;
    public Object b;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{8677, 8678, 8679});
    }

    public j() {
        super();
    }

    @Override
    public native void a(byte[] data);

    @Override
    public native byte[] d();
}
