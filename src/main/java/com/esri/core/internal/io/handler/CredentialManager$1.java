/*
 * A Callable that captures a CredentialManager, a Portal and a WebMapLayer when it is constructed,
 * so that loadCredentials and call can later work on all three when the task runs.
 */
package com.esri.core.internal.io.handler;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMapLayer;

import java.util.concurrent.Callable;

class CredentialManager$1
  implements Callable
{
  CredentialManager manager;
  Portal portal;
  WebMapLayer layer;

  static
  {
    fixHelper.fixfunc(new int[] { 14008, 14009, 14010 });
  }

  CredentialManager$1(CredentialManager manager, Portal portal, WebMapLayer layer)
  {
    this.manager = manager;
    this.portal = portal;
    this.layer = layer;
  }

  public native UserCredentials loadCredentials()
    throws Exception;

  @Override
  public native Object call()
    throws Exception;
}
