/*
 * Checks for null or empty strings; whitespace-only strings count as non-empty here.
 */
package com.esri.core.internal.util;

public final class StringUtils {

  public static boolean isNullOrEmpty(String str) {
    return str == null || str.equals("");
  }
  
  public static boolean isNotEmpty(String str) {
    return !isNullOrEmpty(str);
  }

  private StringUtils(){
  }

}
