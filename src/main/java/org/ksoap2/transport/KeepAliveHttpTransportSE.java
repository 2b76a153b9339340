/*
 * HttpTransportSE subclass whose constructors forward one-to-one to the parent. It replaces the
 * three-argument call with a native method and declares a native getHeader that takes a header
 * list and a string.
 */
package org.ksoap2.transport;

import com.ali.fixHelper;

import java.io.IOException;
import java.net.Proxy;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The inherited two-argument call delegates to call(action, envelope, null), so it dispatches into
 * the native override. The four-argument call is inherited unchanged and does not pass through
 * that override.
 */
public class KeepAliveHttpTransportSE extends HttpTransportSE {

    static {
        // Runs once at class initialization, before any constructor here executes.
        fixHelper.fixfunc(new int[]{22009, 22010, 22011, 22012, 22013, 22014, 22015, 22016});
    }

  /**
   * constructor of this class.
   */
  public KeepAliveHttpTransportSE(String url) {
    super(url);
  }

    /**
   * constructor of this class.
   */
  public KeepAliveHttpTransportSE(String url, int timeout) {
    super(url, timeout);
  }

    /**
   * constructor of this class.
   */
  public KeepAliveHttpTransportSE(String url, int connectTimeout, int readTimeout) {
    super(url, connectTimeout, readTimeout);
  }

    /**
   * constructor of this class.
   */
  public KeepAliveHttpTransportSE(Proxy proxy, String url) {
    super(proxy, url);
  }

    /**
   * constructor of this class.
   */
  public KeepAliveHttpTransportSE(Proxy proxy, String url, int timeout) {
    super(proxy, url, timeout);
  }

    /**
   * constructor of this class.
   */
  public KeepAliveHttpTransportSE(Proxy proxy, String url, int connectTimeout, int readTimeout) {
    super(proxy, url, connectTimeout, readTimeout);
  }

    /* (non-Javadoc)
   * @see org.ksoap2.transport.HttpTransportSE#call(java.lang.String, org.ksoap2.SoapEnvelope, java.util.List)
   */
  @Override
  @SuppressWarnings("unchecked")
  public native List call(String soapAction, SoapEnvelope envelope, List headers)
          throws IOException, XmlPullParserException;

    protected native HeaderProperty getHeader(
            List headerProperties,
            String authorization);
}
