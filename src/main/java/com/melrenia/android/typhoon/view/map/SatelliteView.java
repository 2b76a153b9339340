/*
 * Declares an empty map view class with no fields or methods.
 */
package com.melrenia.android.typhoon.view.map;

public class SatelliteView {
}
