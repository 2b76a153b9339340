package com.igexin.push.b;

import com.ali.fixHelper;
import com.igexin.a.a.d.a_2;

/**
 * Adds a public int a to a_2; b() is native and final.
 */
public class c extends a_2 {
    public int a;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{23651, 23652});
    }

    public c(int count) {
        super();
    }

    @Override
    public final native int b();
}
