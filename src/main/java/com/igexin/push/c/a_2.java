/*
 * Implements interface b. For a host, port and protocol handler it returns an f, and it also
 * offers the interface's untyped three-Object form, which returns a d. It holds the Android
 * Context and ConnectivityManager in public fields for that native work.
 */
package com.igexin.push.c;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ali.fixHelper;
import com.igexin.a.a.b.c;
import com.igexin.a.a.b.f;
import com.igexin.a.a.d.a.b;
import com.igexin.a.a.d.d;

public class a_2 implements b {
    public ConnectivityManager a;
    public Context b;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{5574, 5575, 5576});
    }

    public a_2(Context context, ConnectivityManager connectivityManager) {
        super();
    }

    public native f a(String host, Integer port, c protocol);

    @Override
    public native d a(Object host, Object port, Object protocol);
}
