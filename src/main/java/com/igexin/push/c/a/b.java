package com.igexin.push.c.a;

import com.ali.fixHelper;

/**
 * Five public ints and a byte array; only a(int) has behaviour, and it is native.
 */
public class b implements com.igexin.a.a.d.a.a {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public byte[] f;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{14245, 14246});
    }

    public b() {
        super();
    }

    public native void a(int type);
}
