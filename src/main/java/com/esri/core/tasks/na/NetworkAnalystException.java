/*
 * An unchecked exception for network-analysis failures, which keeps its message string in its own
 * field as well as in the RuntimeException superclass.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;

class NetworkAnalystException extends RuntimeException {

  private static final long serialVersionUID = 1L;
  private String mMessage;

  static {
    fixHelper.fixfunc(new int[]{1603, 1604, 1605});
  }

  /**
   * Returns a descriptive message about this Exception.
   * 
   * @return descriptive message about this Exception.
   */
  @Override
  public native String getMessage();

  public NetworkAnalystException(String message) {
    super(message);
    // The same string goes to the superclass and to mMessage. getMessage is native, so what it
    // returns is decided by native code.
    mMessage = message;
  }

  public NetworkAnalystException(SolveCondition conditions[], RouteParameters solveInput) {
    super();
  }
}
