/*
 * Performs one-time runtime setup and finds a cache directory. initialize uses an atomic
 * compare-and-set, so across all threads only the first call loads the native library, registers
 * the symbol factory and sets the request user agent, in that order; later calls return at once.
 * getCacheDirectory does not depend on that setup and can be called on its own.
 */
package com.esri.core.internal;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.esri.core.internal.io.handler.RequestFactory;
import com.esri.core.internal.util.SdkInfo;
import com.esri.core.internal.util.SymbolUtils;
import com.esri.core.symbol.SymbolHelper;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class RuntimeHelper
{
  private static final String LIBRARY_NAME = "runtimecore_java";
  private static final AtomicBoolean initialized = new AtomicBoolean(false);

  static
  {
    fixHelper.fixfunc(new int[]{14258, 1});
  }

  public static final void initialize()
  {
    // The flag is set to true before any step runs, so an exception thrown by a later step still
    // leaves it true and a repeat call does not retry the setup.
    if (initialized.compareAndSet(false, true))
    {
      loadNativeLibrary();
      registerSymbolHelper();
      setUserAgent();
    }
  }

  public static final File getCacheDirectory(Context context)
  {
    // Below Froyo the method returns null. From Froyo on it prefers the external cache and falls
    // back to the internal cache when getExternalCacheDir returns null, for example when external
    // storage is unavailable.
    int sdkVersion = Build.VERSION.SDK_INT;
    File cacheDir = null;
    
    // check OS version
    if (sdkVersion < Build.VERSION_CODES.FROYO)
    {
      
    } 
    else 
    {
      // get default cache directory for current context
      cacheDir = context.getExternalCacheDir();
      if (cacheDir == null)
      {
        cacheDir = context.getCacheDir();
      } else {
        if (!cacheDir.exists())
        {
          cacheDir.mkdirs();
        }
      }
    }
    
    return cacheDir;
  }

  /**
   * Loads the native runtime where there is one. Without it (as on a plain JVM) the Java parts
   * still work, so a missing library is only logged.
   */
  private static final void loadNativeLibrary()
  {
    try
    {
      System.loadLibrary(LIBRARY_NAME);
    }
    catch (UnsatisfiedLinkError e)
    {
      System.err.println("ArcGIS: no native runtime (" + LIBRARY_NAME + "): " + e.getMessage());
    }
  }

  private static void registerSymbolHelper()
  {
    SymbolUtils.setSymbolFactory(new SymbolHelper());
  }

  private static void setUserAgent()
  {
    StringBuffer buf = new StringBuffer();
    // The agent is product name, OS release and device model joined by slashes, with spaces in the
    // model turned into hyphens, so a model "ACME X1" contributes "ACME-X1".
    buf.append(SdkInfo.productName).append("/")
        .append(Build.VERSION.RELEASE).append("/").append(getDeviceModel().replace(' ', '-'));
    RequestFactory.setUserAgent(buf.toString());
  }
  
  private static String getDeviceModel()
  {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // The case-sensitive prefix test avoids repeating the maker: manufacturer "Acme" with model
    // "Acme X1" gives "ACME X1", while model "X1" gives "ACME-X1".
    if (model != null && model.startsWith(manufacturer))
            return model.toUpperCase(Locale.US);
    return (manufacturer + "-" + model).toUpperCase(Locale.US);
  }
}
