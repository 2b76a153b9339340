package org.ksoap2.transport;

import com.ali.fixHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SOAP transport over HTTP. It is the base for the HTTPS and keep-alive variants.
 */
public class HttpTransportSE extends Transport
{

    static {
        fixHelper.fixfunc(new int[]{5273, 5274, 5275, 5276, 5277, 5278, 5279, 5280, 5281, 5282, 5283, 5284});
    }

    public HttpTransportSE(String url)
    {
        // No timeout given, so 0 is passed on as the single timeout value.
        this(url, 0);
    }

    /**
     * Creates instance of HttpTransportSE with set url
     *
     * @param url to call
     * @param timeout connection timeout
     */
    public HttpTransportSE(String url, int timeout)
    {
        // One value serves as both the connect and the read timeout. For example, 5000 becomes
        // (5000, 5000).
        this(url, timeout, timeout);
    }

    /**
     * Creates instance of HttpTransportSE with set url
     * @param url to call
     * @param connectTimeout connection timeout
     * @param readTimeout read timeout
     */
    public HttpTransportSE(String url, int connectTimeout, int readTimeout)
    {
        super(url);
    }

    public HttpTransportSE(Proxy proxy, String url)
    {
        // Proxy variant of the url-only constructor; the timeout is 0 as there.
        this(proxy, url, 0);
    }

    /**
     * Creates instance of HttpTransportSE with set url
     *
     * @param proxy the proxy to be used to open the connection
     * @param url to call
     * @param timeout connection timeout
     */
    public HttpTransportSE(Proxy proxy, String url, int timeout)
    {
        this(proxy, url, timeout, timeout);
    }

    /**
     * Creates instance of HttpTransportSE with set url
     * @param proxy the proxy to be used to open the connection
     * @param url to call
     * @param connectTimeout connection timeout
     * @param readTimeout read timeout
     */
    public HttpTransportSE(Proxy proxy, String url, int connectTimeout, int readTimeout)
    {
        super(proxy, url);
    }

    /**
     * HttpResponseException is listed beside IOException although it is a subclass. A catch for it
     * must come before the IOException catch or the code will not compile.
     */
    @Override
    public native void call(String soapAction, SoapEnvelope envelope) throws HttpResponseException, IOException,
            XmlPullParserException;

    /**
     * Overload that also takes a list of headers and returns a List.
     */
    @Override
    public native List call(String soapAction, SoapEnvelope envelope, List headers) throws HttpResponseException,
            IOException, XmlPullParserException;

    /**
     * Same as the headers overload, with an extra File argument.
     */
    @Override
    public native List call(String soapAction, SoapEnvelope envelope, List headers, File outputFile)
            throws HttpResponseException, IOException, XmlPullParserException;

    private native InputStream getUnZippedInputStream(InputStream inputStream) throws IOException;

    @Override
    public native ServiceConnection getServiceConnection() throws IOException;

    private native InputStream readDebug(InputStream is, int contentLength, File fileName) throws IOException;
}
