/*
 * Message with a long, a byte, an int, a String and a raw List. It is decoded by a(byte[]) and
 * encoded by d(). A private helper turns a byte range into a String.
 */
package com.igexin.push.c.c;

import com.ali.fixHelper;

import java.util.List;

public class i extends e {
    public long a;
    public byte b;
    public int c;
    public String d;
    public List e;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{8732, 8733, 8734, 8735});
    }

    public i() {
        super();
    }

    private native String a(byte[] data, int offset, int length);

    @Override
    public native void a(byte[] data);

    @Override
    public native byte[] d();
}
