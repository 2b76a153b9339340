package com.esri.core.internal.util;

/**
 * Loader that SdkInfo chooses when the VM name is Dalvik. initialize loads the runtime through
 * RuntimeHelper.
 */
final class AndroidNativeLoader
  implements NativeLoader
{
  /** Sets up the runtime: loads its native library. */
  public void initialize()
  {
    com.esri.core.internal.RuntimeHelper.initialize();
  }
}
