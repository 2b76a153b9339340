/*
 * Runnable that bundles a WeatherImgThread, a WidgetServiceListener, an index and a Bitmap, all
 * set at construction. Its run method executes on whichever thread invokes it or receives it, and
 * all its inputs are already fixed by then.
 */
package com.melrenia.android.main.service;

import android.graphics.Bitmap;

import com.ali.fixHelper;

class WeatherImgRunnable implements Runnable {

    static {
        fixHelper.fixfunc(new int[]{7053, 7054});
    }

    WeatherImgThread outerThread;

    private WidgetService.WidgetServiceListener widgetServiceListener;
    private int index;
    private Bitmap bitmap;

    WeatherImgRunnable(WeatherImgThread outerThread, WidgetService.WidgetServiceListener widgetServiceListener, int index, Bitmap bitmap) {
        this.outerThread = outerThread;
        this.widgetServiceListener = widgetServiceListener;
        this.index = index;
        this.bitmap = bitmap;
    }


    @Override
    public native void run() ;
}
