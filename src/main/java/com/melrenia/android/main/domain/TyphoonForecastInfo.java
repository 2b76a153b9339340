/*
 * Declares an empty type with no fields or methods.
 */
package com.melrenia.android.main.domain;

public class TyphoonForecastInfo {
}
