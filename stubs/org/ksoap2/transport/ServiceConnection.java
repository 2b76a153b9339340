// Stand-in for ksoap2's ServiceConnection interface (ksoap2-android is served by no registry): the
// HTTP connection a transport sends one SOAP request over.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface ServiceConnection {

    void connect() throws IOException;

    void disconnect();

    /** Response headers as a list of org.ksoap2.HeaderProperty. */
    List getResponseProperties() throws IOException;

    int getResponseCode() throws IOException;

    void setRequestProperty(String key, String value);

    void setRequestMethod(String requestMethod) throws IOException;

    void setFixedLengthStreamingMode(int contentLength);

    OutputStream openOutputStream() throws IOException;

    InputStream openInputStream() throws IOException;

    InputStream getErrorStream();

    String getHost();

    int getPort();

    String getPath();
}
