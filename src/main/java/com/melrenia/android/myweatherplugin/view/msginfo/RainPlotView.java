/*
 * Declares a class with only an empty no-argument constructor and no fields.
 */
package com.melrenia.android.myweatherplugin.view.msginfo;

/**
 * 降雨图
 * 
 *
 */
public class RainPlotView {
    public RainPlotView() {

    }
}
