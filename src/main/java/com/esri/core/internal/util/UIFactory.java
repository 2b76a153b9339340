/*
 * Wraps a CallbackListener as a TaskListener; UIFactoryHolder holds the instance in use.
 */
package com.esri.core.internal.util;

import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

public abstract interface UIFactory
{
  public abstract TaskListener<?> getListener(CallbackListener<?> listener);
}
