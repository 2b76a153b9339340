package com.igexin.push.c.b;

import com.ali.fixHelper;
import com.igexin.a.a.d.a_2;

/**
 * Adds no fields to a_2; b() is native and final.
 */
public class a extends a_2 {
    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{5412, 5413});
    }

    public a() {
        super();
    }

    @Override
    public final native int b();
}
