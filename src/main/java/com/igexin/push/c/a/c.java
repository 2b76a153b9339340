/*
 * Root socket-protocol handler plus static builders for outgoing packets. a() creates the root
 * handler and links a command handler beneath it. The two a(int...) overloads fill a new g packet
 * with fixed header values and the given command, then call d.e() before returning it.
 */
package com.igexin.push.c.a;

import com.ali.fixHelper;
import com.igexin.a.a.b.d;
import com.igexin.a.a.b.e;
import com.igexin.a.a.b.f;
import com.igexin.push.network.message.g;

public class c extends com.igexin.a.a.b.c {
    private byte[] e;
    private boolean f;
    private boolean g;

    static {
        // Hands this class's method ids to the hotfix helper.
        fixHelper.fixfunc(new int[]{14303, 14304, 14305, 14306});
    }

    c(String name) {
        super(name, null);
    }

    /**
     * The child handler is kept only through the parent link made by its constructor, so no
     * reference to it is stored here.
     */
    public static com.igexin.a.a.b.c a() {
        c protocol = new c("socketProtocol");
        new a("command", protocol);
        return protocol;
    }

    /**
     * Sets both h and i to zero explicitly, so c stays at its base value of 3.
     */
    static g a(int command) {
        g packet = new g();
        packet.b = 1944742139;
        packet.c = 3;
        packet.d = com.igexin.push.c.c.g.a;
        packet.i = 0;
        packet.h = 0;
        packet.f = command;
        d.e();
        return packet;
    }

    /**
     * Here packet.a(flag) runs before h is checked. When h ends up as 48, c grows beyond 3 by the
     * byte length of d.c().a() plus one. For example, a 16-byte array gives 3 + 16 + 1 = 20.
     */
    static g a(int command, byte flag) {
        g packet = new g();
        packet.b = 1944742139;
        packet.a(flag);
        packet.c = 3;
        if (packet.h == 48) {
            packet.c += d.c().a().length + 1;
        }
        packet.d = com.igexin.push.c.c.g.a;
        packet.f = command;
        d.e();
        return packet;
    }

    @Override
    public native Object a(f context, e next, Object message);

    public native com.igexin.a.a.d.a.f b(f context, e next, Object message);

    @Override
    public native Object c(f context, e next, Object message);
}
