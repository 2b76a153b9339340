package org.ksoap2.transport;

import com.ali.fixHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.HeaderProperty;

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

        // Only values above 0 set the connect and read timeouts; 0 and negative values leave the
        // defaults.
        if (timeout > 0) {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
        }
    }

    @Override
    public void connect() throws IOException {
        connection.connect();
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public String getHost() {
        return connection.getURL().getHost();
    }

    @Override
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    @Override
    public String getPath() {
        return connection.getURL().getPath();
    }

    @Override
    public int getPort() {
        return connection.getURL().getPort();
    }

    @Override
    public int getResponseCode()
            throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public List getResponseProperties()
            throws IOException {
        // One HeaderProperty per header value; the status line (null key) is left out.
        List<HeaderProperty> retList = new ArrayList<HeaderProperty>();
        Map<String, List<String>> properties = connection.getHeaderFields();
        if (properties != null) {
            for (Map.Entry<String, List<String>> e : properties.entrySet()) {
                if (e.getKey() == null) {
                    continue;
                }
                for (String value : e.getValue()) {
                    retList.add(new HeaderProperty(e.getKey(), value));
                }
            }
        }
        return retList;
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public OutputStream openOutputStream()
            throws IOException {
        return connection.getOutputStream();
    }

    @Override
    public InputStream openInputStream()
            throws IOException {
        return connection.getInputStream();
    }

    @Override
    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    @Override
    public void setRequestMethod(String requestMethod)
            throws IOException {
        connection.setRequestMethod(requestMethod);
    }
}
