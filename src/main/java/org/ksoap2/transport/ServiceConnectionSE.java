package org.ksoap2.transport;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;

/**
 * ServiceConnection over one HttpURLConnection, which is opened in the constructor and reused by
 * every method.
 */
public class ServiceConnectionSE implements ServiceConnection {

    private HttpURLConnection connection;

    static {
        fixHelper.fixfunc(new int[]{497, 498, 499, 500, 501, 502, 503, 504, 505, 506, 507, 508, 509, 510, 511, 512, 513});
    }

    public ServiceConnectionSE(String url)
            throws IOException
    {
        this((Proxy)null, url);
    }

    /**
     * Creates instance of ServiceConnectionSE with set url
     *
     * @param url to create connection
     * @param timeout on the connection
     * @throws java.io.IOException
     */
    public ServiceConnectionSE(String url, int timeout)
            throws IOException
    {
        this((Proxy)null, url, timeout);
    }

    /**
     * Creates instance of ServiceConnectionSE with set url
     *
     * @param proxy the proxy to be used to open the connection
     * @param url to create connection
     * @throws java.io.IOException
     */
    public ServiceConnectionSE(Proxy proxy, String url)
            throws IOException
    {
        // A timeout of 0 skips the connect-timeout call, leaving the connection's default.
        this(proxy, url, 0);
    }

    /**
     * Creates instance of ServiceConnectionSE with set url
     *
     * @param proxy the proxy to be used to open the connection
     * @param url to create connection
     * @param timeout on the connection
     * @throws java.io.IOException
     */
    public ServiceConnectionSE(Proxy proxy, String url, int timeout)
            throws IOException
    {
        // A malformed url throws MalformedURLException, which is an IOException. The cast expects
        // an http or https url; other schemes fail with ClassCastException.
        connection = proxy == null ? (HttpURLConnection) new URL(url).openConnection()
                : (HttpURLConnection) new URL(url).openConnection(proxy);
        // Caching is off, so each call reaches the server.
        connection.setUseCaches(false);
        // Output must be enabled before a request body can be written through openOutputStream.
        connection.setDoOutput(true);
        connection.setDoInput(true);

        // Only values above 0 set the connect timeout; 0 and negative values leave the default. No
        // read timeout is set here.
        if (timeout > 0) {
            connection.setConnectTimeout(timeout);
        }
    }

    @Override
    public native void connect() throws IOException;

    @Override
    public native void disconnect();

    @Override
    public native String getHost();

    @Override
    public native InputStream getErrorStream();

    @Override
    public native String getPath();

    @Override
    public native int getPort();

    @Override
    public native int getResponseCode()
            throws IOException;

    @Override
    public native List getResponseProperties()
            throws IOException;

    @Override
    public native void setFixedLengthStreamingMode(int contentLength);

    @Override
    public native OutputStream openOutputStream()
            throws IOException;

    @Override
    public native InputStream openInputStream()
            throws IOException;

    @Override
    public native void setRequestProperty(String key, String value);

    @Override
    public native void setRequestMethod(String requestMethod)
            throws IOException;
}
