package com.esri.core.internal.util;

/**
 * Loader that SdkInfo chooses when the VM name is Dalvik. initialize runs in native code.
 */
final class AndroidNativeLoader
  implements NativeLoader
{
  public native void initialize();
}
