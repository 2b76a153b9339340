package com.igexin.push.c.c;

import com.ali.fixHelper;

/**
 * Plain holder for an int, two bytes and a byte array; both methods are native.
 */
public class b {
    public int a;
    public byte b;
    public byte c;
    public byte[] d;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{6446, 6447, 6448});
    }

    public b() {
        super();
    }

    public native void a(byte[] bytes);

    public native byte[] a();
}
