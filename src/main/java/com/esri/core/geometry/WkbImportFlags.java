/*
 * Integer flags that select how WKB geometry import behaves; zero means the defaults.
 */
package com.esri.core.geometry;

interface WkbImportFlags
{

  final static int wkbImportDefaults = 0;
  final static int wkbImportNonTrusted = 2;
}
