/*
 * Sends a SOAP envelope as an HTTP POST and parses the reply back into the same envelope. Every
 * call overload leads to the four-argument call. That call serializes the envelope as UTF-8, sets
 * the headers and writes the body. It then reads Content-Length and Content-Encoding from the
 * reply and picks the normal or error stream, unzipping it if needed. It may buffer the body
 * through readDebug into memory or a file before parseResponse runs. The requestDump and
 * responseDump fields are overwritten on every call, and connections come from
 * getServiceConnection, which the HTTPS and keep-alive subclasses override.
 */
package org.ksoap2.transport;

import com.ali.fixHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE extends Transport
{

    static {
        fixHelper.fixfunc(new int[]{5273, 5274, 5275, 5276, 5277, 5278, 5279, 5280, 5281, 5282, 5283, 5284});
    }

    public HttpTransportSE(String url)
    {
        // A timeout of 0 is passed on as both the connect and the read timeout.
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
        super(url, connectTimeout, readTimeout);
    }

    public HttpTransportSE(Proxy proxy, String url)
    {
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
        super(proxy, url, connectTimeout, readTimeout);
    }

    @Override
    public void call(String soapAction, SoapEnvelope envelope) throws HttpResponseException, IOException,
            XmlPullParserException {
        call(soapAction, envelope, null);
    }

    @Override
    public List call(String soapAction, SoapEnvelope envelope, List headers) throws HttpResponseException,
            IOException, XmlPullParserException {
        return call(soapAction, envelope, headers, null);
    }

    @Override
    public List call(String soapAction, SoapEnvelope envelope, List headers, File outputFile)
            throws HttpResponseException, IOException, XmlPullParserException {
        // A null action is sent as a SOAPAction header holding two double-quote characters.
        if (soapAction == null) {
            soapAction = "\"\"";
        }
        byte[] requestData = createRequestData(envelope, "UTF-8");
        // responseDump is cleared here so a dump from an earlier call never survives; only
        // readDebug fills it again.
        requestDump = debug ? new String(requestData, "UTF-8") : null;
        responseDump = null;

        ServiceConnection connection = getServiceConnection();
        connection.setRequestProperty("SOAPAction", soapAction);
        connection.setRequestProperty("Content-Type", CONTENT_TYPE_XML_CHARSET_UTF_8);
        connection.setRequestProperty("Accept-Encoding", "gzip");
        // Caller headers are set after the three defaults. On ServiceConnectionSE a caller header
        // with the same key replaces the default value. Every element must be a HeaderProperty, or
        // the cast throws ClassCastException.
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                HeaderProperty hp = (HeaderProperty) headers.get(i);
                connection.setRequestProperty(hp.getKey(), hp.getValue());
            }
        }
        connection.setRequestMethod("POST");
        // The declared length is exactly the number of serialized bytes, so the body is streamed
        // without the connection buffering it.
        connection.setFixedLengthStreamingMode(requestData.length);
        OutputStream os = connection.openOutputStream();
        os.write(requestData, 0, requestData.length);
        os.flush();
        os.close();

        List retHeaders = null;
        // 8192 is used when no usable Content-Length arrives. Because of this, the early return
        // for 202 below needs an explicit Content-Length of 0.
        int contentLength = 8192;
        boolean gZippedContent = false;
        InputStream is;
        // This runs outside the try, so a failure here surfaces as a plain IOException rather than
        // being wrapped. The status is also needed inside the catch.
        int status = connection.getResponseCode();
        try {
            retHeaders = connection.getResponseProperties();
            for (int i = 0; i < retHeaders.size(); i++) {
                HeaderProperty hp = (HeaderProperty) retHeaders.get(i);
                if (hp.getKey() == null || hp.getValue() == null) {
                    continue;
                }
                // If several content-length headers arrive, the last one wins.
                if (hp.getKey().equalsIgnoreCase("content-length")) {
                    try {
                        contentLength = Integer.parseInt(hp.getValue().trim());
                    } catch (NumberFormatException nfe) {
                        contentLength = 8192;
                    }
                }
                if (hp.getKey().equalsIgnoreCase("Content-Encoding") && hp.getValue().equalsIgnoreCase("gzip")) {
                    gZippedContent = true;
                }
            }
            // 200 and 202 are read from the normal stream. 500 with an error stream is parsed,
            // since it may hold a fault. Any other status, for example 404, disconnects and throws
            // "HTTP request failed, HTTP status: 404".
            if (status != 200 && status != 202) {
                // A SOAP fault comes with status 500 and an envelope in the error stream.
                is = connection.getErrorStream();
                if (status != 500 || is == null) {
                    connection.disconnect();
                    throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
                }
            } else {
                is = connection.openInputStream();
            }
            if (gZippedContent) {
                is = getUnZippedInputStream(is);
            }
        } catch (IOException e) {
            // Our own exception is rethrown as is so it is not wrapped twice. Other failures while
            // reading headers or opening the stream are wrapped with the status.
            if (e instanceof HttpResponseException) {
                throw e;
            }
            throw new HttpResponseException(e, status);
        }

        // Passing an output file forces buffering even when debug is off, so the body goes to disk
        // before it is parsed.
        if (debug || outputFile != null) {
            is = readDebug(is, contentLength, outputFile);
        }
        // A 202 reply with an empty body has nothing to parse, so the envelope is left untouched
        // and only the headers are returned.
        if (status == 202 && contentLength == 0) {
            is.close();
            return retHeaders;
        }
        // The stream is closed in finally, so a parse error does not leave the connection's stream
        // open.
        try {
            parseResponse(envelope, is);
        } finally {
            is.close();
        }
        // A fault parsed into bodyIn is thrown, so a 500 fault reply reaches the caller as a
        // SoapFault instead of a return value.
        if (envelope.bodyIn instanceof SoapFault) {
            throw (SoapFault) envelope.bodyIn;
        }
        return retHeaders;
    }

    private InputStream getUnZippedInputStream(InputStream inputStream) throws IOException {
        // A body announced as gzip that is not gzip is read as it is.
        try {
            return new GZIPInputStream(inputStream);
        } catch (IOException e) {
            return inputStream;
        }
    }

    @Override
    public ServiceConnection getServiceConnection() throws IOException {
        // A fresh connection is built for every call from the inherited proxy, url and timeout.
        return new ServiceConnectionSE(proxy, url, timeout);
    }

    /**
     * Copies the whole body in 256-byte chunks, closes the source and returns a new stream over
     * the copy. The memory buffer starts at the Content-Length when it is above 0: a length of
     * 1500 gives 1500 bytes, and 0 or less gives 8192. responseDump is set only on the memory
     * path, so with a file it stays null.
     */
    private InputStream readDebug(InputStream is, int contentLength, File fileName) throws IOException {
        OutputStream bos;
        if (fileName != null) {
            bos = new FileOutputStream(fileName);
        } else {
            bos = new ByteArrayOutputStream(contentLength > 0 ? contentLength : 8192);
        }
        byte[] buf = new byte[256];
        while (true) {
            int rd = is.read(buf, 0, 256);
            if (rd == -1) {
                break;
            }
            bos.write(buf, 0, rd);
        }
        bos.flush();
        bos.close();
        is.close();
        if (bos instanceof ByteArrayOutputStream) {
            byte[] data = ((ByteArrayOutputStream) bos).toByteArray();
            responseDump = new String(data, "UTF-8");
            return new ByteArrayInputStream(data);
        }
        // The written file is reopened for parsing; call's finally block closes it.
        return new FileInputStream(fileName);
    }
}
