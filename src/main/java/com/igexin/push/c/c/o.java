/*
 * Message with a long and three Strings. It is decoded by a(byte[]) and encoded by d(). A private
 * helper turns a range of a byte array, given by offset and length, into a String.
 */
package com.igexin.push.c.c;

import com.ali.fixHelper;

public class o extends e {
    public long a;
    public String b;
    public String c;
    public String d;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{8630, 8631, 8632, 8633});
    }

    public o() {
        super();
    }

    private native String a(byte[] data, int offset, int length);

    @Override
    public native void a(byte[] data);

    @Override
    public native byte[] d();
}
