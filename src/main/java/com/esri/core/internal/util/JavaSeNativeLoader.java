package com.esri.core.internal.util;

/**
 * Loader that SdkInfo chooses for any VM not named Dalvik. initialize loads the runtime through
 * RuntimeHelper.
 */
final class JavaSeNativeLoader
  implements NativeLoader
{
  /** Sets up the runtime: loads its native library. */
  public void initialize()
  {
    com.esri.core.internal.RuntimeHelper.initialize();
  }
}
