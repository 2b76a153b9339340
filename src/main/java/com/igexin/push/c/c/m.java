package com.igexin.push.c.c;

import com.ali.fixHelper;

/**
 * Same field layout as k.
 */
public class m extends e {
    public boolean a;
    public boolean b;
    public String c;
    public String d;
    public long e;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{8364, 8365, 8366});
    }

    public m() {
        super();
    }

    @Override
    public native void a(byte[] data);

    @Override
    public native byte[] d();
}
