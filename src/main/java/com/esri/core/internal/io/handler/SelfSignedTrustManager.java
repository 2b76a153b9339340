/*
 * An X509TrustManager that wraps a delegate trust manager and shares process-wide static settings
 * between all instances. Those settings are a self-signed flag, a map from certificates to Boolean
 * values, and a listener. initStatics runs from the static initializer, so the flag and the map
 * are set before any instance exists.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.io.OnSelfSignedCertificateListener;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.X509TrustManager;

public class SelfSignedTrustManager
  implements X509TrustManager
{
  static
  {
    fixHelper.fixfunc(new int[] { 3785, 3786, 3787, 3788 });

    initStatics();
  }

  public static boolean allowSelfSigned = false;
  /**
   * The map is static and shared by every instance, and initStatics makes it a ConcurrentHashMap
   * so that it can be updated from several threads.
   */
  public static Map<X509Certificate, Boolean> trustedCertificates;
  public static OnSelfSignedCertificateListener certificateListener = null;
  private X509TrustManager delegate;

  @Override
  public native void checkClientTrusted(X509Certificate[] chain, String oid)
    throws CertificateException;

  @Override
  public native void checkServerTrusted(X509Certificate[] chain, String oid)
    throws CertificateException;

  public SelfSignedTrustManager(KeyStore keyStore)
    throws NoSuchAlgorithmException, KeyStoreException
  {
  }

  @Override
  public native X509Certificate[] getAcceptedIssuers();

  /**
   * Resets the flag to false and replaces the map with a new empty one, so calling it again
   * discards every stored certificate entry.
   */
  static void initStatics()
  {
    allowSelfSigned = false;
    trustedCertificates = new ConcurrentHashMap<X509Certificate, Boolean>();
  }
}
