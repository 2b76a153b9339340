package com.igexin.push.c;

import com.ali.fixHelper;
import com.igexin.a.a.d.b;
import com.igexin.a.a.d.d;

/**
 * All three overrides are native; the two event methods both take a d.
 */
public class b_2 extends b {
    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{5755, 5756, 5757, 5758});
    }

    public b_2() {
        super();
    }

    @Override
    public native void a();

    @Override
    public native void a(d event);

    @Override
    public native void b(d event);
}
