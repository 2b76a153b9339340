/*
 * An HttpClient LayeredSocketFactory that creates TLS sockets from an SSLContext held in a field.
 * The static helpers build the parts of such a context. createTrustAllContext makes a TLS context
 * whose only trust manager is a SelfSignedTrustManager with no key store. createKeyManagers turns
 * a key store and password into key managers, and createTrustManagers wraps a trust store in a
 * SelfSignedTrustManager.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory  implements LayeredSocketFactory
{
  static
  {
    fixHelper
      .fixfunc(new int[] { 21175, 21176, 21177, 21178, 21179, 21180, 
      21181 });
  }

  private SSLContext sslContext;

  private native SSLContext buildSslContext()
    throws IOException;

  /**
   * Any failure is rethrown as an IOException that keeps only the original message, not its cause.
   */
  private static SSLContext createTrustAllContext()
    throws IOException
  {
    try
    {
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(null, new TrustManager[] { new SelfSignedTrustManager(null) }, null);

      return context;
    } catch (Exception ex2) {
      throw new IOException(ex2.getMessage());
    }
  }

  private static KeyManager[] createKeyManagers(KeyStore keystore, String password)
    throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    // A null key store is rejected up front with IllegalArgumentException instead of being passed
    // to the factory.
    if (keystore == null) {
      throw new IllegalArgumentException("Keystore may not be null");
    }
    KeyManagerFactory kmfactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());

    // A null password is passed on as a null char array, which the KeyManagerFactory accepts for
    // key stores without a key password.
    kmfactory.init(keystore, password != null ? password.toCharArray() : null);
    return kmfactory.getKeyManagers();
  }

  private static TrustManager[] createTrustManagers(KeyStore keystore)
    throws KeyStoreException, NoSuchAlgorithmException
  {
    return new TrustManager[] { new SelfSignedTrustManager(keystore) };
  }

  public TlsSocketFactory()
  {
  }

  public TlsSocketFactory(KeyStore keyStore, String keyPassword, KeyStore trustStore)
  {
  }

  /**
   * As required by LayeredSocketFactory, this layers TLS over an already connected socket, as when
   * tunnelling through a proxy.
   */
  @Override
  public native Socket createSocket(Socket socket, String host, int port, boolean autoClose)
    throws IOException, UnknownHostException;

  @Override
  public native Socket createSocket()
    throws IOException;

  @Override
  public native Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params)
    throws IOException, UnknownHostException, ConnectTimeoutException;

  @Override
  public native boolean isSecure(Socket socket)
    throws IllegalArgumentException;
}
