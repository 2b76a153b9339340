/*
 * Thread that holds an imgPath, an Android Handler, a WidgetServiceListener and an index. Its run
 * method executes on the new thread once start is called, not on the caller's thread.
 */
package com.melrenia.android.main.service;

import android.os.Handler;

import com.ali.fixHelper;

class WeatherImgThread extends Thread {
    static {
        fixHelper.fixfunc(new int[]{300, 301});
    }


    private String imgPath;
    private Handler handler;
    private WidgetService.WidgetServiceListener widgetServiceListener;
    private int index;

    WeatherImgThread(String imgPath, Handler handler, WidgetService.WidgetServiceListener widgetServiceListener, int index) {
        this.imgPath = imgPath;
        this.handler = handler;
        this.widgetServiceListener = widgetServiceListener;
        this.index = index;
    }


    @Override
    public native void run() ;

}
