/*
 * Chooses the product name and native loader once, at class load, from the java.vm.name property,
 * and hands the loader out through getNativeLoader.
 */
package com.esri.core.internal.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SdkInfo
{
  public static final String SDK_VERSION = "10.2.3";
  public static final String VERSION = "10.2.3";
  public static String productName;
  private static NativeLoader nativeLoader = null;

  static void setUpLoader()
  {
    productName = "ArcGIS.JavaSE.10.2.3";
    String vmName = System.getProperty("java.vm.name");
    // Only a VM named Dalvik, in any letter case, gets the Android name and loader; a missing
    // property falls to the Java SE branch.
    if ((vmName != null) && 
      (vmName.equalsIgnoreCase("Dalvik" )))
    {
      productName = "ArcGIS.Android-10.2.3";
      nativeLoader = new AndroidNativeLoader();
    }
    else
    {
      nativeLoader = new JavaSeNativeLoader();
    }
  }

  static
  {
    setUpLoader();
  }

  /**
   * Calls a static no-argument initialize method on the named class by reflection; any lookup or
   * invocation failure is printed and otherwise ignored.
   */
  private static void initializeLoader(String name)
  {
    try
    {
      Class cls = Class.forName(name);
      Method method = cls.getMethod("initialize");
      method.invoke(null);
    }
    catch (ClassNotFoundException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    catch (IllegalArgumentException e)
    {
      e.printStackTrace();
    }
    catch (InvocationTargetException e)
    {
      e.printStackTrace();
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
    }
    catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
  }

  public static final synchronized NativeLoader getNativeLoader()
  {
    return nativeLoader;
  }

}
