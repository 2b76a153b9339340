package com.igexin.push.c.c;

import com.ali.fixHelper;

/**
 * No fields of its own; it keeps only i and j from e.
 */
public class h extends e {
    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{8767, 8768, 8769});
    }

    public h() {
        super();
    }

    @Override
    public native void a(byte[] data);

    @Override
    public native byte[] d();
}
