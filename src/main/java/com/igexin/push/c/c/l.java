package com.igexin.push.c.c;

import com.ali.fixHelper;

/**
 * Carries a single long besides the fields from e.
 */
public class l extends e {
    public long a;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{8786, 8787, 8788});
    }

    public l() {
        super();
    }

    @Override
    public native void a(byte[] data);

    @Override
    public native byte[] d();
}
