/*
 * Listener for an OAuth token task started by Portal. On success it wraps the access token, client
 * id and redirect address into new token credentials, installs them on the portal and passes the
 * portal to the caller's listener. Errors go to that same listener, whether they come inside the
 * response or from the task itself.
 */
package com.esri.core.portal;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.oauth.TokenResponse;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

class Portal$1 implements TaskListener {
  CallbackListener<Portal> listener;
  String clientId;
  String redirectUri;
  Portal portal;

  static {
    fixHelper.fixfunc(new int[]{56, 57, 58, 59});
  }

  Portal$1(Portal portal, CallbackListener<Portal> listener, String clientId, String redirectUri)
  {
    this.portal = portal;
    this.listener = listener;
    this.clientId = clientId;
    this.redirectUri = redirectUri;
  }

  public void onCompletion(short status, TokenResponse tResp)
  {
    // An error carried inside the response counts as failure even though the task finished, and
    // the portal keeps its old credentials.
    if (tResp.getError() != null)
      this.listener.onError(tResp.getError());
    else {
      UserCredentials cred = new UserCredentials();
      cred.setOAuthTokenCredentials(tResp.getAccessToken(), this.clientId, this.redirectUri);
      this.portal.credentials = cred;
      this.listener.onCallback(this.portal);
    }
  }

  @Override
  public void onCompletion(short status, Object result)
  {
    // The generic completion casts the result to TokenResponse, so any other result type throws
    // ClassCastException.
    onCompletion(status, (TokenResponse) result);
  }

  @Override
  public void onError(Throwable th)
  {
    this.listener.onError(th);
  }
}
