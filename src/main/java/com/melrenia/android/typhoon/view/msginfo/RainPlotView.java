/*
 * Declares an empty class with no fields or methods.
 */
package com.melrenia.android.typhoon.view.msginfo;

public class RainPlotView {
    
}
