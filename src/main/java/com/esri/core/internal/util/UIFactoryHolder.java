/*
 * Keeps one process-wide UIFactory; getListener delegates to it and returns null while none has
 * been set.
 */
package com.esri.core.internal.util;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

public final class UIFactoryHolder {
  private static UIFactory uiFactory;

  public static void setUIFactory(UIFactory factory) {
    uiFactory = factory;
  }

  public static TaskListener getListener(CallbackListener<?> listener) {
    return ((uiFactory == null) ? null : uiFactory.getListener(listener));
  }


}
