/*
 * Message type on base e that decodes from bytes in a(byte[]) and encodes in d(). It carries a
 * public header object g of type e.b.b, which can also be read with e() and set with a(header).
 */
package com.igexin.push.c.c;

import com.ali.fixHelper;

public class c extends e {
    public int a;
    public int b;
    public Object c;
    public String d;
    public String e;
    public int f;
    public com.igexin.push.e.b.b g;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{6642, 6643, 6644, 6645, 6646, 6647, 6648, 6649});
    }

    public c() {
        super();
    }

    /**
     * Declared final, so subclasses cannot replace this step.
     */
    public final native void a();

    public native void a(int value);

    public native void a(com.igexin.push.e.b.b header);

    @Override
    public native void a(byte[] data);

    public native int c();

    @Override
    public native byte[] d();

    public native com.igexin.push.e.b.b e();
}
