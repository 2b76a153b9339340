/*
 * Message handler that attaches itself under a parent handler. It processes messages in three
 * native stages, one of which returns an f result instead of a plain Object.
 */
package com.igexin.push.c.a;

import com.ali.fixHelper;
import com.igexin.a.a.b.e;
import com.igexin.a.a.b.f;

public class a extends com.igexin.a.a.b.c {
    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{13609, 13610, 13611, 13612});
    }

    /**
     * Package-private constructor. The c.a() factory calls it with the name "command" and the root
     * protocol handler as parent.
     */
    a(String name, com.igexin.a.a.b.c parent) {
        super(name, parent);
    }

    @Override
    public native Object a(f context, e next, Object message);

    public native com.igexin.a.a.d.a.f b(f context, e next, Object message);

    @Override
    public native Object c(f context, e next, Object message);
}
