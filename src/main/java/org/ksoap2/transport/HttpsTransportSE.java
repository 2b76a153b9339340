/*
 * HTTPS form of HttpTransportSE that builds its URL from separate parts and keeps host, port and
 * file in protected fields. getServiceConnection is replaced by a native method.
 */
package org.ksoap2.transport;

import com.ali.fixHelper;

import java.io.IOException;
import java.net.Proxy;

public class HttpsTransportSE extends HttpTransportSE {

    protected String host;
    protected int port;
    protected String file;
    static final String PROTOCOL = "https";
    private static final String PROTOCOL_FULL = PROTOCOL + "://";

    static {
        fixHelper.fixfunc(new int[]{7933, 7934, 7935});
    }

    public HttpsTransportSE(String host, int port, String file, int timeout) {
        // Passes a null proxy.
        this(null, host, port, file, timeout);
    }

    /**
     * Creates instance of HttpsTransportSE with set url
     */
    public HttpsTransportSE(Proxy proxy, String host, int port, String file, int timeout) {
        super(proxy, "https://" + host + ":" + port + file, timeout);

        this.host = host;
        this.port = port;
        this.file = file;
    }

    @Override
    public native ServiceConnection getServiceConnection() throws IOException;
}
