/*
 * Declares an enum with no constants, so no value of this type can exist.
 */
package com.melrenia.android.myweatherplugin.domain;

public enum WeatherElement {
	;
}
