package com.igexin.push.c.c;

import com.ali.fixHelper;

/**
 * Same field layout as m.
 */
public class k extends e {
    public boolean a;
    public boolean b;
    public String c;
    public String d;
    public long e;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{8940, 8941, 8942});
    }

    public k() {
        super();
    }

    @Override
    public native void a(byte[] data);

    @Override
    public native byte[] d();
}
