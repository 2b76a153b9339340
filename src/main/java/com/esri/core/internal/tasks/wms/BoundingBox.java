/*
 * Converts WMS coordinate-reference-system strings to numeric codes and back, and holds an extent
 * paired with the CRS string it is expressed in. parseCrsCode reads "EPSG:n" directly and maps the
 * older "CRS:n" form through LEGACY_CRS_MAP; toCrsCodes applies it to a whole set. toCrsName goes
 * the other way, choosing a CRS name that a server's list supports for a spatial reference.
 * isCrsValidForVersion checks EPSG codes against the EPSG_RANGES table, and swapAxes exchanges the
 * x and y of an envelope.
 */
package com.esri.core.internal.tasks.wms;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BoundingBox
{
  public static String CRS_84 = "CRS:84";
  public static String EPSG_4326 = "EPSG:4326";
  public static String EPSG_102100 = "EPSG:102100";
  public static String EPSG_3857 = "EPSG:3857";
  Envelope extent;
  String crs;
  
  static
  {
    fixHelper.fixfunc(new int[]{1332, 1333, 1334, 1335, 1336});
  }
  
  /**
   * Returns -1 for null, an unknown prefix, an unparsable number or a CRS code not in the map; the
   * prefix test ignores case and surrounding spaces, so " epsg:900913 " gives 3857.
   */
  public static int parseCrsCode(String crs)
  {
    int result = -1;
    if (crs != null)
    {
      crs = crs.trim();
      if (crs.toUpperCase(Locale.ENGLISH).startsWith("EPSG:"))
      {
        try
        {
          // substring(5) drops the five-character "EPSG:" prefix; text such as "EPSG: 4326" with
          // an inner space fails to parse, prints a stack trace and leaves -1.
          result = Integer.parseInt(crs.substring(5));
          if (result == 900913) {
            result = 3857;
          }
        }
        catch (NumberFormatException e)
        {
          e.printStackTrace();
        }
      }
      else if (crs.toUpperCase(Locale.ENGLISH).startsWith("CRS:"))
      {
        int val = -1;
        try
        {
          val = Integer.valueOf(crs.substring(4)).intValue();
          // The map is a flat list of pairs, so only even indices are compared; "CRS:83" matches
          // at index 2 and returns the value at index 3, 4269.
          for (int i = 0; i < LEGACY_CRS_MAP.length / 2; i++) {
            if (val == LEGACY_CRS_MAP[(i * 2)])
            {
              result = LEGACY_CRS_MAP[(i * 2 + 1)];
              break;
            }
          }
        }
        catch (NumberFormatException e)
        {
          e.printStackTrace();
        }
      }
    }
    return result;
  }
  
  /**
   * Returns null for a null reference and a plain "EPSG:" plus the id when there is no supported
   * list. Web Mercator is detected through the latest id and tried as 3857, 3785, then 102100,
   * falling back to "EPSG:102113" even if the server does not list it. The three geographic ids
   * 4326, 4269 and 4267 prefer the legacy CRS:84, CRS:83 and CRS:27 names when listed.
   */
  public static String toCrsName(SpatialReference sr, List<String> supportedCrs)
  {
    if (sr == null) {
      return null;
    }
    if (supportedCrs == null) {
      return "EPSG:" + sr.getID();
    }
    if (sr.getLatestID() == 3857)
    {
      if (supportedCrs.contains("EPSG:3857")) {
        return "EPSG:3857";
      }
      if (supportedCrs.contains("EPSG:3785")) {
        return "EPSG:3785";
      }
      if (supportedCrs.contains("EPSG:102100")) {
        return "EPSG:102100";
      }
      return "EPSG:102113";
    }
    if (sr.getID() == 4326)
    {
      if (supportedCrs.contains("CRS:84")) {
        return "CRS:84";
      }
      return "EPSG:4326";
    }
    if (sr.getID() == 4269)
    {
      if (supportedCrs.contains("CRS:83")) {
        return "CRS:83";
      }
      return "EPSG:4269";
    }
    if (sr.getID() == 4267)
    {
      if (supportedCrs.contains("CRS:27")) {
        return "CRS:27";
      }
      return "EPSG:4267";
    }
    return "EPSG:" + sr.getID();
  }
  
  // True only for version 1.3.0 and an EPSG code inside EPSG_RANGES; every other input yields false.
  public static boolean isCrsValidForVersion(String version, String crs)
  {
    boolean result = false;
    if ("1.3.0".equals(version))
    {
      if ((crs != null) && (crs.length() > 4))
      {
        crs = crs.trim();
        if ((!crs.toUpperCase(Locale.ENGLISH).startsWith("CRS:")) && 
          (crs.toUpperCase(Locale.ENGLISH).startsWith("EPSG:"))) {
          try
          {
            // "EPSG:4326" yields 4326, which falls in the first range 4001 to 4999 and so returns
            // true; "EPSG:3857" lies in no range and returns false. A number that fails to parse
            // is ignored and also gives false.
            int code = Integer.valueOf(crs.toUpperCase(Locale.ENGLISH).substring(5)).intValue();
            // The ranges are not sorted, but any hit returns true at once, so their order does not
            // change the result.
            for (int i = 0; i < EPSG_RANGES.length; i++) {
              if ((code >= EPSG_RANGES[i][0]) && (code <= EPSG_RANGES[i][1]))
              {
                result = true;
                break;
              }
            }
          }
          catch (NumberFormatException e) {}
        }
      }
    }
    return result;
  }
  
  /**
   * A null or empty set gives null rather than an empty array; codes follow the set's iteration
   * order, unparsable entries become -1, and "CRS:84" and "EPSG:4326" both map to 4326, so the
   * result can hold duplicates.
   */
  public static int[] toCrsCodes(Set<String> crsList)
  {
    int[] supported = null;
    if ((crsList != null) && (crsList.size() > 0))
    {
      supported = new int[crsList.size()];
      int index = 0;
      for (String value : crsList)
      {
        supported[(index++)] = parseCrsCode(value);
      }
    }
    return supported;
  }
  
  /**
   * Builds a new envelope and leaves the input unchanged: xmin 10 and ymin 20 become xmin 20 and
   * ymin 10, and likewise for the maxima.
   */
  public static Envelope swapAxes(Envelope extent)
  {
    if (extent == null) {
      return null;
    }
    Envelope swapped = new Envelope();
    swapped.setXMax(extent.getYMax());
    swapped.setYMax(extent.getXMax());
    swapped.setXMin(extent.getYMin());
    swapped.setYMin(extent.getXMin());
    
    return swapped;
  }
  
  public BoundingBox() {}
  
  public native Envelope a();
  
  public native void a(Envelope extent);
  
  public native void a(String crs);
  
  public native String b();
  
  /**
   * Inclusive [low, high] pairs of EPSG codes; a single code is written with equal bounds, such as
   * {2093, 2093}.
   */
  private static int[][] EPSG_RANGES = {
    { 4001, 4999 }, 
    { 2044, 2045 }, 
    { 2081, 2083 }, 
    { 2085, 2086 }, 
    { 2093, 2093 }, 
    { 2096, 2098 }, 
    { 2105, 2132 }, 
    { 2169, 2170 }, 
    { 2176, 2180 }, 
    { 2193, 2193 }, 
    { 2200, 2200 }, 
    { 2206, 2212 }, 
    { 2319, 2319 }, 
    { 2320, 2462 }, 
    { 2523, 2549 }, 
    { 2551, 2735 }, 
    { 2738, 2758 }, 
    { 2935, 2941 }, 
    { 2953, 2953 }, 
    { 3006, 3030 }, 
    { 3034, 3035 }, 
    { 3058, 3059 }, 
    { 3068, 3068 }, 
    { 3114, 3118 }, 
    { 3126, 3138 }, 
    { 3300, 3301 }, 
    { 3328, 3335 }, 
    { 3346, 3346 }, 
    { 3350, 3352 }, 
    { 3366, 3366 }, 
    { 3416, 3416 }, 
    { 20004, 20032 }, 
    { 20064, 20092 }, 
    { 21413, 21423 }, 
    { 21473, 21483 }, 
    { 21896, 21899 }, 
    { 22171, 22177 }, 
    { 22181, 22187 }, 
    { 22191, 22197 }, 
    { 25884, 25884 }, 
    { 27205, 27232 }, 
    { 27391, 27398 }, 
    { 27492, 27492 }, 
    { 28402, 28432 }, 
    { 28462, 28492 }, 
    { 30161, 30179 }, 
    { 30800, 30800 }, 
    { 31251, 31259 }, 
    { 31275, 31279 }, 
    { 31281, 31290 }, 
    { 31466, 31700 }, 
    { 3038, 3051 } };
  /**
   * Pairs of legacy CRS number followed by its EPSG code: 84 to 4326, 83 to 4269, 27 to 4267.
   */
  private static int[] LEGACY_CRS_MAP = { 84, 4326, 83, 4269, 27, 4267 };
}
