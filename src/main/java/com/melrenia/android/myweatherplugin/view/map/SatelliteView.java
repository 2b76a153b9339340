/*
 * Declares an empty class with no fields or methods.
 */
package com.melrenia.android.myweatherplugin.view.map;

public class SatelliteView {

}
