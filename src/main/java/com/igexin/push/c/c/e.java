/*
 * Abstract base for wire messages. Each subclass must decode itself from bytes in a(byte[]) and
 * encode itself in d(). The public fields i and j are shared by every subclass.
 */
package com.igexin.push.c.c;

import com.ali.fixHelper;
import com.igexin.a.a.d.a_2;

public abstract class e extends a_2 {
    public int i;
    public byte j;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{6015, 6016, 6017, 6018});
    }

    public e() {
        super();
    }

    protected native int a(String s);

    protected native String a(byte type);

    public abstract void a(byte[] data);

    @Override
    public native int b();

    public abstract byte[] d();
}
