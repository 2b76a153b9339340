/*
 * Solves routing problems against a local network dataset. It does this through a native route
 * task that the constructor creates from a database path and a directions resource. The stored
 * handle feeds getNetworkDescription, which caches its first result, and
 * retrieveDefaultRouteTaskParameters, which wraps a new native parameters handle in
 * LocalRouteParameters. When the class loads, the static block calls e.a().initialize() once,
 * before any instance exists. Static helpers check requested directions languages against a fixed
 * list of codes.
 */
package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.internal.util.e;

/**
 * Local route task.
 * 
 * A task which provides functionality to solve routing problems.
 * 
 */

class LocalRouteTask extends RouteTask {

  /**
   * The directions language codes that generateFallbackLanguage matches against,
   * case-insensitively, both exactly and as prefixes.
   */
  private static String[] directions_languages = { "ar", "de", "en", "es", "fr", "he", "it", "ja", "ko", "lt", "nl",
      "pl", "pt-BR", "pt-PT", "ru", "sv", "zh-CN" };

  private static String[] directions_styles = { "NA Desktop", "NA Campus", "NA Navigation" };

  private NetworkDescription mDescription;

  private long mNativePtr;

  private long mAttributeHelper;

  private String mCachedDirectionsStyle;

  private String mCachedDirectionsLanguage;

  static {
    fixHelper.fixfunc(new int[]{25226, 25227, 25228, 25229, 25230, 25231, 25232});
    __clinit__();
  }

  static void __clinit__() {
    e.a().initialize();
  }

  /**
   * An exact match returns at once: "PT-br" gives "pt-BR". Otherwise the code falls back to an
   * entry that prefixes the input: "de-AT" gives "de". "pt" matches nothing, because no entry
   * equals it or prefixes it, so the result is null. A null input also gives null.
   */
  private static String generateFallbackLanguage(final String language) {
    String result = null;
    if (language != null) {
      String longMatch = null;
      for (String tocompare : directions_languages) {
        if (tocompare.equalsIgnoreCase(language)) {
          // an exact match wins over any prefix match
          return tocompare;
        }
        if (language.toLowerCase().startsWith(tocompare.toLowerCase())) {
          // A later prefix match overwrites an earlier one. The entry kept is therefore the last
          // one, in array order, that prefixes the input.
          longMatch = tocompare;
          continue;
        }

      }
      if (longMatch != null) {
        result = longMatch;
      }
    }

    return result;
  }

  private static boolean containsCaseIgnore(String[] arr, String key) {
    boolean ret_val = false;
    // Returns false for a null or empty array or a null key. A null entry in the array never
    // matches, because equalsIgnoreCase returns false for null.
    if ((arr != null) && (arr.length != 0) && key != null) {
      for (String st : arr) {
        if (key.equalsIgnoreCase(st)) {
          ret_val = true;
          break;
        }
      }
    }
    return ret_val;
  }

  static native String[] augmentAttributes(long attributeHelper, String language, String[] attributeNames, String[] attributeUnits,
      double[] attributeFactors);

  /**
   * Constructs a Local Route Task.
   * 
   * @param databasePath
   *          path of the network data
   * @param directions_res
   *          directions resource
   * @throws Exception
   */
  public LocalRouteTask(final String databasePath, final String directions_res) throws Exception {
    // The native task is created before any other method can run. Every later call passes
    // mNativePtr.
    mNativePtr = createNativeRouteTask(databasePath, directions_res);
  }

  static native long createAttributeHelper(long nativePtr, final String[] supportedAttributes, final String[] attributeIDs,
      final String language_from, final String[] languages, final String default_language);

  private native long createNativeRouteTask(String databasePath, String directions_res);

  private native void dispose(long ntvHandle);

  private native long getDefaultParameters(long ntvHandle);

  private native NetworkDescription getNetworkDescription(long ntvHandle);

  static native void releaseAttributeHelper(long attributeHelper);

  @SuppressWarnings("unused")
  private native void setDirectionsResource(long ntvHandle, String direction_res);

  @SuppressWarnings("unused")
  private native long solve(long ntvHandle, long attributeHelper, long resultttributeHelper, RouteParameters routeParameters);

  @SuppressWarnings("unused")
  private native void updateDirectionsRes(RouteParameters params);

  @Override
  public void dispose() {
    if (mNativePtr != 0) {
      dispose(mNativePtr);
      mNativePtr = 0;
    }
  }

  @Override
  protected void finalize() throws Throwable {
    // dispose runs first, so a native task handle still held is passed on before the superclass
    // finalization.
    dispose();
    super.finalize();
  }

  @Override
  public NetworkDescription getNetworkDescription() throws Exception {
    // Only a call that finds no cached description reaches native code. Later calls return the
    // same object to every caller.
    if (mDescription == null) {
      mDescription = getNetworkDescription(mNativePtr);
    }
    return mDescription;
  }

  @Override
  public RouteParameters retrieveDefaultRouteTaskParameters() throws Exception {
    // Each call builds a new LocalRouteParameters around the handle that getDefaultParameters
    // returns, with that object's own dispose and finalize.
    RouteParameters result = new LocalRouteParameters(getDefaultParameters(mNativePtr));

    return result;
  }

  /**
   * Solves a routing problem, using given RouteParameters.
   * 
   * @param routeParameters
   *          Route parameters
   * @return RouteResult
   * 
   */
  @Override
  public native RouteResult solve(RouteParameters routeParameters);

}
