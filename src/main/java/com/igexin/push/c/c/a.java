/*
 * Message type on base e that decodes its fields from bytes in a(byte[]) and encodes them in d().
 * The private ints f and g can only be reached through this class's own native methods.
 */
package com.igexin.push.c.c;

import com.ali.fixHelper;

public class a extends e {
    public int a;
    public int b;
    public Object c;
    public String d;
    public String e;
    private int f;
    private int g;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{6292, 6293, 6294, 6295, 6296, 6297, 6298});
    }

    public a() {
        super();
    }

    public native int a();

    public native void a(int value);

    @Override
    public native void a(byte[] data);

    public native void b(int value);

    public native int c();

    @Override
    public native byte[] d();
}
