/*
 * HttpsTransportSE subclass built through the parent's four-argument constructor, which supplies a
 * null proxy. getServiceConnection is replaced by a native method.
 */
package org.ksoap2.transport;

import com.ali.fixHelper;

import java.io.IOException;

public class KeepAliveHttpsTransportSE extends HttpsTransportSE
{

    static {
        fixHelper.fixfunc(new int[]{4714, 4715});
    }

    public KeepAliveHttpsTransportSE(String host, int port, String file,
                                     int timeout)
    {
        super(host, port, file, timeout);
    }

    @Override
    public native ServiceConnection getServiceConnection() throws IOException;
}
