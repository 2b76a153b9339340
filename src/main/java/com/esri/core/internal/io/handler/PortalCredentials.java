/*
 * UserCredentials bound to a Portal, keeping a username and password together with an inner
 * UserCredentials object. It supports copying, equality and hashing, and its package-private
 * getters give code in the same package the username, password and inner credentials.
 * Authentication, fetching a token and reading the password all declare EsriSecurityException.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.Portal;

class PortalCredentials extends UserCredentials
{
  static
  {
    fixHelper
      .fixfunc(new int[] {
      21042, 21043, 21044, 21045, 21046, 21047, 21048, 21049, 21050, 21051, 
      21052 });
  }

  /**
   * A fixed serialVersionUID keeps serialized instances compatible across changes to this class.
   */
  private static final long serialVersionUID = -2557709773935397308L;
  private UserCredentials credentials;
  private String username;
  private String password;
  Portal portal;

  public PortalCredentials(
    String username, 
    Portal portal, 
    String password)
    throws EsriSecurityException
  {
  }

  public PortalCredentials(
    String username, 
    Portal portal, 
    String password, 
    boolean autoLogin)
    throws EsriSecurityException
  {
  }

  public PortalCredentials(PortalCredentials copy)
  {
  }

  @Override
  public native UserCredentials getCopy();

  private native void authenticate()
    throws EsriSecurityException;

  private native String fetchToken()
    throws EsriSecurityException;

  @Override
  public native boolean equals(Object o);

  @Override
  public native int hashCode();

  native UserCredentials getCredentials();

  native String getUsername();

  native String getPassword()
    throws EsriSecurityException;
}
