/*
 * An HttpsServiceConnectionSE whose constructor passes host, port, file and timeout straight to
 * the parent. Its only change is that setRequestProperty is replaced by a native method.
 */
package org.ksoap2.transport;

import com.ali.fixHelper;

import java.io.IOException;

public class HttpsServiceConnectionSEIgnoringConnectionClose extends HttpsServiceConnectionSE {

    static {
        fixHelper.fixfunc(new int[]{3781, 3782});
    }

    public HttpsServiceConnectionSEIgnoringConnectionClose(String host, int port, String file, int timeout) throws IOException
    {
        super(host, port, file, timeout);
    }

    @Override
    public native void setRequestProperty(String key, String value);
}
