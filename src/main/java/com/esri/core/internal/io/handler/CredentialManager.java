/*
 * Holds user credentials under string keys, with a second map of Futures for credentials that are
 * not yet available, and offers static helpers used by the request code. isSameDomain decides
 * whether two URLs count as one domain: HttpRequestExecutor calls it when following a redirect,
 * and drops the credentials and the token parameter when it returns false. OAuth credentials are
 * built by createOAuthCredentials and recognised later by isOAuthCredentials.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.internal.tasks.oauth.TokenResponse;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMapLayer;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class CredentialManager
{
  static
  {
    fixHelper.fixfunc(new int[] { 21235, 21236, 21237, 21238, 21239, 21240, 
      21241, 21242 });
  }

  static final String ARCGIS_DOMAIN = "arcgis.com";
  private Map<String, UserCredentials> credentials;
  private Map<String, Future<UserCredentials>> pendingCredentials;

  native UserCredentials getPortalCredentials(Portal portal, String credentialId)
    throws EsriSecurityException;

  public native void loadWebMapCredentials(Portal portal, WebMapLayer layer)
    throws Exception;

  public native UserCredentials getCredentials(String url)
    throws InterruptedException, ExecutionException;

  private native UserCredentials resolveCredentials(String url)
    throws InterruptedException, ExecutionException;

  public native void putCredentials(String url, UserCredentials userCredentials);

  private native String normalizeHost(String url);

  public CredentialManager()
  {
  }

  public native boolean hasCredentials(String url);

  public static boolean isSameDomain(String url, String url2)
  {
    boolean same = false;
    if ((url != null) && (url2 != null)) {
      try {
        URI uri = new URI(url);
        URI uri2 = new URI(url2);

        String host = uri.getHost();
        String host2 = uri2.getHost();

        if ((host != null) && (host2 != null)) {
          if (!host.equals(host2)) {
            if (host.toLowerCase().endsWith("arcgis.com")) {
              if (!host2.toLowerCase().endsWith("arcgis.com"))
                return same;
            } else
              return same;
          }
          same = true;
        }
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }
    }
    return same;
  }

  /**
   * Wraps the four values in an OAuthUserCredentials, which is the type isOAuthCredentials checks
   * for.
   */
  public static UserCredentials createOAuthCredentials(
    String clientID, 
    String clientSecret, 
    String redirectURL, 
    TokenResponse response) {
    return new OAuthUserCredentials(clientID, clientSecret, redirectURL, response);
  }

  /**
   * True only for instances of OAuthUserCredentials; null gives false.
   */
  public static boolean isOAuthCredentials(UserCredentials credentials)
  {
    boolean isOAuth = false;
    if ((credentials != null) && ((credentials instanceof OAuthUserCredentials))) {
      isOAuth = true;
    }

    return isOAuth;
  }
}
