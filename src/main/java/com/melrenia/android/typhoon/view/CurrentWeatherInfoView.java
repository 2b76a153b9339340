/*
 * Declares an empty public class with no fields or methods.
 */
package com.melrenia.android.typhoon.view;

public class CurrentWeatherInfoView {
}
