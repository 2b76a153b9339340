package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

/**
 * Task that fetches service info as a ListPair. It is built from portal request input, a service
 * URL and credentials.
 */
public class ServiceInfoTask extends ServiceTask {

  private static final long serialVersionUID = 1L;

  // Registers the native method implementations.
  static {
    fixHelper.fixfunc(new int[]{4275, 4276, 4277, 4278});
  }

  /**
   * Constructor for synchronous use.
   * 
   * @param portalRequestInput
   *          Action input to get service info.
   * @param accessToken
   *          Access token for the portal.
   * @param serviceUrl
   *          Url of the service info is requested for.
   * @param userCredentials
   *          End user credentials.
   */
  public ServiceInfoTask(PortalRequestInput portalRequestInput, String accessToken, String serviceUrl,
      UserCredentials userCredentials) {
    // Delegates with a null listener, so this form carries no callback for the ListPair result.
    this(portalRequestInput, accessToken, serviceUrl, userCredentials, null);
  }

  /**
   * Constructor for asynchronous use.
   * 
   * @param portalRequestInput
   *          Action input to get service info.
   * @param accessToken
   *          Access token for the portal.
   * @param serviceUrl
   *          Url of the service info is requested for.
   * @param userCredentials
   *          End user credentials.
   * @param listener
   *          Task listener.
   */
  public ServiceInfoTask(PortalRequestInput portalRequestInput, String accessToken, String serviceUrl,
      UserCredentials userCredentials, TaskListener<ListPair> listener) {
    // The listener's type, ListPair, is the same type that fetchServiceInfo returns.
    super(portalRequestInput, serviceUrl, userCredentials, listener);
  }

  @Override
  public native Object execute() throws Exception;

  public native ListPair fetchServiceInfo() throws Exception;
}
