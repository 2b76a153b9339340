package com.esri.core.internal.util;

/**
 * Loader that SdkInfo chooses for any VM not named Dalvik. initialize runs in native code.
 */
final class JavaSeNativeLoader
  implements NativeLoader
{
  public native void initialize();
}
