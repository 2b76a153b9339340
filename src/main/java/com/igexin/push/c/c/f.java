/*
 * Message with four package-private strings. It is decoded from bytes by a(byte[]) and encoded
 * back by d(). It can also be built empty or from four strings.
 */
package com.igexin.push.c.c;

import com.ali.fixHelper;

public class f extends e {
    String a;
    String b;
    String c;
    String d;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{6062, 6063, 6064, 6065, 6066});
    }

    public f() {
        super();
    }

    public f(String appId, String appKey, String clientId, String token) {
        super();
    }

    public native String a();

    @Override
    public native void a(byte[] data);

    @Override
    public native byte[] d();
}
