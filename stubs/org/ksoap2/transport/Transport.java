// Stand-in for ksoap2's Transport base class (ksoap2-android is served by no registry): holds the
// service url, proxy and timeouts, turns an envelope into request bytes (kxml2's serializer) and
// parses a response stream into the envelope (kxml2's namespace-aware pull parser).
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.List;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class Transport {

    protected static final String CONTENT_TYPE_XML_CHARSET_UTF_8 = "text/xml;charset=utf-8";

    protected Proxy proxy;
    protected String url;
    /** Connect timeout in milliseconds; 0 leaves the connection's default. */
    protected int timeout;
    /** Read timeout in milliseconds; 0 leaves the connection's default. */
    protected int readTimeout;

    /** When true, the last request and response are kept as text in requestDump and responseDump. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public Transport(String url) {
        this(null, url);
    }

    public Transport(String url, int timeout, int readTimeout) {
        this(null, url, timeout, readTimeout);
    }

    public Transport(Proxy proxy, String url) {
        this.proxy = proxy;
        this.url = url;
    }

    public Transport(Proxy proxy, String url, int timeout, int readTimeout) {
        this(proxy, url);
        this.timeout = timeout;
        this.readTimeout = readTimeout;
    }

    /** Sends the envelope's request with this SOAPAction and reads the answer into envelope.bodyIn. */
    public abstract void call(String soapAction, SoapEnvelope envelope)
            throws HttpResponseException, IOException, XmlPullParserException;

    /** As call(soapAction, envelope), also sending the given HeaderProperty list; returns the response headers. */
    public abstract List call(String soapAction, SoapEnvelope envelope, List headers)
            throws HttpResponseException, IOException, XmlPullParserException;

    /** As the headers call; when outputFile is not null the response is also saved to it. */
    public abstract List call(String soapAction, SoapEnvelope envelope, List headers, File outputFile)
            throws HttpResponseException, IOException, XmlPullParserException;

    public abstract ServiceConnection getServiceConnection() throws IOException;

    /** The envelope written as UTF-8 XML (the request body). */
    protected byte[] createRequestData(SoapEnvelope envelope, String encoding) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(256);
        XmlSerializer xw = new KXmlSerializer();
        xw.setOutput(bos, encoding);
        envelope.write(xw);
        xw.flush();
        return bos.toByteArray();
    }

    protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
        return createRequestData(envelope, "UTF-8");
    }

    /** Parses a response envelope from the stream into envelope.bodyIn. */
    protected void parseResponse(SoapEnvelope envelope, InputStream is)
            throws XmlPullParserException, IOException {
        XmlPullParser xp = new KXmlParser();
        xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        xp.setInput(is, null);
        envelope.parse(xp);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() throws MalformedURLException {
        return new URL(url).getHost();
    }

    public int getPort() throws MalformedURLException {
        return new URL(url).getPort();
    }

    public String getPath() throws MalformedURLException {
        return new URL(url).getPath();
    }

    public void reset() {
    }
}
